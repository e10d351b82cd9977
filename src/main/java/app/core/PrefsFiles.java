package app.core;

import android.content.Context;

import java.io.File;

/**
 * Opens prefs stores on files in the app's files folder: one store per file, loaded when first
 * opened and kept in FilePrefsStore.instances.
 */
public final class PrefsFiles {
    public static final String LOCAL = "prefs_local";
    public static final String REMOTE = "prefs_remote";
    public static final String APP = "prefs_app";

    /** The app config store. */
    public static FilePrefsStore open(Context context) {
        return open(context, APP);
    }

    public static FilePrefsStore open(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        synchronized (FilePrefsStore.instances) {
            FilePrefsStore store = (FilePrefsStore) FilePrefsStore.instances.get(file.getPath());
            if (store == null) {
                store = new FilePrefsStore(file);
                store.load();
                FilePrefsStore.instances.put(file.getPath(), store);
            }
            return store;
        }
    }
}
