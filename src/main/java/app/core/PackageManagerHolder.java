package app.core;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.play_billing.k0_2;

public final class PackageManagerHolder {
    public static PackageManager get() {
        return k0_2.b().getPackageManager();
    }
}
