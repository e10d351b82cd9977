/*
 * Runnable with two roles for a FilePrefsStore. Mode 1 is the delayed trigger posted after edits,
 * and mode 0 performs the file write.
 */
package app.core;

import com.google.android.gms.internal.play_billing.SdkUtils;

public final class PrefsWriteTask implements Runnable {
    public final int mode;
    public final FilePrefsStore owner;

    public PrefsWriteTask(FilePrefsStore filePrefsStore, int mode) {
        this.mode = mode;
        this.owner = filePrefsStore;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FilePrefsStore owner = this.owner;
        switch (mode) {
            case 0:
                try {
                    FilePrefsStore.writeToFile(owner, owner.file);
                    return;
                } catch (Exception e) {
                    // Write failures are only logged. flushedCounter is left unchanged, so the
                    // next flush retries.
                    SdkUtils.logError("Couldn't write to " + owner.file, e);
                    return;
                }
            default:
                // dirty is cleared before the write is queued. An edit arriving during the write
                // therefore posts a new trigger, and its version is written by that later flush.
                owner.dirty.set(false);
                BackgroundTask.execute(owner.writeTask);
                return;
        }
    }
}
