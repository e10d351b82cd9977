/*
 * Bundles an ad manager, its request options and a runnable into one immutable object, which is
 * passed on whole when a controller is made.
 */
package app.interstitial;

import ads.AdManager;

/** What each InterstitialController is built from (AdListenerWrapper.get). */
public final class InterstitialBuilder {
    public final AdManager ad;
    public final AdOptions settings;
    public final Runnable callback;

    public InterstitialBuilder(AdManager ad, AdOptions settings, Runnable callback) {
        this.ad = ad;
        this.settings = settings;
        this.callback = callback;
    }
}
