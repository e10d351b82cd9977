package app.ads;

import android.app.Activity;

import app.insets.AdListenerWrapper;
import app.interstitial.AdOptions;
import app.interstitial.InterstitialListener;
import app.interstitial.LoadError;

import core.InterstitialLauncher;

/**
 * Loads and shows one interstitial at a time. state (1 idle, 2 loading, 3 loaded, 4 showing) changes
 * under the controller's lock; the network reports through activeListener, a new AdListenerWrapper
 * per load, which passes the events on to listener.
 */
public final class InterstitialController implements InterstitialLauncher, AdSource, ActivityListener {
    public static final LoadStats loadStats = new LoadStats();
    public final InterstitialHandle handle;
    public final AdsConfig config;
    public final AdOptions options;
    public InterstitialListener listener;
    public Runnable onFinish;
    public int state = 1;
    public AdListenerWrapper activeListener;
    public LoadTask mediator;
    /** The activity to show in once loaded; null when no show is asked for. */
    public Activity showIn;

    public InterstitialController(InterstitialHandle handle, AdsConfig config, InterstitialListener listener, AdOptions options, Runnable onFinish) {
        this.handle = handle;
        this.config = config;
        this.listener = listener;
        this.options = options;
        this.onFinish = onFinish;
    }

    public boolean isShowing() {
        return state == 4;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    /** Starts a load when idle. */
    public synchronized void load() {
        if (state == 1) {
            setState(2);
            activeListener = new AdListenerWrapper(4, this);
            (mediator = new LoadTask(options, new LoadCallback(this))).start();
        }
    }

    @Override
    public void show(Activity activity, InterstitialListener listener, double skip, Runnable onFinish) {
        if (Math.random() < skip) {
            return;
        }
        synchronized (this) {
            if (listener != null) {
                this.listener = listener;
            }
            if (onFinish != null) {
                this.onFinish = onFinish;
            }
            showIn = activity;
        }
        load();
        presentIfLoaded();
    }

    /** The network's answer to the load. */
    @Override
    public void onResult(boolean loaded) {
        AdListenerWrapper wrapper = activeListener;
        if (loaded) {
            wrapper.onLoaded();
        } else {
            wrapper.onLoadFailed(LoadError.NO_FILL);
        }
        presentIfLoaded();
    }

    private void presentIfLoaded() {
        Activity activity;
        synchronized (this) {
            if (state != 3 || showIn == null) {
                return;
            }
            setState(4);
            activity = showIn;
        }
        AdListenerWrapper.registerListener(activity, this);
        handle.show(activity, activeListener);
    }

    /** Ends wrapper's load or show; true only for the active wrapper, once. */
    public synchronized boolean release(AdListenerWrapper wrapper) {
        if (wrapper == null || wrapper != activeListener) {
            return false;
        }
        activeListener = null;
        showIn = null;
        setState(1);
        AdListenerWrapper.unregisterListener(this);
        return true;
    }

    /** The activity showing the ad is gone: the ad closes with it. */
    @Override
    public void onDestroyed(Activity activity) {
        if (isShowing()) {
            handle.close();
        }
    }
}
