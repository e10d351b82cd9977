package app.ads;

import com.google.android.gms.internal.play_billing.SdkUtils;

import app.core.PrefsManager;

public final class AdsGate {
    public static final AdsGate shared = new AdsGate();

    /** True once the app has started the ad code: its context and prefs are set. */
    public boolean isActive() {
        return SdkUtils.getContext() != null && PrefsManager.instance != null;
    }
}
