/*
 * Runs one app action chosen by kind, always on the running activity from ResourceText. Kinds 5 to
 * 8 load an interstitial, open the about page, share the store link through a chooser, or open the
 * store page. Any other kind opens the premium page. As a dialog listener it ignores kind and
 * opens the premium page only for the positive button.
 */
package core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.callelin.zipfilemaker.R;
import com.callelin.zipfilemaker.cv.CvAbout;

import app.cv.tasks.PremiumVersionScreen;
import appbase.ResourceText;
import host.HostActivity;

/**
 * App action chosen by kind: 5 loads the interstitial, 6 opens About, 7 shares the store link,
 * 8 opens the store page, 9 opens the premium page. As the free-limit dialog's listener (kind 10)
 * its first button opens the premium page.
 */
public final class AppCallback implements Runnable, DialogInterface.OnClickListener {
    public final int kind;

    public AppCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        HostActivity activity = ResourceText.getActivity();
        // Built on every run, even for kinds that never use it; for a package named example.app it
        // ends in ?id=example.app.
        String storeLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (kind) {
            case 5:
                AppHelper.adManager.loadInterstitial();
                break;
            case 6:
                activity.showPage(new CvAbout());
                break;
            case 7: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, storeLink);
                // The chooser lets the user pick the sharing app each time, titled with the share
                // option's label.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.option_share)));
                break;
            }
            case 8:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                break;
            // Kind 9, and any kind not listed above, ends up here.
            default:
                activity.showPage(new PremiumVersionScreen());
                break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The other buttons only let the AlertDialog close, as it does on its own after any button
        // click.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ResourceText.getActivity().showPage(new PremiumVersionScreen());
        }
    }
}
