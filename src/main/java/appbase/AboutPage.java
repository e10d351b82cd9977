/*
 * Builds the about page in its constructor. MainPage's frame gets this page's title and icon, its
 * menu button is hidden, and the about layout is inflated into the frame's content area before the
 * version line is filled in.
 */
package appbase;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.callelin.zipfilemaker.R;

import host.HostActivity;

/** The about page: app name, version and the link rows. */
public class AboutPage extends MainPage {
    public AboutPage() {
        HostActivity activity = ResourceText.getActivity();
        setTitle(R.string.option_about);
        setTitleIcon(R.drawable.ic_info_1);
        findViewById(R.id.appbase_btn_menu).setVisibility(View.INVISIBLE);
        View.inflate(activity, R.layout.appbase_about, findViewById(R.id.appbase_ll_content));
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Used when the package manager cannot find the app's own package.
            version = "?";
        }
        ((TextView) findViewById(R.id.appbase_tv_version)).setText(activity.getString(R.string.version, version));
    }
}
