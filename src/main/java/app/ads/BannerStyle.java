package app.ads;

/**
 * kind picks the banner layout in BannerFactory: 0 arrow button, 1 shaded, 2 image only,
 * 3 scheme colors, other values the tall layout.
 */
public final class BannerStyle extends AdStyle {
    public final int kind;

    public BannerStyle(int kind) {
        this.kind = kind;
    }
}
