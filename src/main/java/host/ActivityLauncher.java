package host;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/** Starts an activity for a result; HostActivity hands the result to the holder's listener. */
public final class ActivityLauncher {
    public static final HashMap<Integer, ResultHolder> pending = new HashMap<>();
    public static int nextRequestCode = 1;

    public static void launch(Activity activity, Intent intent, ResultHolder holder) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, holder);
        activity.startActivityForResult(intent, requestCode);
    }
}
