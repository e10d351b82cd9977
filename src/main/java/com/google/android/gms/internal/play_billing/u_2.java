/*
 * Writes billing messages to the Android log at warning level.
 */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Billing log. */
public final class u_2 {

    public static void e(String tag, String msg) {
        Log.w(tag, msg);
    }
}
