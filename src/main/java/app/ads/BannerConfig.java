package app.ads;

/**
 * A banner's image address and what it shows and opens.
 */
public final class BannerConfig {
    public final String imageUrl;
    public final AdContent actions;

    public BannerConfig(String imageUrl, AdContent actions) {
        this.imageUrl = imageUrl;
        this.actions = actions;
    }
}
