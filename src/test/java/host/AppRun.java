package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.BillingHolder;
import app.billing.BillingState;

import app.core.FilePrefsStore;
import app.core.PrefsManager;

/** Starts the app as its launcher does and reads what it shows. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the app and waits until its startup task has connected billing (and refreshed the page). */
    public static HostActivity start() {
        BillingState before = BillingHolder.state;
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        waitFor(() -> BillingHolder.state != before);
        return activity;
    }

    /** Runs the main looper until done holds (bounded: about two seconds), then idles. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /** Clicks the page's menu button and returns the labels of the menu it shows. */
    public static List<String> menu(HostActivity activity) {
        activity.findViewById(com.callelin.zipfilemaker.R.id.appbase_btn_menu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            labels.add(dialog.getListView().getAdapter().getItem(i).toString());
        }
        return labels;
    }

    /** Opens the menu, picks the entry with this label and idles. */
    public static void pickMenu(HostActivity activity, String label) {
        int index = menu(activity).indexOf(label);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    /** Runs what is due on the main looper, after giving background work a moment to post. */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the prefs writes apply() scheduled (100 ms on, then on the pool); reopens the stores as a start does. */
    public static void restartPrefs() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PrefsManager prefs = PrefsManager.instance;
        for (FilePrefsStore store : new FilePrefsStore[] {prefs.local(), prefs.remote(), prefs.config}) {
            for (int i = 0; i < 200 && store.writeCounter.get() > Math.max(0, store.flushedCounter.get()); i++) {
                Thread.sleep(10);
            }
        }
        FilePrefsStore.instances.clear();
        PrefsManager.init(prefs.context);
    }

    /** The texts of every shown TextView (buttons included) under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
