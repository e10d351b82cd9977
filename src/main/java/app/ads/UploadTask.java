/*
 * Sends one event through the uploader and, when that fails, schedules a copy of itself on the
 * uploader's queue with the attempt number raised by one.
 */
package app.ads;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.util.concurrent.TimeUnit;

import app.protobase.MessageBase;

/**
 * Sends one event; a failed send is tried again after retryDelayMs (doubled each time), three tries
 * in all.
 */
public final class UploadTask implements Runnable {
    public final EventUploader uploader;
    public final MessageBase event;
    public final long retryDelayMs;
    public final int attempt;

    public UploadTask(EventUploader uploader, MessageBase event, long retryDelayMs, int attempt) {
        this.uploader = uploader;
        this.event = event;
        this.retryDelayMs = retryDelayMs;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        boolean sent;
        try {
            sent = uploader.send(event);
        } catch (Exception e) {
            // A thrown exception is logged and counted as a failed send, so it still reaches the
            // retry check below.
            SdkUtils.logError("event upload", e);
            sent = false;
        }
        // Starting at attempt 0 with delay d, retries run after d and then 2d; attempt 2 never
        // reschedules.
        if (!sent && attempt < 2) {
            uploader.queue.schedule(new UploadTask(uploader, event, retryDelayMs * 2, attempt + 1), retryDelayMs,
                    TimeUnit.MILLISECONDS);
        }
    }
}
