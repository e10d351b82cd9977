/*
 * Runnable with two uses, picked by kind. Kind 0 treats packageName as a package to launch and
 * starts its launch activity in a new task. Any other kind stores packageName as the prefixed
 * instance id in local prefs. Launch failures, and packages without a launch intent, are ignored.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.util.List;

import app.core.FilePrefsStore;
import app.core.InstalledApps;
import app.core.PrefsEditor;
import app.core.PrefsManager;

/**
 * Launches an installed package, or stores the prefixed instance id.
 */
public final class PackageTask implements Runnable {

    public final int kind;
    public final String packageName;


    public PackageTask(String packageName, int kind) {
        this.kind = kind;
        this.packageName = packageName;
    }


    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Makes sure the installed-apps holder is initialized.
                List installed = InstalledApps.packages;
                Context context = SdkUtils.appContext;
                Intent intent = null;

                try {
                    PackageManager packageManager = SdkUtils.getContext().getPackageManager();

                    // getLaunchIntentForPackage returns null for packages that aren't installed or
                    // have no launcher activity, and then nothing is started.
                    intent = packageManager.getLaunchIntentForPackage(this.packageName);
                } catch (Exception e) {
                    // ignore
                }

                if (intent != null) {
                    try {
                        // Starting an activity from a context that isn't an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                    catch (Exception e) {
                        // ignore
                    }
                }

                break;

            default:
                FilePrefsStore prefs = PrefsManager.instance.local();
                PrefsEditor editor = new PrefsEditor(prefs);

                // In this branch, packageName holds the value saved under
                // prefixed_instance_id_key, and PrefsManager.apply commits the edit.
                editor.putString("prefixed_instance_id_key", this.packageName);
                PrefsManager.apply(editor);
                break;
        }
    }

}
