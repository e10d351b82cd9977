package androidx.lifecycle;

import android.graphics.Insets;
import android.view.WindowInsets;

/** WindowInsets.Builder calls (API 29) kept apart from their callers. */
public final class r_2 {
    public static WindowInsets.Builder a() {
        return new WindowInsets.Builder();
    }

    public static void d(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void h(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
