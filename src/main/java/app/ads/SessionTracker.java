package app.ads;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks started activities, foreground time and the session start (guarded by this object).
 */
public final class SessionTracker {
    public final Set startedActivities = Collections.newSetFromMap(new WeakHashMap());
    public long foregroundAt = -1L;
    public long backgroundAt = -1L;
    public long sessionStartMs;
    public long sessionDurationMs;

    public final boolean hasStartedActivities() {
        return !startedActivities.isEmpty();
    }

    /** Adds the foreground time that ends at now to the session. */
    public final void recordBackground(long now) {
        if (foregroundAt != -1L) {
            sessionDurationMs += now - foregroundAt;
        }
    }
}
