/*
 * Reads the main page's menu labels through AppRun.menu and picks entries through AppRun.pickMenu,
 * checking what each one does. About and Premium version switch the page, and back returns to
 * CvMain. Share and Rate start intents carrying the store address, Save as starts a
 * create-document chooser, and Clear asks "Are you sure?". With the premium purchase recorded, the
 * menu loses only its Premium version entry.
 */
package com.callelin.zipfilemaker.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.cv.tasks.PremiumVersionScreen;
import host.AppRun;
import host.HostActivity;

/** The main page's menu and the About page. */
@RunWith(RobolectricTestRunner.class)
public class MenuAboutTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.callelin.zipfilemaker";

    @Test
    public void menuListsEntriesAndEachDoesWhatItSays() {
        HostActivity activity = AppRun.start();
        assertEquals(List.of("Save as", "Clear", "About", "Share", "Rate", "Premium version"), AppRun.menu(activity));

        AppRun.pickMenu(activity, "About");
        assertTrue(activity.page instanceof CvAbout);
        activity.onBackPressed();
        AppRun.pickMenu(activity, "Premium version");
        assertTrue(activity.page instanceof PremiumVersionScreen);
        activity.onBackPressed();
        assertTrue(activity.page instanceof CvMain);

        AppRun.pickMenu(activity, "Share");
        // Share goes through a chooser, so the send intent is that chooser's EXTRA_INTENT, while
        // Rate starts its view intent directly.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        AppRun.pickMenu(activity, "Rate");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());

        AppRun.pickMenu(activity, "Save as");
        // Save as starts the chooser for a result, so it is read from the for-result queue, not
        // from the plain started-activity one.
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        AppRun.pickMenu(activity, "Clear");
        assertTrue(AppRun.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Are you sure?"));
    }

    @Test
    public void menuHasNoPremiumEntryWhenPremium() {
        m.b_2.recordPurchase(RuntimeEnvironment.getApplication(), "com.callelin.zipfilemaker.premium");
        HostActivity activity = AppRun.start();
        assertEquals(List.of("Save as", "Clear", "About", "Share", "Rate"), AppRun.menu(activity));
    }

    @Test
    public void aboutShowsNameAndVersionAndHidesThreeRows() {
        HostActivity activity = AppRun.start();
        AppRun.pickMenu(activity, "About");
        List<String> texts = AppRun.texts(activity.findViewById(android.R.id.content));
        // texts skips views that are not VISIBLE and TextViews with empty text, so a list of
        // exactly these three texts shows that the other rows are hidden.
        assertEquals(List.of("About", "Zip File Maker", "Version 1.0"), texts);
    }
}
