package androidx.fragment.app;

import java.io.File;

import app.ads.FileUtils;

/**
 * Holds two values and, as a Runnable, does the job chosen by kind. Kind 26: deletes every file
 * of c (folders with their content), then runs d.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object c;
    public final Object d;

    /** Reports arguments that were not handed on. */
    public static void f() {
        com.google.android.gms.internal.play_billing.SdkUtils.logError("missing arguments");
    }

    public h_2(Object c, Object d, int kind) {
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 26) {
            for (File file : (File[]) c) {
                FileUtils.deleteRecursively(file);
            }
            ((Runnable) d).run();
        }
    }
}
