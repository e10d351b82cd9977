package app.mediation;

import app.adapter.AdapterConfig;
import app.ads.BackgroundTask;
import app.ads.LoadCallback;
import app.core.Threads;
import app.interstitial.AdOptions;

import com.appbrain.a.AdNetwork;

/**
 * Loads one ad from the network; the first of its answer and the options' timeout (BackgroundTask
 * kind 2) ends the load and reaches callback.
 */
public class MediationLoader {
    public final AdOptions options;
    public final LoadCallback callback;
    public final LoadState state = new LoadState();

    public MediationLoader(AdOptions options, LoadCallback callback) {
        this.options = options;
        this.callback = callback;
    }

    public final void start() {
        state.status = 1;
        Threads.postDelayed(new BackgroundTask(this, state, null, 2), options.timeoutMs);
        AdNetwork.fetch(options, this);
    }

    /** The network's answer; dropped once the load is done. */
    public final void answer(boolean filled) {
        if (state.status == 1) {
            state.status = 2;
            finish(null, filled ? LoadResult.LOADED : LoadResult.NO_FILL);
        }
    }

    /** Ends the load with result; adapter is the source that answered (null: the network). */
    public final void finish(AdapterConfig adapter, LoadResult result) {
        callback.deliver(result == LoadResult.LOADED);
    }

    /** Drops the load: no outcome is delivered. */
    public final void cancel() {
        state.status = 2;
        callback.finish();
    }
}
