/*
 * Runnable that moves a runnable into a TaskQueue and then triggers the queue. Mode 0 simply
 * appends it. Any other mode first removes it from the queue's delayed-task map, which promotes a
 * delayed entry into the ready queue.
 */
package app.core;

import java.util.Map;
import java.util.Queue;

import app.common.TaskQueue;

public final class CallbackQueueTask implements Runnable {
    public final int mode;
    public final TaskQueue callbackQueue;
    public final Runnable runnable;

    public CallbackQueueTask(TaskQueue taskQueue, Runnable runnable, int mode) {
        this.mode = mode;
        this.callbackQueue = taskQueue;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Runnable runnable = this.runnable;
        TaskQueue queue = this.callbackQueue;
        switch (mode) {
            case 0:
                ((Queue) queue.tasks).add(runnable);
                // With postDrain set, draining is posted through AppEnvironment as
                // queue.drainTask. Otherwise the queue starts its next task directly.
                if (queue.postDrain) {
                    AppEnvironment.instance.post(queue.drainTask);
                    return;
                } else {
                    queue.scheduleNext();
                    return;
                }
            default:
                ((Map) queue.delayedTasks).remove(runnable);
                ((Queue) queue.tasks).add(runnable);
                if (queue.postDrain) {
                    AppEnvironment.instance.post(queue.drainTask);
                    return;
                } else {
                    queue.scheduleNext();
                    return;
                }
        }
    }
}
