package host;

/** Runs a task on the thread it is given to (kind 2: the startup task). */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    public TaskRunnable(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }
}
