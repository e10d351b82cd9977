/*
 * Names each new thread "BackgroundTask #n", with n counting up from 1, and marks it daemon so it
 * never keeps the JVM running.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "BackgroundTask #" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
