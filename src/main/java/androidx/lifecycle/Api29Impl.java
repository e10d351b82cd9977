/*
 * Static wrappers that create a WindowInsets.Builder and set its system window and stable insets;
 * each only forwards to the platform builder, which needs API 29.
 */
package androidx.lifecycle;

import android.graphics.Insets;
import android.view.WindowInsets;

/** WindowInsets.Builder calls (API 29) kept apart from their callers. */
public final class Api29Impl {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
