/*
 * Holds immutable pixel insets for each edge and converts them to the platform type when needed.
 */
package app.graphics;

import android.graphics.Insets;

/** Left, top, right and bottom insets in pixels. */
public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * android.graphics.Insets exists from API 29, so call this only there.
     */
    public Insets toPlatform() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }
}
