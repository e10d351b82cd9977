// Stand-in for the ad network's ad server and interstitial display, which can't be had here: it
// serves one placeholder ad (a dialog with the word "Ad" and a close button), never to a premium user.
package com.appbrain.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import app.billing.PremiumState;
import app.core.Threads;
import app.interstitial.AdOptions;
import app.interstitial.InterstitialListener;
import app.mediation.MediationLoader;

public final class AdNetwork {
    private AdNetwork() {
    }

    /** Asks for an ad; the answer reaches loader on the main thread. */
    public static void fetch(AdOptions options, MediationLoader loader) {
        boolean filled = !PremiumState.isPremium();
        Threads.post(() -> loader.answer(filled));
    }

    /** Shows the placeholder ad; listener hears it presented and, when it is closed, closed. */
    public static Dialog show(Activity activity, InterstitialListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> listener.onClosed(false));
        dialog.show();
        listener.onPresented();
        return dialog;
    }
}
