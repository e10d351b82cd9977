/*
 * Immutable holder of six int colors for one ad layout. AdViews.styleButtonText reads buttonFill
 * to choose black or white label text, and BannerDecorDrawable derives its paint color from
 * buttonGlow.
 */
package app.ads;

public final class AdColors {
    public final int buttonFill;
    public final int buttonStroke;
    public final int buttonGlow;
    public final int textColor;
    public final int backgroundTop;
    public final int backgroundBottom;

    public AdColors(int buttonFill, int buttonStroke, int buttonGlow, int textColor, int backgroundTop,
            int backgroundBottom) {
        this.buttonFill = buttonFill;
        this.buttonStroke = buttonStroke;
        this.buttonGlow = buttonGlow;
        this.textColor = textColor;
        this.backgroundTop = backgroundTop;
        this.backgroundBottom = backgroundBottom;
    }
}
