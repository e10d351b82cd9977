package app.core;

import android.os.SystemClock;

public final class AppDataLoader {
    /**
     * The app's properties once published, waiting up to waitMs for them; null if they are not.
     */
    public static AppProperties load(long waitMs) {
        long end = SystemClock.uptimeMillis() + waitMs;
        while (AppProperties.instance == null && SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(10);
        }
        return AppProperties.instance;
    }
}
