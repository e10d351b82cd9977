/*
 * Registers listeners for two ad view ids. It drives one view through two starts, a tap and a
 * dismiss, and dismisses the other without showing it. It then checks the recorded events in
 * order, and that later events reach no one.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.AdError;
import app.api.AdListener;
import app.core.Threads;
import app.insets.AdListenerWrapper;
import host.AppRun;

/** An ad view's events reach its listener once each; finished unshown is a failure. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Event log; each entry starts with the view id it came from.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void shownOnceThenClosedAndFinishedUnshownFails() {
        AdViewController shown = controller(41);
        AdViewController unshown = controller(42);
        shown.startSession();
        // The repeated start must not add a second shown event.
        shown.startSession();
        // The tap comes before the dismiss, so closed reports clicked as true.
        new AdListenerWrapper(7, shown).onTapped();
        new AdListenerWrapper(7, shown).onDismissed();
        // View 42 never started a session, so dismissing it is reported as a failure.
        AdViewController.dismiss(unshown);
        // Events arrive through posted tasks, so the looper must run before the log is read.
        AppRun.idle();
        assertEquals(List.of("41 shown", "41 clicked", "41 closed true", "42 failed ERROR"), events);

        shown.startSession(); // both ids are done: no one hears it
        AppRun.idle();
        // Still four events: after finishing, both ids have no listener left.
        assertEquals(4, events.size());
    }

    private AdViewController controller(int id) {
        View adView = new View(RuntimeEnvironment.getApplication());
        adView.setId(id);
        // Registration goes through Threads.post, keyed by the view id.
        Threads.post(new DispatchTask(id, new AdListener() {
            public void onShown() { events.add(id + " shown"); }
            public void onClicked() { events.add(id + " clicked"); }
            public void onClosed(boolean clicked) { events.add(id + " closed " + clicked); }
            public void onFailed(AdError error) { events.add(id + " failed " + error); }
        }));
        // The controller wraps the view whose id matches the registered listener in a fresh
        // container.
        return new AdViewController(new FrameLayout(adView.getContext()), adView, null);
    }
}
