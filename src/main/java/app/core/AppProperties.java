/*
 * Gathers app and device facts once, when constructed: package name, manifest meta-data and target
 * SDK, locale language, Android ID, installer package, network and SIM country with SIM operator,
 * version code, total memory and GL ES version. Each lookup that can fail falls back to a default
 * (null meta-data, -1, an empty string or 0), so construction always runs to the end. As its last
 * step the constructor hands the object to AppEnvironment inside a PublishTask. Callers read it
 * through get(), which needs the static instance to be assigned first; the constructor never
 * assigns it.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.util.List;

import app.device.TelephonyInfo;

public final class AppProperties {
    /**
     * Stays null until assigned from outside the constructor; get() throws while it is null.
     */
    public static volatile AppProperties instance;

    public final String language;
    public volatile String packageName;
    public final Bundle metaData;
    /**
     * Keeps -1 when the application-info lookup below throws.
     */
    public int targetSdk = -1;
    public final String androidId;
    public final String installerPackage;
    public final TelephonyInfo appProfile;
    public final int versionCode;
    public final int memoryMb;
    public final int glEsVersion;
    public final CounterStore counters;

    public AppProperties() {
        Context context = SdkUtils.getContext();
        this.packageName = context.getPackageName();

        Bundle bundle = null;
        try {
            // If this throws, the error is logged, metaData ends up null and targetSdk stays -1.
            ApplicationInfo applicationInfo = PackageManagerHolder.get().getApplicationInfo(this.packageName, PackageManager.GET_META_DATA);
            this.targetSdk = applicationInfo.targetSdkVersion;
            bundle = applicationInfo.metaData;
        } catch (Exception e) {
            SdkUtils.logError("initManifestData", e);
        }
        this.metaData = bundle;
        SystemUtils systemUtils = SystemUtils.getInstance();
        // The context check is computed once and cached in a static field, so later instances
        // reuse the first result.
        if (SystemUtils.contextCheck == null) {
            SystemUtils.contextCheck = systemUtils.checkContext(context);
        }
        SystemUtils.contextCheck.booleanValue();

        for (String prefix : (List<String>) PackageVersions.excludedPrefixes) {
            if (this.packageName.startsWith(prefix)) {
                this.packageName.substring(prefix.length());
                break;
            }
        }

        // Two-letter language code of the current configuration locale, for example "en" for an
        // English locale.
        this.language = context.getResources().getConfiguration().locale.getLanguage();
        String androidId = Settings.Secure.getString(SdkUtils.getContext().getContentResolver(), "android_id");
        // A null Android ID is stored as an empty string, so the field is never null.
        if (androidId == null) {
            androidId = "";
        }
        this.androidId = androidId;
        String installerPackage = "";
        try {
            // An unknown installer, or any exception from the lookup, leaves an empty string.
            installerPackage = PackageManagerHolder.get().getInstallerPackageName(this.packageName);
            if (installerPackage == null) {
                installerPackage = "";
            }
        } catch (Exception ignored) {
        }
        this.installerPackage = installerPackage;
        Bundle manifestData = this.metaData;
        if (manifestData != null) {
            manifestData.getString("flavor");
        }
        String networkCountry = "";
        String simCountry = "";
        String simOperator = "";
        // The lookups are nested so that a failure while reading SIM data still keeps the network
        // country already read. A failure in the outer part, such as a missing telephony service,
        // leaves all three values empty.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) SdkUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            if (networkCountryIso == null) {
                networkCountryIso = "";
            }
            try {
                simCountry = telephonyManager.getSimCountryIso();
                if (simCountry == null) {
                    simCountry = "";
                }
                String operator = telephonyManager.getSimOperator();
                if (operator != null) {
                    simOperator = operator;
                }
            } catch (Exception ignored) {
            }
            networkCountry = networkCountryIso;
        } catch (Exception ignored) {
        }
        // Built even when every lookup failed, in which case it holds three empty strings.
        this.appProfile = new TelephonyInfo(networkCountry, simCountry, simOperator, 0);
        // PackageVersions returns -1 when the package info cannot be read.
        this.versionCode = PackageVersions.getVersionCode(this.packageName);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int totalMemoryMb = 0;
        if (activityManager != null) {
            try {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // totalMem is in bytes and the integer divisions truncate, so 4294967296 bytes
                // gives 4096 and 1610612735 bytes gives 1535.
                totalMemoryMb = (int) (memoryInfo.totalMem / 1024 / 1024);
            } catch (Throwable t) {
                totalMemoryMb = 0;
            }
        }
        this.memoryMb = totalMemoryMb;
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor version in the
        // lower 16, so 0x30002 means 3.2; the value is 0 when no ActivityManager is available.
        this.glEsVersion = activityManager != null ? activityManager.getDeviceConfigurationInfo().reqGlEsVersion : 0;
        this.counters = new CounterStore(new CounterStoreLoader());
        // Submitted only after every field has been assigned, so the task never sees a partly
        // built object.
        AppEnvironment.instance.submit(new androidx.activity.PublishTask(22, this));
    }

    public static AppProperties get() {
        if (instance == null) {
            throw new IllegalStateException("AppProperties.get() called before init()");
        }
        return instance;
    }
}
