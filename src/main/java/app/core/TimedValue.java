/*
 * Provider that caches a source Provider's value. It refreshes the value only when refreshIfStale
 * is called and the last refresh is older than maxAgeMs.
 */
package app.core;

import android.os.SystemClock;

import app.ads.AdViewFactory;

public final class TimedValue implements Provider {
    public Object cachedValue;
    /**
     * Starting at Long.MIN_VALUE makes the first refreshIfStale call always refresh.
     */
    public long lastRefresh = Long.MIN_VALUE;
    public final long maxAgeMs;
    public final Provider source;

    public TimedValue(long maxAgeMs, AdViewFactory adViewFactory) {
        this.maxAgeMs = maxAgeMs;
        this.source = adViewFactory;
    }

    public final synchronized void refreshIfStale() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: with maxAgeMs 60000 and lastRefresh 10000, a call at 70001 refreshes (10000 <
        // 10001), while a call at 70000 does not.
        if (this.lastRefresh < elapsedRealtime - this.maxAgeMs) {
            this.lastRefresh = elapsedRealtime;
            this.cachedValue = this.source.get();
        }
    }

    @Override
    public final synchronized Object get() {
        return this.cachedValue;
    }
}
