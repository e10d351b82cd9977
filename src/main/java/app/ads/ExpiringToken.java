package app.ads;

import android.os.SystemClock;

public final class ExpiringToken {
    public final AdLoadResult source;
    public final long expiresAt;

	/**
	 * Expiry uses elapsed realtime, so wall clock changes do not move it.
	 */
	public ExpiringToken(AdLoadResult source) {
		this.source = source;

        // Without a result the token lives 2 minutes, otherwise 7.
        long ttlMs = (source == null) ? 2 * 60 * 1000L : 7 * 60 * 1000L;
        this.expiresAt = SystemClock.elapsedRealtime() + ttlMs;
	}
}
