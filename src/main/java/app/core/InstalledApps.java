package app.core;

import android.content.pm.PackageManager;

import java.util.List;

/**
 * The installed packages, refreshed by the package scan (lock on this class).
 */
public final class InstalledApps {
    public static volatile List packages;
    public static volatile long lastUpdate;
    /** When set, failed refreshes are reported. */
    public static volatile Object tracker;

    public static PackageManager getPackageManager() {
        return PackageManagerHolder.get();
    }
}
