package app.ads;

import android.app.Activity;

/**
 * The activity an ad screen is shown in.
 */
public final class ScreenHost {
    public final Activity activity;

    public ScreenHost(Activity activity) {
        this.activity = activity;
    }
}
