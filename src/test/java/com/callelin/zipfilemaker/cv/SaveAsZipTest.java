/*
 * Runs the whole Save as zip path: the button opens a create-document chooser, the test feeds back
 * its result and answers the notification permission request. The started MainService is then
 * driven until it asks to stop itself. The @Before method fills the zip folder with a nested file,
 * an empty folder and a top-level file, so a complete archive holds three entries. Tests read the
 * output zip and the dialogs shown: a progress dialog, then Done or Error.
 */
package com.callelin.zipfilemaker.cv;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import com.callelin.zipfilemaker.MainService;
import com.callelin.zipfilemaker.R;

import host.AppRun;
import host.HostActivity;

/** Save as zip through the create-document picker, the permission and MainService. */
@RunWith(RobolectricTestRunner.class)
public class SaveAsZipTest {
    private HostActivity activity;
    private File out;

    @Before
    public void folderWithNestedFileAndEmptyFolder() throws Exception {
        activity = AppRun.start();
        File zipDir = new File(activity.getFilesDir(), "zip");
        new File(zipDir, "a").mkdirs();
        new File(zipDir, "empty").mkdirs();
        Files.write(new File(zipDir, "a/b.txt").toPath(), "nested".getBytes());
        Files.write(new File(zipDir, "top.txt").toPath(), "top".getBytes());
        // The output goes to the cache folder, outside the zip folder being archived.
        out = new File(activity.getCacheDir(), "out.zip");
    }

    @Test
    public void saveAsZipWritesEveryFileAndFolderThenDone() throws Exception {
        export(Uri.fromFile(out), true, null);
        try (ZipFile zip = new ZipFile(out)) {
            List<String> names = new ArrayList<>();
            Collections.list(zip.entries()).forEach(e -> names.add(e.getName()));
            // The empty folder becomes a directory entry ending in "/", and each file keeps its
            // path relative to the zip folder.
            assertEquals(List.of("a/b.txt", "empty/", "top.txt"), names);
            assertEquals("nested", new String(zip.getInputStream(zip.getEntry("a/b.txt")).readAllBytes()));
            assertEquals("top", new String(zip.getInputStream(zip.getEntry("top.txt")).readAllBytes()));
        }
        // The first dialog shown is the progress dialog. Its last message names top.txt as "2 /
        // 3", and it is dismissed before the Done dialog appears.
        AlertDialog progress = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Saving zip", shadowOf(progress).getTitle().toString());
        assertEquals("2 / 3\n\"top.txt\"", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        assertEquals("Done", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void deniedNotificationPermissionStillWritesTheZip() throws Exception {
        // Even with the permission denied, the service is started and writes all three entries.
        export(Uri.fromFile(out), false, null);
        try (ZipFile zip = new ZipFile(out)) {
            assertEquals(3, zip.size());
        }
        assertEquals("Done", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void unopenableOutputShowsErrorAndStopsService() throws Exception {
        // A file under a folder that does not exist cannot be opened. The only dialog shown is
        // then Error, with the exception name in its message, and export still sees the service
        // ask to stop.
        export(Uri.fromFile(new File(activity.getCacheDir(), "missing/out.zip")), null, null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertTrue(shadowOf(error).getMessage().toString().contains("FileNotFoundException"));
    }

    @Test
    public void cancelStopsBeforeTheNextFile() throws Exception {
        Uri uri = Uri.parse("content://test/out.zip");
        CountDownLatch cancelled = new CountDownLatch(1);
        // Every byte written waits on the latch, so the service's writing blocks inside the first
        // file until the test has pressed Cancel.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream() { // the first file waits for Cancel
            @Override
            public synchronized void write(int b) {
                try {
                    cancelled.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                super.write(b);
            }
        };
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, bytes);
        export(uri, true, () -> {
            // Waits up to 50 idles for the progress dialog, presses its negative button and only
            // then releases the latch, so the first file can finish.
            for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
                AppRun.idle();
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            AppRun.idle();
            cancelled.countDown();
        });
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Only the first entry, a/b.txt, reaches the stream, which means cancelling took effect
        // before the next file.
        assertEquals("a/b.txt", zip.getNextEntry().getName());
        assertNull(zip.getNextEntry());
    }

    /**
     * Clicks Save as zip, picks output, answers the notification permission request (grant null:
     * granted beforehand, no request), then runs the started MainService (and during) until it
     * asks to stop.
     */
    private void export(Uri output, Boolean grant, Runnable during) throws Exception {
        ShadowApplication app = shadowOf(activity.getApplication());
        if (grant == null) {
            // With grant null the permission is held before the click, so no request is expected
            // later.
            app.grantPermissions(POST_NOTIFICATIONS);
        }
        activity.findViewById(R.id.btn_save_as_zip).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent create = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        // The suggested title must be eight digits, an underscore, six digits and ".zip".
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).matches("\\d{8}_\\d{6}\\.zip"));
        // Feeding back RESULT_OK with the chosen Uri as data moves the app on to the permission
        // step checked below.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(output));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant != null) {
            assertArrayEquals(new String[] {POST_NOTIFICATIONS}, request.requestedPermissions);
            if (grant) {
                app.grantPermissions(POST_NOTIFICATIONS);
            } else {
                app.denyPermissions(POST_NOTIFICATIONS);
            }
            // The callback gets the same request code and permissions, so the app carries on as it
            // would after a real answer.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        } else {
            assertNull(request);
        }
        Intent start = app.getNextStartedService();
        assertEquals(MainService.class.getName(), start.getComponent().getClassName());
        // The service is built from the intent the activity started, created and sent one start
        // command; the channel of its foreground notification must already exist.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel(
                shadowOf(service.get()).getLastForegroundNotification().getChannelId()));
        if (during != null) {
            during.run();
        }
        Intent stop = null;
        // The writing runs apart from the test thread, so the test polls for up to about ten
        // seconds (500 × 20 ms) for the stop request.
        for (int i = 0; i < 500 && stop == null; i++) {
            Thread.sleep(20);
            stop = app.getNextStoppedService();
        }
        assertEquals(start.getComponent(), stop.getComponent());
        // Destroying the service and idling runs whatever is still pending before the tests read
        // the dialogs.
        service.destroy();
        AppRun.idle();
    }
}
