package appbase;

import android.util.Log;

import app.core.Threads;
import app.ui.MessageTask;
import dialog.CancellableDialog;
import host.HostActivity;

/**
 * Static access to the running activity, its strings and the main thread: messages and the end
 * of a background task are posted there.
 */
public final class ResourceText {
    /** The running activity; HostActivity sets it at start. */
    public static HostActivity activity;

    public static HostActivity getActivity() {
        return activity;
    }

    public static String getString(int id) {
        return activity.getString(id);
    }

    public static void post(Runnable task) {
        Threads.post(task);
    }

    public static void showToast(String message) {
        post(new MessageTask(message, 0));
    }

    public static void showError(String message) {
        post(new MessageTask(message, 2));
    }

    /** Logs a failure and shows it. */
    public static void report(String message) {
        Log.w("ResourceText", message);
        showError(message);
    }

    /** Closes the progress dialog of a finished background task. */
    public static void endTask(CancellableDialog dialog) {
        post(dialog::dismiss);
    }
}
