package app.ads;

import com.google.android.gms.internal.play_billing.k0_2;

import app.core.PrefsManager;

public final class AdsGate {
    public static final AdsGate shared = new AdsGate();

    /** True once the app has started the ad code: its context and prefs are set. */
    public boolean isActive() {
        return k0_2.b() != null && PrefsManager.instance != null;
    }
}
