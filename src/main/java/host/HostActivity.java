/*
 * Hosts the app as one activity that swaps page views in and out. onCreate publishes the activity
 * into static holders before it builds the main page, so those holders are filled while the page
 * is constructed. Activity results go by request code to holders in ActivityLauncher.pending.
 * Permission results go to callbacks queued in the three parallel lists of PermissionRequests.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.callelin.zipfilemaker.cv.CvMain;
import com.google.android.gms.internal.play_billing.SdkUtils;

import app.activity.PermissionCallback;
import app.activity.PermissionRequests;
import app.ads.FileUtils;
import app.core.PrefsManager;
import appbase.MainPage;
import appbase.ResourceText;

/**
 * The launcher activity. It sets the holders the code reads, loads the prefs and shows the main
 * page; other pages are shown in its place and return to it on back.
 */
public class HostActivity extends Activity {
    /**
     * The first page built, kept reachable while other pages are shown.
     */
    public MainPage mainPage;
    /**
     * The page currently displayed; back presses are offered to it first.
     */
    public MainPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These assignments come before CvMain is constructed, so the holders are already set
        // while it builds.
        FileUtils.currentActivity = this;
        FileUtils.resumedActivity = this;
        PermissionRequests.activity = this;
        ResourceText.activity = this;
        SdkUtils.appContext = getApplicationContext();
        PrefsManager.init(this);
        showPage(mainPage = new CvMain());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the resumed-activity holder back at this activity each time it returns to the
        // foreground.
        FileUtils.resumedActivity = this;
    }

    public final void showPage(MainPage page) {
        this.page = page;
        setContentView(page.view);
        page.refreshUi();
    }

    @Override
    public void onBackPressed() {
        // Only when the page declines the back press does the default behaviour run.
        if (!page.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the entry means a request code fires at most once. Unknown codes and holders
        // without a listener are ignored.
        ResultHolder holder = ActivityLauncher.pending.remove(requestCode);
        if (holder != null && holder.listener != null) {
            holder.listener.onResult(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        // The codes, granted and denied lists share indexes, so all three lose the same index
        // under one lock.
        synchronized (PermissionRequests.pendingCodes) {
            int i = PermissionRequests.pendingCodes.indexOf(requestCode);
            if (i < 0) {
                return;
            }
            PermissionRequests.pendingCodes.remove(i);
            PermissionCallback granted = PermissionRequests.pendingGranted.remove(i);
            callback = PermissionRequests.pendingDenied.remove(i);
            // An empty result array counts as denied; otherwise every entry must be
            // PERMISSION_GRANTED. For example, {GRANTED, DENIED} selects the denied callback.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                callback = granted;
            }
        }
        // Runs outside the lock, so the callback may queue new requests.
        callback.run();
    }
}
