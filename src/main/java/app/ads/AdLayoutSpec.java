package app.ads;

/**
 * The content, image and colors of one banner and the pixel size it gets.
 */
public final class AdLayoutSpec {
    public final AdContent content;
    public final String imageUrl;
    public final ColorScheme scheme;
    public final int width;
    public final int height;

    public AdLayoutSpec(AdContent content, String imageUrl, ColorScheme scheme, int width, int height) {
        this.content = content;
        this.imageUrl = imageUrl;
        this.scheme = scheme;
        this.width = width;
        this.height = height;
    }

    public ScaledMetrics metricsFor(int baseWidth, int baseHeight) {
        return new ScaledMetrics(width, height, baseWidth, baseHeight);
    }
}
