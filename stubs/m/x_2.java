/*
 * Fixed results the stub billing client and tasks hand back.
 */
package m;

/** Stands in for Play Billing's constant billing results. */
public final class x_2 {

    public static final g_2 a = new g_2(0, "OK");
    public static final g_2 b = new g_2(1, "User canceled.");
    public static final g_2 c = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 d = new g_2(3, "Billing service unavailable.");
    public static final g_2 f = new g_2(6, "An internal error occurred.");
    public static final g_2 j = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 o = new g_2(-2, "Client does not support product details.");
}
