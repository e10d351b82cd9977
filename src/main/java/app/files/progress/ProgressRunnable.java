package app.files.progress;

import dialog.CancellableDialog;

/** Shows "done / total" on a progress dialog (run on the main thread). */
public final class ProgressRunnable implements Runnable {
    public final CancellableDialog dialog;
    public final int total;
    public final int done;

    public ProgressRunnable(CancellableDialog dialog, int total, int done) {
        this.dialog = dialog;
        this.total = total;
        this.done = done;
    }

    @Override
    public final void run() {
        dialog.setProgress(done, total);
    }
}
