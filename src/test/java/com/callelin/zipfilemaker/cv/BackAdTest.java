/*
 * Checks what a back press on the main page shows, reading the newest dialog after idling the main
 * looper. In the free state the first back shows an "Ad" dialog whose Close button dismisses it
 * and finishes the activity. A later back still finds that same dialog as the latest, so no second
 * ad appears. A recorded premium purchase, or the remote "iskip" value "1", leaves no dialog at
 * all.
 */
package com.callelin.zipfilemaker.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.PrefsEditor;
import app.core.PrefsManager;
import host.AppRun;
import host.HostActivity;

/** Back on the main page shows the interstitial once, in the free version only. */
@RunWith(RobolectricTestRunner.class)
public class BackAdTest {
    /**
     * Idling lets the ad answer, which is posted to the main thread, arrive before the dialog is
     * read; null means no dialog was shown.
     */
    private static AlertDialog back(HostActivity activity) {
        activity.onBackPressed();
        AppRun.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backShowsTheAdOnceInTheFreeVersion() {
        HostActivity activity = AppRun.start();
        AlertDialog ad = back(activity);
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertFalse(ad.isShowing());
        assertTrue(activity.isFinishing());

        assertSame(ad, back(activity));
    }

    @Test
    public void noAdWhenPremium() {
        m.b_2.recordPurchase(RuntimeEnvironment.getApplication(), "com.callelin.zipfilemaker.premium");
        assertNull(back(AppRun.start()));
    }

    @Test
    public void noAdWhenTheRemoteSkipChanceIsOne() {
        HostActivity activity = AppRun.start();
        new PrefsEditor(PrefsManager.instance.remote()).putString("iskip", "1").apply();
        assertNull(back(activity));
    }
}
