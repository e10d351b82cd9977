/*
 * Base class for one-shot tasks that run on a shared fixed thread pool. A subclass supplies
 * doInBackground and onPostExecute. executeTask stores the call's parameters on the worker and
 * submits the task's future to the pool. The status field lets a task be started only once.
 */
package app.core;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.enums.EnumUtils;

public abstract class BackgroundTask {
    public static volatile ExecutorService executor;
    // 1 = pending, 2 = running
    public volatile int status = 1;
    public final AtomicBoolean pending = new AtomicBoolean();
    public final AtomicBoolean finished = new AtomicBoolean();
    public final TaskWorker worker = new TaskWorker(this);
    public final TaskFuture future = new TaskFuture(this, this.worker);

    static {
        TaskThreadFactory threadFactory = new TaskThreadFactory();
        // Pool size is twice the core count, clamped to between 4 and 16 threads: 1 core gives 4
        // threads, 4 cores give 8, and 12 cores give 16 rather than 24.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.min(16, Math.max(4, SystemUtils.getInstance().getCoreCount() * 2)), threadFactory);
        new LinkedList();
        executor = newFixedThreadPool;
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public abstract Object doInBackground();

    public abstract void onPostExecute(Object obj);

    public final void executeTask(Object... params) {
        Executor taskExecutor = executor;
        // Only status 1 may start. A second call finds status 2 and goes through
        // TaskStatusMap.switchMap, whose cases 1 and 2 throw.
        if (this.status != 1) {
            switch (TaskStatusMap.switchMap[EnumUtils.ordinal(this.status)]) {
                case 1:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case 2:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        // Status is set before the parameters are stored, and the parameters are stored before the
        // future is submitted, so they are in place when the worker runs.
        this.status = 2;
        this.worker.params = params;
        taskExecutor.execute(this.future);
    }
}
