/*
 * Acts on a URI picked by the user according to the kind fixed at construction. For EXPORT_URI it
 * builds CvExportTasks for the granted and denied outcomes. It asks for the notification
 * permission if that is missing, and otherwise runs the granted task on the UI thread. The file,
 * folder and unknown kinds pass the URI to main.addUris. Permission requests use static state in
 * PermissionRequests: a request-code counter and three pending lists that are filled together.
 */
package app.cv.tasks;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.callelin.zipfilemaker.cv.CvMain;

import app.activity.PermissionCallback;
import app.activity.PermissionRequests;
import app.files.UriCallback;

import java.util.Vector;

public final class CvUriCallback implements UriCallback {


    public static final int EXPORT_URI = 0;
    public static final int ADD_FILE_URI = 1;
    public static final int ADD_FOLDER_URI = 2;

    public final int kind;
    public final CvMain main;


    public CvUriCallback(CvMain main, int kind) {
        super();
        this.kind = kind;
        this.main = main;
    }




    @Override
    public final void onUriPicked(Uri uri) {
        switch (kind) {
            case EXPORT_URI: {
                // Both outcomes queue the same file copy, since kinds 0 and 1 act alike in
                // CvExportTask, so the step goes ahead whether or not notifications are allowed.
                Runnable onGranted = new CvExportTask(main, uri, 0);

                Runnable onDenied = new CvExportTask(main, uri, 1);

                String[] perms = new String[] {Manifest.permission.POST_NOTIFICATIONS};

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Activity act = PermissionRequests.activity;
                    Vector<String> toRequest = new Vector<>();
                    for (String permission : perms) {
                        // Only permissions not yet granted are collected into toRequest; an empty
                        // result skips the request entirely.
                        boolean have = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionRequests.activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                        if (!have) {
                            toRequest.add(permission);
                        }
                    }
                    String[] permArray = toRequest.toArray(new String[0]);
                    if (permArray.length != 0) {
                        // The code and the granted and denied callbacks are appended together
                        // under the pendingCodes lock, so the three lists stay aligned by index.
                        int requestCode = PermissionRequests.nextRequestCode;
                        PermissionCallback pb1 = new PermissionCallback(0, onGranted);
                        PermissionCallback pb2 = new PermissionCallback(1, onDenied);
                        synchronized (PermissionRequests.pendingCodes) {
                            PermissionRequests.pendingCodes.add(requestCode);
                            PermissionRequests.pendingGranted.add(pb1);
                            PermissionRequests.pendingDenied.add(pb2);
                        }
                        PermissionRequests.activity.requestPermissions(permArray, requestCode);
                        // The counter advances after each request; if incrementing past
                        // Integer.MAX_VALUE wraps it negative, it restarts at 0, so codes stay
                        // non-negative.
                        PermissionRequests.nextRequestCode++;
                        if (PermissionRequests.nextRequestCode < 0) { // overflow
                            PermissionRequests.nextRequestCode = 0;
                        }
                        // Returning here leaves onGranted unrun for now; only the registered
                        // callbacks remain for the permission result.
                        return;
                    }
                }
                // nothing to request: proceed right away
                PermissionRequests.activity.runOnUiThread(onGranted);

                break;
            }
            // The file, folder and unknown kinds wrap the single URI in a one-element array for
            // addUris.
            case ADD_FILE_URI:
            case ADD_FOLDER_URI:
            default: {
                main.addUris(new Uri[] {uri});
                break;
            }
        }
    }


}
