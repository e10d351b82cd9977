package app.ads;

import android.app.Activity;
import android.app.Dialog;

import ads.AdManager;
import app.interstitial.InterstitialListener;

import com.appbrain.a.AdNetwork;

/** The controller's hold on the shown ad of its manager: shows it through the network, closes it. */
public final class InterstitialHandle {
    public final AdManager ad;
    public Dialog dialog;

    public InterstitialHandle(AdManager ad) {
        this.ad = ad;
    }

    public void show(Activity activity, InterstitialListener listener) {
        dialog = AdNetwork.show(activity, listener);
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
