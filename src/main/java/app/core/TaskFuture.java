package app.core;

import java.util.concurrent.FutureTask;

/**
 * A task that ends before its worker ran still posts a (null) result.
 */
public final class TaskFuture extends FutureTask {
    public final BackgroundTask task;
    public final TaskWorker worker;

    public TaskFuture(BackgroundTask task, TaskWorker worker) {
        super(worker);
        this.task = task;
        this.worker = worker;
    }

    @Override
    protected void done() {
        if (!task.pending.get()) {
            worker.postResult(null);
        }
    }
}
