/*
 * Holds six packed color ints for the icon, button, button border, both gradient ends and text.
 */
package app.ads;

public final class ColorScheme {
    public final int iconColor;
    public final int buttonColor;
    public final int buttonBorderColor;
    public final int gradientTop;
    public final int gradientBottom;
    public final int textColor;

    /** The fixed dark scheme. */
    public ColorScheme() {
        // The values follow the six-argument constructor's order, so the button and its border get
        // the same color.
        this(-1, -14653729, -14653729, -14474461, -13421773, -1);
    }

    public ColorScheme(int iconColor, int buttonColor, int buttonBorderColor, int gradientTop, int gradientBottom,
            int textColor) {
        this.iconColor = iconColor;
        this.buttonColor = buttonColor;
        this.buttonBorderColor = buttonBorderColor;
        this.gradientTop = gradientTop;
        this.gradientBottom = gradientBottom;
        this.textColor = textColor;
    }
}
