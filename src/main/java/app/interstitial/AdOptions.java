package app.interstitial;

import ads.AdType;

/** What an ad request asks for, and how long the network may take to answer. */
public final class AdOptions {
    public final AdType type;
    public final long timeoutMs;

    public AdOptions(AdType type, long timeoutMs) {
        this.type = type;
        this.timeoutMs = timeoutMs;
    }
}
