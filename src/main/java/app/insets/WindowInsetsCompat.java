/*
 * Wraps platform WindowInsets in an implementation chosen for the running API level and held in
 * impl. wrapInsets wraps the insets and, when given a view that is attached, also copies root
 * insets and root-view bounds into that implementation. Equality and hashing both go through impl.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

import app.util.ObjectUtils;

public final class WindowInsetsCompat {
    public final InsetsImpl impl;

    static {
        // Touches the implementation class for the running API level.
        if (Build.VERSION.SDK_INT >= 30) {
            int consumed = InsetsImplApi30.CONSUMED;
        } else {
            int consumed = InsetsImpl.CONSUMED;
        }
    }

    /**
     * Uses the base InsetsImpl with no platform insets behind it.
     */
    public WindowInsetsCompat() {
        this.impl = new InsetsImpl(this);
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        // Checks run from the newest API down: 30, 29, 28, then the base implementation.
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new InsetsImplApi30(this, windowInsets);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new InsetsImplApi29(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new InsetsImplApi28(this, windowInsets);
        } else {
            this.impl = new InsetsImplBase(this, windowInsets);
        }
    }

    public static WindowInsetsCompat wrapInsets(WindowInsets insets, View view) {
        WindowInsetsCompat rootInsets;
        // Null insets throw a NullPointerException before any view handling.
        WindowInsetsCompat wrapped = new WindowInsetsCompat(Objects.requireNonNull(insets));
        if (view != null) {
            int viewState = ViewSupport.state;
            // Root data is added only for an attached view; a detached or null view gets the plain
            // wrapper.
            if (AttachState.isAttached(view)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    rootInsets = RootInsetsApi23.get(view);
                } else {
                    rootInsets = RootInsetsBase.get(view);
                }
                InsetsImpl implementation = wrapped.impl;
                implementation.setRootInsets(rootInsets);
                implementation.copyRootBounds(view.getRootView());
                return wrapped;
            }
            return wrapped;
        }
        return wrapped;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat otherInsets = (WindowInsetsCompat) other;
        // Two wrappers are equal when their implementations compare equal through
        // ObjectUtils.equal.
        return ObjectUtils.equal(this.impl, otherInsets.impl);
    }

    @Override // java.lang.Object
    public int hashCode() {
        InsetsImpl otherImpl = this.impl;
        // A null implementation hashes to 0.
        return otherImpl == null ? 0 : otherImpl.hashCode();
    }
}
