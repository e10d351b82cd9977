package app.insets;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import app.graphics.EdgeInsets;
import app.util.ObjectUtils;

/** The state behind a WindowInsetsCompat; this base form wraps no platform insets. */
public class InsetsImpl {
    /** Insets types a consumed wrapper still reports: none. */
    public static final int CONSUMED = 0;

    public final WindowInsetsCompat host;
    public final WindowInsets platform;
    /** Insets by type that replace the platform's; null for none. */
    public EdgeInsets[] overrides;
    public WindowInsetsCompat rootInsets;
    public Rect rootBounds;

    public InsetsImpl(WindowInsetsCompat host) {
        this(host, null);
    }

    public InsetsImpl(WindowInsetsCompat host, WindowInsets platform) {
        this.host = host;
        this.platform = platform;
    }

    public void setOverrides(EdgeInsets[] overrides) {
        this.overrides = overrides;
    }

    public void setRootInsets(WindowInsetsCompat rootInsets) {
        this.rootInsets = rootInsets;
    }

    /** Keeps the bounds of the root view, the frame the root insets belong to. */
    public void copyRootBounds(View rootView) {
        this.rootBounds = new Rect(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
    }

    /** WindowInsets has value equality from API 28; InsetsImplBase compares values itself. */
    boolean platformEquals(InsetsImpl other) {
        return ObjectUtils.equal(this.platform, other.platform);
    }

    int platformHash() {
        return this.platform == null ? 0 : this.platform.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        InsetsImpl impl = (InsetsImpl) other;
        return platformEquals(impl) && ObjectUtils.equal(this.rootBounds, impl.rootBounds);
    }

    @Override
    public int hashCode() {
        return platformHash() * 31 + (this.rootBounds == null ? 0 : this.rootBounds.hashCode());
    }
}
