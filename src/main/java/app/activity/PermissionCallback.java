package app.activity;

/** What runs when a permission request ends: kind 0 when granted, 1 when denied. */
public final class PermissionCallback implements Runnable {
    public final int kind;
    public final Runnable task;

    public PermissionCallback(int kind, Runnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }
}
