/*
 * Converts dp to pixels with the system density, rounding to the nearest int.
 */
package app.ads;

import android.content.res.Resources;

public final class DisplayUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
