package ads;

import app.ads.AdsConfig;

/** The app's ad settings; AdManager.init makes it the AdsConfig.remote that controllers read. */
public class AdConfig extends AdsConfig {
    public AdConfig() {
        super(null);
    }
}
