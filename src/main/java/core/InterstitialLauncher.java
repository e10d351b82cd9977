package core;

import android.app.Activity;

import app.interstitial.InterstitialListener;

/** Shows an interstitial ad. */
public interface InterstitialLauncher {
    /**
     * Shows the ad in activity, loading it first if needed; skip is the chance (0 to 1) of not
     * showing it. A non-null listener or onFinish replaces the one held; onFinish runs once it closes.
     */
    void show(Activity activity, InterstitialListener listener, double skip, Runnable onFinish);
}
