/*
 * Small process helpers: closing without throwing, counting the processors the runtime reports,
 * and reading an app's debuggable flag.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;

public final class SystemUtils {
    public static final SystemUtils instance = new SystemUtils();
    /** Whether the app is debuggable; computed once. */
    public static volatile Boolean contextCheck;

    public static SystemUtils getInstance() {
        return instance;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Nulls are skipped and exceptions from close are dropped, so cleanup can call this
            // without its own checks.
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public Boolean checkContext(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
