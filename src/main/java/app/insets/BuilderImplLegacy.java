package app.insets;

import android.graphics.Rect;
import android.view.WindowInsets;

import app.graphics.EdgeInsets;

/** The insets builder below API 29, which has no platform builder: it makes the insets from a Rect. */
public class BuilderImplLegacy extends InsetsBuilderBase {
    public EdgeInsets systemInsets;

    @Override // app.insets.InsetsBuilderBase
    public WindowInsetsCompat build() {
        applyPending();
        EdgeInsets insets = this.systemInsets != null ? this.systemInsets : new EdgeInsets(0, 0, 0, 0);
        WindowInsets platform;
        try {
            // The Rect constructor is hidden below API 29, so it is looked up by reflection.
            platform = WindowInsets.class.getConstructor(Rect.class)
                    .newInstance(new Rect(insets.left, insets.top, insets.right, insets.bottom));
        } catch (ReflectiveOperationException e) {
            platform = null;
        }
        WindowInsetsCompat result = WindowInsetsCompat.wrapInsets(platform, null);
        result.impl.setOverrides(null);
        return result;
    }

    @Override // app.insets.InsetsBuilderBase
    public void setStableInsets(EdgeInsets insets) {
        // Legacy platform insets carry no stable insets of their own.
    }

    @Override // app.insets.InsetsBuilderBase
    public void setSystemInsets(EdgeInsets insets) {
        this.systemInsets = insets;
    }
}
