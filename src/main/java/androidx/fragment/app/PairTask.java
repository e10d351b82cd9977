package androidx.fragment.app;

import java.io.File;

import app.ads.FileUtils;

/**
 * Holds two values and, as a Runnable, does the job chosen by kind. Kind 26: deletes every file
 * of first (folders with their content), then runs second.
 */
public final class PairTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /** Reports arguments that were not handed on. */
    public static void reportMissingArguments() {
        com.google.android.gms.internal.play_billing.SdkUtils.logError("missing arguments");
    }

    public PairTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 26) {
            for (File file : (File[]) first) {
                FileUtils.deleteRecursively(file);
            }
            ((Runnable) second).run();
        }
    }
}
