package app.ads;

import android.util.Base64;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.core.HttpClient;
import app.protobase.MessageBase;

/**
 * Sends events to the server's events address on its own queue thread.
 */
public final class EventUploader {
    static EventUploader instance;
    public final ScheduledExecutorService queue = Executors.newSingleThreadScheduledExecutor();

    public static synchronized EventUploader get() {
        if (instance == null) {
            instance = new EventUploader();
        }
        return instance;
    }

    /** GETs the events address with the event as its data parameter; true on a 2xx answer. */
    public boolean send(MessageBase event) throws Exception {
        String data = Base64.encodeToString(event.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return HttpClient.getInstance().fetch(Endpoints.EVENTS + "?data=" + data, null, false).code / 100 == 2;
    }
}
