package app.billing;

/** Whether the premium product is owned, as billing last reported it. */
public final class PremiumState {

    public static final String PRODUCT = "com.callelin.zipfilemaker.premium";
    public static boolean owned;

    public static boolean isPremium() {
        return owned;
    }
}
