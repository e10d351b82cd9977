package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.play_billing.SdkUtils;

import app.proto.AdInfo;

/**
 * Opens what an ad points at in the app that handles its address.
 */
public final class AdLauncher {
    /**
     * Opens the ad's address from the current activity, or from the app context when
     * fromBackground is set or no activity is showing.
     */
    public static void open(AdInfo info, boolean fromBackground) {
        Activity activity = FileUtils.currentActivity;
        openUrl(fromBackground || activity == null ? SdkUtils.getContext() : activity, info.url);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SdkUtils.logWarning("No app opens " + url);
        }
    }
}
