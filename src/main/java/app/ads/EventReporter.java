package app.ads;

import app.core.Threads;
import app.proto.ErrorEvent;
import app.proto.ErrorEventBuilder;

/** Hands ad events to their listeners and sends error events. */
public final class EventReporter {
    public static final EventReporter instance = new EventReporter();

    public static EventReporter get() {
        return instance;
    }

    /** Posts event to the listener registered under target's id. */
    public static void report(AdEventTarget target, AdEvent event) {
        Threads.post(new DispatchTask(event, target.id, 2));
    }

    /** A new error event of the given type. */
    public static ErrorEventBuilder newEvent(int type) {
        ErrorEventBuilder builder = (ErrorEventBuilder) ErrorEvent.DEFAULT_INSTANCE.newBuilder();
        builder.ensureMutable();
        ErrorEvent event = (ErrorEvent) builder.message;
        event.bits |= 1;
        event.type = type;
        return builder;
    }

    /** Sends the error event to the server's events address (EventUploader). */
    public void report(ErrorEventBuilder builder) {
        EventUploader uploader = EventUploader.get();
        uploader.queue.submit(new UploadTask(uploader, builder.build(), 10 * 1000L, 0));
    }
}
