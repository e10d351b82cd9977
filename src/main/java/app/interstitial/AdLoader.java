package app.interstitial;

import app.ads.AdSource;
import app.ads.LoadTask;

/** A banner slot's loading: its request options, who hears the outcome, and the running task. */
public final class AdLoader {
    public final AdOptions options;
    public final AdSource source;
    public LoadTask task;

    public AdLoader(AdOptions options, AdSource source) {
        this.options = options;
        this.source = source;
    }
}
