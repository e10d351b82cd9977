package ads;

import android.app.Activity;

import app.ads.AdsConfig;
import app.ads.InterstitialController;
import app.core.AppEnvironment;
import app.core.AppProperties;
import app.core.Provider;
import app.core.Threads;
import app.insets.AdListenerWrapper;
import app.interstitial.AdOptions;
import app.interstitial.InterstitialBuilder;
import app.interstitial.InterstitialListener;

/** The app's ad entry: set up once, it hands out interstitials through {@link #interstitial}. */
public class AdManager {
    public final AdConfig config;
    public AdType adType = AdType.DEFAULT;
    /** Run on the main thread once init is done. */
    public Runnable callback;
    /** get() builds a new InterstitialController. */
    public Provider interstitial;
    /** The app's interstitial listener, if any. */
    public InterstitialListener listener;

    public AdManager(AdConfig config) {
        this.config = config;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void init(Activity activity) {
        AdsConfig.remote = config;
        AppEnvironment.instance.submit(AppProperties::new);
        interstitial = new AdListenerWrapper(3, new InterstitialBuilder(this, new AdOptions(adType, 10000L), null));
        if (callback != null) {
            Threads.post(callback);
        }
    }

    public void loadInterstitial() {
        ((InterstitialController) interstitial.get()).load();
    }
}
