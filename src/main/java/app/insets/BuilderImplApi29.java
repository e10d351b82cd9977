/*
 * Builds WindowInsetsCompat on API 29 through a platform WindowInsets.Builder, converting stable
 * and system-window insets with EdgeInsets.toPlatform.
 */
package app.insets;

import android.view.WindowInsets;

import androidx.lifecycle.Api29Impl;

import app.graphics.EdgeInsets;

public class BuilderImplApi29 extends InsetsBuilderBase {
    public final WindowInsets.Builder builder = Api29Impl.newBuilder();

    @Override // app.insets.InsetsBuilderBase
    public WindowInsetsCompat build() {
        // Pending base-class values are written into the builder first; the result is then wrapped
        // with no view and has its overrides cleared.
        applyPending();
        WindowInsetsCompat insets = WindowInsetsCompat.wrapInsets(this.builder.build(), null);
        insets.impl.setOverrides(null);
        return insets;
    }

    @Override // app.insets.InsetsBuilderBase
    public void setStableInsets(EdgeInsets insets) {
        Api29Impl.setStableInsets(this.builder, insets.toPlatform());
    }

    @Override // app.insets.InsetsBuilderBase
    public void setSystemInsets(EdgeInsets insets) {
        Api29Impl.setSystemWindowInsets(this.builder, insets.toPlatform());
    }
}
