package androidx.fragment.app;

/** Static helpers of the ad code. */
public final class AdHelpers {
    private AdHelpers() {
    }

    /** Names an InterstitialController state. */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "LOADING";
            case 3:
                return "LOADED";
            case 4:
                return "SHOWING";
            default:
                return String.valueOf(state);
        }
    }

    /** Checks that a value handed on is there. */
    public static void checkNotNull(Object value) {
        value.getClass();
    }

    /** The EventMessage number of an event type (1-based: 1 the first tracked event, 2 the second). */
    public static int eventNumber(int eventType) {
        switch (eventType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw new IllegalArgumentException("event type " + eventType);
        }
    }

    /** A hidden string of the ad code, by index: an opaque token. */
    public static String hiddenString(int index) {
        return HIDDEN[index];
    }

    private static final String[] HIDDEN = {"Rk2vQe", "p9XwLd", "Zt4mHs", "c8YqNu"};
}
