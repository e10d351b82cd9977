/*
 * Builds request messages that share one format version: each create call starts a fresh builder
 * from the default request instance, then fills in the given name, this version and the message
 * source.
 */
package app.ads;

import app.message.MessageSource;
import app.payload.RequestBuilder;
import app.payload.RequestMessage;

/**
 * Makes requests of one format version: named, carrying a message.
 */
public final class RequestLoader {
    public final int version;

    public RequestLoader(int version) {
        this.version = version;
    }

    public RequestBuilder create(MessageSource source, String name) {
        RequestBuilder builder = (RequestBuilder) RequestMessage.DEFAULT_INSTANCE.toBuilder();
        builder.setName(name);
        builder.setVersion(version);
        builder.setPayload(source);
        return builder;
    }
}
