package app.activity;

import android.app.Activity;

import java.util.Vector;

/**
 * Pending permission requests: request code and its granted/denied callbacks at the same
 * positions, changed under the pendingCodes lock.
 */
public final class PermissionRequests {
    public static Activity activity;
    public static int nextRequestCode;
    public static final Vector<Integer> pendingCodes = new Vector<>();
    public static final Vector<PermissionCallback> pendingGranted = new Vector<>();
    public static final Vector<PermissionCallback> pendingDenied = new Vector<>();
}
