package app.ads;

import android.app.Activity;

/** Registered for an activity through AdListenerWrapper.registerListener. */
public interface ActivityListener {
    void onDestroyed(Activity activity);
}
