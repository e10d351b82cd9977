package app.ads;

import android.util.Log;

/**
 * Main-thread notices of the config code. Kind 0: a remote config update has been applied.
 */
public final class NotifyTask implements Runnable {
    public final int kind;

    public NotifyTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("RemoteConfig", "config update applied, kind " + this.kind);
    }
}
