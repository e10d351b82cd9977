/*
 * Background task that runs one runnable for a TaskQueue. When done, it clears the queue's running
 * task and asks the queue to schedule its next one.
 */
package app.core;

import app.common.TaskQueue;

public final class RunnableTask extends BackgroundTask {
    public final TaskQueue callbackQueue;
    public final Runnable runnable;

    public RunnableTask(TaskQueue taskQueue, Runnable runnable) {
        this.callbackQueue = taskQueue;
        this.runnable = runnable;
    }

    @Override
    public final Object doInBackground() {
        this.runnable.run();
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        TaskQueue queue = this.callbackQueue;
        // runningTask is cleared before scheduleNext, so the queue sees itself as idle when it
        // picks the next task.
        queue.runningTask = null;
        queue.scheduleNext();
    }
}
