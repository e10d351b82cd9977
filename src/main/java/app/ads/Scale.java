package app.ads;

import android.content.res.Resources;

/**
 * Scale of a layout drawn at a base size in dp and fitted into width x height pixels.
 */
public class Scale {
    public final float factor;
    public final float screenDensity = Resources.getSystem().getDisplayMetrics().density;

    public Scale(int width, int height, int baseWidth, int baseHeight) {
        factor = Math.min(width / (baseWidth * screenDensity), height / (baseHeight * screenDensity));
    }

    public final int toPx(float dp) {
        return Math.round(toPxFloat(dp));
    }

    public final float toPxFloat(float dp) {
        return dp * factor * screenDensity;
    }
}
