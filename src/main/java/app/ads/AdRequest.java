/*
 * Immutable banner input read by BannerFactory: title, description and iconUrl go into AdContent,
 * imageUrl may be resized or prefixed with the server base, and targetUrl gets query parameters
 * appended.
 */
package app.ads;

/**
 * The texts and addresses of a banner ad.
 */
public final class AdRequest {
    public final String title;
    public final String description;
    public final String iconUrl;
    public final String imageUrl;
    public final String targetUrl;

    public AdRequest(String title, String description, String iconUrl, String imageUrl, String targetUrl) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }
}
