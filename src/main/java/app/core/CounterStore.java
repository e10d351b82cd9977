package app.core;

/**
 * Holds the loader of the app's counters.
 */
public final class CounterStore {
    public final Provider loader;

    public CounterStore(Provider loader) {
        this.loader = loader;
    }
}
