// Stand-in for the ad network's offerwall page bridge (the object page scripts reach as "adApi"),
// which can't be had here: it hands the page its extras and records the largest value the page
// reports, unless tracking is off.
package com.appbrain.a;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.ads.DispatchTask;
import app.ads.PageCallback;
import app.core.Threads;
import app.proto.ViewStats;
import app.protobase.MessageBuilder;

public final class OfferwallBridge {
    private final MessageBuilder stats = ViewStats.DEFAULT_INSTANCE.newBuilder();
    private final String extras;
    private boolean noTracking;

    public OfferwallBridge(Activity activity, boolean interstitial, PageCallback callback, String extras) {
        this.extras = extras;
    }

    /** The view stats being recorded. */
    public static MessageBuilder stats(OfferwallBridge api) {
        return api.stats;
    }

    /** The page shows again: its maximum is recorded afresh. */
    public void resetMax() {
        stats.ensureMutable();
        ((ViewStats) stats.message).bits &= ~8;
    }

    public void setNoTracking() {
        noTracking = true;
    }

    /** The offerwall options' extras, for page scripts. */
    @JavascriptInterface
    public String extras() {
        return extras;
    }

    /** Called by page scripts with a value reached (DispatchTask kind 1 keeps the largest). */
    @JavascriptInterface
    public void reportMax(int value) {
        if (!noTracking) {
            Threads.post(new DispatchTask(this, value, 1));
        }
    }
}
