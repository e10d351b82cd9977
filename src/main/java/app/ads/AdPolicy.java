package app.ads;

import app.billing.PremiumState;

public final class AdPolicy {
    /** The premium version shows no offers. */
    public static boolean allowsOffers() {
        return !PremiumState.isPremium();
    }
}
