package app.core;

/**
 * The prefs, settings and threads the core classes run on.
 */
public final class AppEnvironment {
    public static final AppEnvironment instance = new AppEnvironment();

    /** The local prefs store. */
    public FilePrefsStore getPrefs() {
        return PrefsManager.instance.local();
    }

    /** The remote settings (server addresses among them). */
    public FilePrefsStore getSettings() {
        return PrefsManager.instance.remote();
    }

    public void post(Runnable runnable) {
        Threads.post(runnable);
    }

    public void submit(Runnable runnable) {
        BackgroundTask.execute(runnable);
    }
}
