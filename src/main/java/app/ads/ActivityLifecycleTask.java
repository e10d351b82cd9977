/*
 * Runnable that updates a SessionTracker, under the tracker's lock, when an activity starts (mode
 * 0) or stops (any other mode). A start adds the activity to the started set; when it is the first
 * one, it may open a new session and marks the foreground time. A stop removes the activity; when
 * the last one leaves, the background time is recorded and the foreground mark is cleared to -1.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;

public final class ActivityLifecycleTask implements Runnable {
    public final int mode;
    public final SessionTracker tracker;
    public final Activity activity;

	public ActivityLifecycleTask(SessionTracker tracker, Activity activity, int mode) {
		this.mode = mode;
		this.tracker = tracker;
		this.activity = activity;
	}

	private void onActivityStopped() {
		SessionTracker tracker = this.tracker;
		Activity activity = this.activity;
		synchronized (tracker) {
			// Read before the removal, so only the step from some started activities to none
			// records a background moment.
			boolean used = tracker.hasStartedActivities();
			tracker.startedActivities.remove(activity);
			if (used && !tracker.hasStartedActivities()) {
				activity.getClass();
				long now = SystemClock.elapsedRealtime();
				tracker.recordBackground(now);
                tracker.foregroundAt = -1L;
				tracker.backgroundAt = now;
			}
		}
	}

	@Override
	public final void run() {
        if (this.mode != 0) {
            this.onActivityStopped();
            return;
        }

		SessionTracker tracker = this.tracker;
		Activity activity = this.activity;
		synchronized (tracker) {
			boolean used = tracker.hasStartedActivities();
			tracker.startedActivities.add(activity);
			if (!used) {
				long now = SystemClock.elapsedRealtime();
				// A new session starts on first launch or after 30 minutes in the background.
				if (tracker.sessionStartMs == 0L) {
					tracker.sessionStartMs = System.currentTimeMillis();
					tracker.sessionDurationMs = 0L;
				} else if (tracker.backgroundAt != -1L && tracker.backgroundAt < now - 1800000L) {
                    tracker.sessionStartMs = System.currentTimeMillis();
                    tracker.sessionDurationMs = 0L;
                }
				activity.getClass();
				tracker.foregroundAt = now;
				tracker.backgroundAt = -1L;
			}
		}
	}
}
