package app.ads;

import app.interstitial.AdLoader;

/** A network banner in a slot: container holds the layout it shows in, adState the slot's loader. */
public final class BannerPresenter {
    public final AdViewController container;
    public final AdViewController adState;
    /** Hears whether a banner got attached. */
    public final LoadCallback callback;

    public BannerPresenter(AdViewController slot, LoadCallback callback) {
        this.container = slot;
        this.adState = slot;
        this.callback = callback;
    }

    /** Drops the shown banner and the running load. */
    public void reset() {
        container.layout.removeAllViews();
        LoadTask task = adState.loader.task;
        if (task != null) {
            task.cancel();
        }
    }

    public void reload() {
        AdLoader loader = adState.loader;
        (loader.task = new LoadTask(loader.options, new LoadCallback(loader.source))).start();
    }
}
