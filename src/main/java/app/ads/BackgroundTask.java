/*
 * Carries up to three untyped arguments and an integer kind, and run picks one deferred action by
 * that kind. Kind 1 refreshes the shared installed-package cache under the InstalledApps class
 * lock. It then walks those packages into a PackageScan, adds flag bits for a preferences file and
 * two looked-up class names, and hands a PackageSummary to the Callback in second. Kind 2 marks a
 * pending mediation load as timed out and finishes it with LoadResult.TIMEOUT, kind 0 reports when
 * the Bundle in third is absent, and kind 3 does nothing. Callers must pass objects matching the
 * casts of the chosen branch.
 */
package app.ads;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.adapter.AdapterConfig;
import app.core.Callback;
import app.core.InstalledApps;
import app.mediation.LoadResult;
import app.mediation.LoadState;
import app.mediation.MediationLoader;
import app.proto.ErrorEvent;
import app.proto.ErrorEventBuilder;
import app.text.Decoder;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch of run; values 0 to 3 have their own branches.
     */
    public final int kind;
    /**
     * Argument slots whose type depends on kind: kind 1 reads second as a Callback and third as a
     * PackageSummary, and kind 2 reads first as a MediationLoader, second as a LoadState and third
     * as an AdapterConfig.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Only the presence of the Bundle is checked; the cast itself succeeds on null.
                if ((Bundle) this.third == null) {
                    androidx.fragment.app.PairTask.reportMissingArguments();
                }
                break;

            case 1: {
                long now = SystemClock.elapsedRealtime();
                boolean secondClassFound;
                // Holding the class lock keeps the staleness check, the list swap and lastUpdate
                // consistent when several threads run this task at once.
                synchronized (InstalledApps.class) {
                    List cached = InstalledApps.packages;
                    secondClassFound = false;
                    // Refreshes the installed package list at most once a minute.
                    if (cached == null || InstalledApps.lastUpdate < now - 60000L) {
                        // Worked case: with lastUpdate at 100000 and now at 150000, 150000 - 60000
                        // = 90000 is not above 100000, so the cached list is reused and this block
                        // is skipped.
                        try {
                            List<PackageInfo> installed = SdkUtils.getContext().getPackageManager().getInstalledPackages(0);
                            InstalledApps.packages = installed;
                            if (InstalledApps.tracker != null && installed != null) {
                                installed.size();
                            }
                            // lastUpdate moves only on success, so after a failure the next run
                            // tries again at once.
                            InstalledApps.lastUpdate = now;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // The failure is reported as an event of type 4 only when a tracker is
                            // set; bit 0x10 marks that detail holds the exception message, and
                            // both stay unset when the message is null.
                            if (InstalledApps.tracker != null) {
                                EventReporter reporter = EventReporter.get();
                                ErrorEventBuilder builder = EventReporter.newEvent(4);
                                String message = e.getMessage();
                                builder.ensureMutable();
                                ErrorEvent event = (ErrorEvent) builder.message;
                                if (message != null) {
                                    event.bits |= 0x10;
                                    event.detail = message;
                                }
                                reporter.report(builder);
                            }
                        }
                    }
                }
                List cachedPackages = InstalledApps.packages;
                // Falls back to an empty list when nothing was ever cached, so the loop below ends
                // at once and only the flag bits are computed.
                List list = cachedPackages == null ? Collections.emptyList() : cachedPackages;
                Callback callback = (Callback) this.second;
                // summary starts as the caller's object and is replaced only when the loop reaches
                // the end of the list.
                PackageSummary summary = (PackageSummary) this.third;
                AppScanner scanner = AppScanner.instance;
                PackageScan scan = new PackageScan(summary.config);
                PackageManager manager = InstalledApps.getPackageManager();
                Iterator iterator = list.iterator();
                // Counts packages whose scan or installer lookup threw.
                int failures = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        int flags;
                        // Bit 1 is set when the named preferences file holds at least one entry.
                        if (SdkUtils.getContext().getSharedPreferences(Decoder.decode(Decoder.PREFS_NAME), 0).getAll().size() > 0) {
                            flags = 1;
                        } else {
                            flags = 0;
                        }
                        String firstClass = Decoder.decode(Decoder.FIRST_CLASS);
                        List entries = LayoutUtils.entries;
                        boolean firstClassFound = false;
                        try {
                            // Class.forName throws when the class can't be loaded, so reaching the
                            // next line means it is present; bit 2 records that.
                            Class.forName(firstClass);
                            firstClassFound = true;
                        } catch (Throwable e) {
                            // not present
                        }
                        if (firstClassFound) {
                            flags |= 2;
                        }
                        String secondClass = Decoder.decode(Decoder.SECOND_CLASS);
                        try {
                            Class.forName(secondClass);
                            secondClassFound = true;
                        } catch (Throwable e) {
                            // not present
                        }
                        // Bit 4 records the second class; for example, both classes present and a
                        // non-empty preferences file give 1 | 2 | 4 = 7.
                        int allFlags = secondClassFound ? flags | 4 : flags;
                        int[] extraFlags = scan.extraFlags;
                        // The combined bits go into slot 1 of the scan's extra array, which the
                        // new summary receives.
                        extraFlags[1] = allFlags;
                        summary = new PackageSummary(scan.packageNames, scan.installerNames, scan.installTimes,
                                scan.updateTimes, extraFlags);
                        break;
                    }
                    PackageInfo info = (PackageInfo) iterator.next();
                    try {
                        scan.add(info, manager.getInstallerPackageName(info.packageName));
                        continue;
                    } catch (Throwable e) {
                        // Gives up after the third failure and keeps the previous summary.
                        if (++failures != 3) {
                            continue;
                        }
                        // The error is logged once, at the third failure; earlier failures only
                        // skip that package.
                        SdkUtils.logError("vectorfeed", e);
                    }
                    break;
                }
                // The callback fires in both outcomes, with either the new summary or the one
                // passed in.
                callback.onResult(summary);
                break;
            }

            case 2: {
                LoadState state = (LoadState) this.second;
                // Status 1 is the only state that times out; switching it to 2 before finishing
                // means a repeat run for the same state does nothing.
                if (state.status == 1) {
                    state.status = 2;
                    MediationLoader loader = (MediationLoader) this.first;
                    AdapterConfig adapter = (AdapterConfig) this.third;
                    loader.finish(adapter, LoadResult.TIMEOUT);
                }
                break;
            }

            case 3:
                // Nothing to do for this kind.
                break;

            default:
                androidx.fragment.app.AdHelpers.checkNotNull(this.first);
                throw null;
        }
    }
}
