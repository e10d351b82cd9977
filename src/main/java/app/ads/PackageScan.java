/*
 * Builds four parallel lists, one entry per added package, so index i in each list describes the
 * same package.
 */
package app.ads;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects package facts for a new PackageSummary; extraFlags starts as a copy of the config.
 */
public final class PackageScan {
    public final ArrayList packageNames = new ArrayList();
    public final ArrayList installerNames = new ArrayList();
    public final ArrayList installTimes = new ArrayList();
    public final ArrayList updateTimes = new ArrayList();
    public final int[] extraFlags;

    public PackageScan(int[] config) {
        // The copy is padded with zeros to at least two slots, so writes never reach the caller's
        // array. For example, {7} becomes {7, 0}.
        this.extraFlags = Arrays.copyOf(config, Math.max(2, config.length));
    }

    public final void add(PackageInfo info, String installer) {
        packageNames.add(info.packageName);
        // A null installer is stored as an empty string.
        installerNames.add(installer == null ? "" : installer);
        installTimes.add(info.firstInstallTime);
        updateTimes.add(info.lastUpdateTime);
    }
}
