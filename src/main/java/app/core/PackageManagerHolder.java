/*
 * Fetches the package manager, on each call, from the context that SdkUtils.getContext returns.
 */
package app.core;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.play_billing.SdkUtils;

public final class PackageManagerHolder {
    public static PackageManager get() {
        return SdkUtils.getContext().getPackageManager();
    }
}
