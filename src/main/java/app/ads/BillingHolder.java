package app.ads;

import app.billing.BillingState;

/** The billing state set at startup. */
public final class BillingHolder {

    public static BillingState state;
}
