package app.common;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.core.RunnableTask;

/**
 * Runs its runnables one at a time on the background pool, in order.
 */
public final class TaskQueue {
    public final ConcurrentLinkedQueue tasks = new ConcurrentLinkedQueue();
    /** Runnables waiting for their delay before they join tasks. */
    public final ConcurrentHashMap delayedTasks = new ConcurrentHashMap();
    /** When set, draining is posted to the main thread through drainTask. */
    public boolean postDrain;
    public final Runnable drainTask = this::scheduleNext;
    public RunnableTask runningTask;

    public TaskQueue(boolean postDrain) {
        this.postDrain = postDrain;
    }

    /** Starts the next runnable unless one is running. */
    public final synchronized void scheduleNext() {
        if (this.runningTask == null && !this.tasks.isEmpty()) {
            this.runningTask = new RunnableTask(this, (Runnable) this.tasks.poll());
            this.runningTask.executeTask();
        }
    }
}
