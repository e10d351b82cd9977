package app.ads;

import app.core.UrlSpec;

/**
 * Ad-server addresses. The server comes from the settings key "server_url" (no default), each
 * endpoint adds its path.
 */
public final class Endpoints {
    public static final UrlSpec DEFAULT = endpoint("/api");
    public static final UrlSpec OFFERWALL = endpoint("/offerwall");
    public static final UrlSpec OFFERWALL_NO_STORE = endpoint("/offerwall_nps");
    public static final UrlSpec EVENTS = endpoint("/events");
    public static final UrlSpec SERVER = endpoint("");

    /** A copy whose toString() is the address read now from the settings. */
    static UrlSpec endpoint(String path) {
        UrlSpec spec = new UrlSpec("");
        spec.fallbackKey = "server_url";
        spec.suffix = path;
        return new UrlSpec(spec);
    }
}
