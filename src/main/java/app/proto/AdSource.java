package app.proto;

/**
 * Where an ad was asked for; the id is the ordinal.
 */
public enum AdSource {
    SKIPPED_INTERSTITIAL,
    DIRECT,
    USER_COMEBACK_INTERSTITIAL_EVENT,
    ACTIVITY_STARTED_INTERSTITIAL_EVENT,
    NO_PLAY_STORE;

    /** Null for an unknown id. */
    public static AdSource fromId(int id) {
        AdSource[] values = values();
        return id >= 0 && id < values.length ? values[id] : null;
    }
}
