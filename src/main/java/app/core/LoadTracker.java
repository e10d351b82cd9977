package app.core;

/**
 * Becomes ready once; then its callback runs on the main thread.
 */
public final class LoadTracker {
    public final Runnable callback;
    public volatile boolean ready;

    public LoadTracker(Runnable callback) {
        this.callback = callback;
    }

    public void setReady() {
        if (!ready) {
            ready = true;
            Threads.post(callback);
        }
    }
}
