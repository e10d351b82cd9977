/*
 * Runs as a foreground service whose worker thread drains the static pendingTasks queue. onCreate
 * posts the notification, enters the foreground, sets running and starts the worker. The worker
 * takes tasks from the queue while holding its lock, waits up to 100 ms when the queue is empty,
 * and runs each task outside the lock. onDestroy clears running, which ends the loop at its next
 * check.
 */
package com.callelin.zipfilemaker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import java.util.LinkedList;

/**
 * Foreground service that runs the queued tasks one after another on its own thread, until it is
 * stopped.
 */
public class MainService extends Service implements Runnable {
    /** Tasks to run; lock the list to touch it. */
    public static final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    private static final String CHANNEL = "main";
    private volatile boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // Notification channels exist from API 26 on, and there a notification needs a created
        // channel. Older releases use the builder without one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.drawable.ic_file_type_archive_1)
                .setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.saving_zip)).build();
        // The startForeground overload that takes a service type exists from API 29 on.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1, notification);
        }
        running = true;
        new Thread(this).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing the process, and the in-memory
        // queue is lost with the process.
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        while (running) {
            Runnable task;
            synchronized (pendingTasks) {
                task = pendingTasks.poll();
                if (task == null) {
                    try {
                        pendingTasks.wait(100);
                    } catch (InterruptedException e) {
                        // An interrupt ends the worker for good, even while running is still true.
                        return;
                    }
                    continue;
                }
            }
            // The task runs outside the synchronized block, so other threads can queue more tasks
            // meanwhile. A task that throws ends the worker thread.
            task.run();
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
