/*
 * Holds one shared RemoteConfigStore for the whole app.
 */
package app.ads;

public abstract class PrefsHolder {
    /**
     * Building it reads PrefsManager.instance, so that must be set before this class is first
     * used.
     */
    public static final RemoteConfigStore prefs = new RemoteConfigStore();
}
