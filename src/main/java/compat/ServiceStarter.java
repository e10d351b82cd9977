package compat;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    /** Starts a service that goes into the foreground (API 26 and up). */
    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
