/*
 * Runs startup work for the main page; only kind 2 does anything, and any other kind returns at
 * once. Kind 2 builds a BillingState, connects its client and waits for the result, publishes the
 * state through BillingHolder, then sets PremiumState.owned to whether the owned purchases include
 * the premium product.
 */
package app.tasks;

import android.content.Context;

import com.callelin.zipfilemaker.cv.CvMain;
import com.google.android.gms.internal.play_billing.SdkUtils;

import app.ads.BillingHolder;
import app.billing.BillingState;
import app.billing.PremiumState;
import m.b_2;

/** Work for the main page chosen by kind: 2 connects billing at startup and reads the owned purchases. */
public final class CvMainTask implements Runnable {

    public final int kind;
    public final CvMain main;

    public CvMainTask(int kind, CvMain main) {
        this.kind = kind;
        this.main = main;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            Context context = SdkUtils.getContext();
            BillingState billing = new BillingState();
            billing.prefix = context.getPackageName();
            billing.client = new b_2(context, billing);
            billing.ready = billing.client.startConnection().a == 0;
            // ClickListener's buy case reads the client from BillingHolder.state, so that case has
            // no state to use until this line runs.
            BillingHolder.state = billing;
            PremiumState.owned = billing.client.queryPurchases().contains(PremiumState.PRODUCT);
        }
    }
}
