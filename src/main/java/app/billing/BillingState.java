package app.billing;

import com.google.android.gms.internal.play_billing.u_2;

import java.util.List;

import m.b_2;
import m.g_2;
import m.s_2;

/** Billing as connected at startup (client, ready, product id prefix); hears the purchase updates. */
public final class BillingState implements s_2 {

    public boolean ready;
    public b_2 client;
    public String prefix;

    @Override
    public void a(g_2 result, List<String> purchases) {
        if (result.a == 0 && purchases != null) {
            PremiumState.owned |= purchases.contains(PremiumState.PRODUCT);
        } else {
            u_2.e("BillingState", "Purchase not completed: " + result);
        }
    }
}
