/*
 * Immutable input of one ad layout: its colors, body text, button label and target pixel size.
 * AdViews.styleButtonText reads colors.buttonFill and buttonText, and scaleFor pairs the target
 * size with a base design size.
 */
package app.ads;

/**
 * What one ad layout shows and the pixel size it gets.
 */
public final class AdSpec {
    public final AdColors colors;
    public final String text;
    public final String buttonText;
    public final int width;
    public final int height;

    public AdSpec(AdColors colors, String text, String buttonText, int width, int height) {
        this.colors = colors;
        this.text = text;
        this.buttonText = buttonText;
        this.width = width;
        this.height = height;
    }

    public Scale scaleFor(int baseWidth, int baseHeight) {
        return new Scale(width, height, baseWidth, baseHeight);
    }
}
