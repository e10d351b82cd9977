/*
 * Wraps a prefs store so callers can read string settings by key with a fallback; each from call
 * makes a new wrapper.
 */
package app.core;

/**
 * Typed reads of a config store.
 */
public final class ConfigValues {
    public final FilePrefsStore store;

    public ConfigValues(FilePrefsStore store) {
        this.store = store;
    }

    public static ConfigValues from(FilePrefsStore store) {
        return new ConfigValues(store);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }
}
