package app.core;

/**
 * Supplies the store the counters live in: the local prefs.
 */
public final class CounterStoreLoader implements Provider {
    @Override
    public Object get() {
        return AppEnvironment.instance.getPrefs();
    }
}
