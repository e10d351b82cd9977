package app.graphics;

import android.graphics.drawable.GradientDrawable;

/**
 * Button face: fill fading down to the glow color, rounded, with an outline.
 */
public class ButtonDrawable extends GradientDrawable {
    public ButtonDrawable(int fill, int stroke, int glow, int strokeWidth, float radius) {
        super(Orientation.TOP_BOTTOM, new int[]{fill, glow});
        setCornerRadius(radius);
        setStroke(strokeWidth, stroke);
    }
}
