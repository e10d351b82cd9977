package app.ads;

import app.interstitial.AdOptions;
import app.mediation.MediationLoader;

/** One ad load through the network, with the options' timeout. */
public final class LoadTask extends MediationLoader {
    public LoadTask(AdOptions options, LoadCallback callback) {
        super(options, callback);
    }
}
