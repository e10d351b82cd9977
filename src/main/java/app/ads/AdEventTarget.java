package app.ads;

import android.view.View;

/** Whose events these are: the listener id (ListenerRegistry) an ad view carries as its view id. */
public final class AdEventTarget {
    public final int id;

    public AdEventTarget(int id) {
        this.id = id;
    }

    public static AdEventTarget of(View adView) {
        return new AdEventTarget(adView.getId());
    }
}
