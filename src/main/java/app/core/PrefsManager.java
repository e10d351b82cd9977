package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's prefs: the local store, the remote config store and the app config store, each on its
 * own file (PrefsFiles). init(Context) makes the instance at start.
 */
public final class PrefsManager {
    public static PrefsManager instance;
    public final Context context;
    /** The app config store. */
    public final FilePrefsStore config;
    private final FilePrefsStore local;
    private final FilePrefsStore remote;

    private PrefsManager(Context context) {
        this.context = context;
        this.local = PrefsFiles.open(context, PrefsFiles.LOCAL);
        this.remote = PrefsFiles.open(context, PrefsFiles.REMOTE);
        this.config = PrefsFiles.open(context);
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        instance = new PrefsManager(app != null ? app : context);
    }

    public FilePrefsStore local() {
        return this.local;
    }

    public FilePrefsStore remote() {
        return this.remote;
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
