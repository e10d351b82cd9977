/*
 * Lazily loaded value backed by the preference store. Subclasses define how to read it, write it,
 * and apply remote config. Reads go through the synchronized get(), which triggers a single load
 * on first use.
 */
package app.core;

import app.ads.RemoteConfigStore;

public abstract class CachedValue implements Provider {
    public Object value;
    public boolean loaded;
    public boolean stale;
    public final String timestampKey;
    public final long timeoutMillis;

    public CachedValue(String key, long timeoutMillis) {
        // Timestamp key is the value key plus a suffix, so "ads" becomes "ads_timestamp".
        this.timestampKey = key.concat("_timestamp");
        this.timeoutMillis = timeoutMillis;
    }

    public abstract Object readFromPrefs(FilePrefsStore filePrefsStore);

    public abstract void applyRemote(RemoteConfigStore config);

    public abstract void writeToPrefs(PrefsEditor prefsEditor, Object obj);

    public final void ensureLoaded() {
        if (!this.loaded) {
            // loaded is set before the read, so later calls keep whatever the first read returned,
            // null included.
            this.loaded = true;
            this.value = readFromPrefs(AppEnvironment.instance.getPrefs());
        }
    }

    @Override
    public final synchronized Object get() {
        ensureLoaded();
        return this.value;
    }
}
