/*
 * SharedPreferences.Editor over a FilePrefsStore that writes straight into the store's maps under
 * its lock, so edits are visible to readers at once, before apply. apply and commit only bump the
 * version and schedule a delayed flush to disk.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsEditor implements SharedPreferences.Editor {
    public final FilePrefsStore store;

    public PrefsEditor(FilePrefsStore filePrefsStore) {
        this.store = filePrefsStore;
    }

    @Override
    public final void apply() {
        FilePrefsStore filePrefsStore = this.store;
        filePrefsStore.writeCounter.incrementAndGet();
        // Only the first apply after a flush posts a task. Further applies within those 100 ms
        // just bump the counter and are covered by the same write.
        if (filePrefsStore.dirty.compareAndSet(false, true)) {
            Threads.postDelayed(new PrefsWriteTask(filePrefsStore, 1), 100L);
        }
    }

    @Override
    public final SharedPreferences.Editor clear() {
        FilePrefsStore filePrefsStore = this.store;
        synchronized (filePrefsStore) {
            filePrefsStore.values.clear();
            filePrefsStore.longValues.clear();
        }
        return this;
    }

    @Override
    public final boolean commit() {
        // Returns true without waiting for the file write, which happens later on the pool.
        apply();
        return true;
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        FilePrefsStore filePrefsStore = this.store;
        synchronized (filePrefsStore) {
            filePrefsStore.longValues.put(key, Long.valueOf(value ? 1 : 0));
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        FilePrefsStore filePrefsStore = this.store;
        synchronized (filePrefsStore) {
            // The float is stored as its IEEE bit pattern, so 1.0f is stored as 1065353216.
            filePrefsStore.longValues.put(key, Long.valueOf((long) Float.floatToIntBits(value)));
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        FilePrefsStore filePrefsStore = this.store;
        synchronized (filePrefsStore) {
            filePrefsStore.longValues.put(key, Long.valueOf((long) value));
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        FilePrefsStore filePrefsStore = this.store;
        synchronized (filePrefsStore) {
            filePrefsStore.longValues.put(key, Long.valueOf(value));
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        FilePrefsStore filePrefsStore = this.store;
        synchronized (filePrefsStore) {
            filePrefsStore.values.put(key, value);
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set set) {
        // String sets are not supported, so this always throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        FilePrefsStore filePrefsStore = this.store;
        synchronized (filePrefsStore) {
            // Removed from both maps, since the name alone does not tell which map holds it.
            filePrefsStore.values.remove(key);
            filePrefsStore.longValues.remove(key);
        }
        return this;
    }
}
