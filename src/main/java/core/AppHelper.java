package core;

import android.content.Context;
import android.content.res.TypedArray;

import ads.AdManager;

public final class AppHelper {
    public static AdManager adManager;

    /** The color the theme gives the attribute, 0 when it gives none. */
    public static int resolveColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }
}
