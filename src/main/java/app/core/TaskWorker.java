package app.core;

import java.util.concurrent.Callable;

/**
 * Runs the task's doInBackground on the pool and posts the result to the main thread.
 */
public final class TaskWorker implements Callable {
    public final BackgroundTask task;
    public Object[] params;

    public TaskWorker(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.pending.set(true);
        Object result = task.doInBackground();
        postResult(result);
        return result;
    }

    /** Posts onPostExecute once; the task is then finished (status 3). */
    public void postResult(Object result) {
        if (task.finished.compareAndSet(false, true)) {
            Threads.post(() -> {
                task.status = 3;
                task.onPostExecute(result);
            });
        }
    }
}
