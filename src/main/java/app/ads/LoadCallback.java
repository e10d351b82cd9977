package app.ads;

/** Hands one load outcome to its source: the first deliver wins; after finish nothing is delivered. */
public final class LoadCallback {
    public final AdSource source;
    private boolean done;

    public LoadCallback(AdSource source) {
        this.source = source;
    }

    public void deliver(boolean loaded) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        source.onResult(loaded);
    }

    public synchronized void finish() {
        done = true;
    }
}
