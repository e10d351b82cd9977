package m;

/** Stands in for Play Billing's log records: a failed call (api) with its reason and result. */
public final class v_2 {

    public static String a(int reason, int api, g_2 result) {
        return "api " + api + " failed, reason " + reason + ": " + result;
    }
}
