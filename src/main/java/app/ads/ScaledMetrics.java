package app.ads;

/**
 * A Scale whose factor is named density.
 */
public final class ScaledMetrics extends Scale {
    public final float density;

    public ScaledMetrics(int width, int height, int baseWidth, int baseHeight) {
        super(width, height, baseWidth, baseHeight);
        density = factor;
    }

    public int px(float dp) {
        return toPx(dp);
    }
}
