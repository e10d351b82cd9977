/*
 * Reacts only to activity destruction: it pulls the activity's listener set out of the registry's
 * weak map and calls onDestroyed on each listener. Every other lifecycle callback does nothing.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.insets.AdListenerWrapper;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;

/** Kind 0: tells the listeners that registry (an AdListenerWrapper of kind 5) holds for a destroyed activity. */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final AdListenerWrapper registry;

    public LifecycleCallbacks(int kind, AdListenerWrapper registry) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The entry is removed before any listener runs, so the activity is not kept in the map,
        // and a second call for it finds nothing.
        Set<ActivityListener> set = (Set<ActivityListener>) ((WeakHashMap) registry.target).remove(activity);
        // The set is null when no listener was registered for this activity.
        if (set != null) {
            // Iterating over a copy lets a listener change the original set during its call
            // without a ConcurrentModificationException.
            for (ActivityListener listener : new ArrayList<>(set)) {
                listener.onDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
