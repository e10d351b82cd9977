package app.ads;

import java.util.List;

/**
 * What a scan found about the installed packages, index by index; config holds the flag slots.
 */
public final class PackageSummary {
    public final List packageNames;
    public final List installerNames;
    public final List installTimes;
    public final List updateTimes;
    public final int[] config;

    public PackageSummary(List packageNames, List installerNames, List installTimes, List updateTimes, int[] config) {
        this.packageNames = packageNames;
        this.installerNames = installerNames;
        this.installTimes = installTimes;
        this.updateTimes = updateTimes;
        this.config = config;
    }
}
