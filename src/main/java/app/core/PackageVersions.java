/*
 * Reads an installed package's version code. For the Play Store package, it also checks the
 * signing certificates and negates the version when none matches the expected digest.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class PackageVersions {
    /**
     * Package-name prefixes that AppProperties checks against its own package name.
     */
    public static final List excludedPrefixes = Collections.unmodifiableList(Arrays.asList("com.example.studio.", "com.example.tools.", "com.appbrain.", "com.example.studio_apps."));

    // The Play Store's version is returned negated unless it is signed with the expected certificate.
    public static int getVersionCode(String packageName) {
        boolean trusted;
        PackageInfo packageInfo = null;
        try {
            boolean equals = packageName.equals("com.android.vending");
            // Signature flags are requested only for the Play Store package. API 28 and later use
            // GET_SIGNING_CERTIFICATES; older versions use GET_SIGNATURES.
            int flags = equals ? Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES : 0;
            packageInfo = PackageManagerHolder.get().getPackageInfo(packageName, flags);
            if (equals) {
                // With multiple signers the current APK signers are checked; otherwise the whole
                // signing-certificate history is checked.
                Signature[] signatures = Build.VERSION.SDK_INT >= 28 ? packageInfo.signingInfo.hasMultipleSigners() ? packageInfo.signingInfo.getApkContentsSigners() : packageInfo.signingInfo.getSigningCertificateHistory() : packageInfo.signatures;
                int length = signatures.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        trusted = false;
                        break;
                    } else if ("zen2II1nK1Sx2swLcCn16w".equals(Base64.encodeToString(SdkUtils.md5(signatures[index].toByteArray()), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING))) {
                        trusted = true;
                        break;
                    } else {
                        index++;
                    }
                }
                int versionCode = packageInfo.versionCode;
                // Example: version 8012 comes back as 8012 when a certificate matched and as -8012
                // otherwise. An empty signature array never matches, and version 0 stays 0 either
                // way.
                return trusted ? versionCode : -versionCode;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            packageInfo = null;
        }
        // Any package other than the Play Store returns its plain version code. Any failure,
        // including a missing package, returns -1.
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }
}
