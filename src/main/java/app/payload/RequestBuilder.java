/*
 * Fills in a RequestMessage field by field; each setter first goes through ensureMutable, so a
 * built or default message is copied rather than changed.
 */
package app.payload;

import app.message.MessageSource;
import app.protobase.MessageBuilder;

public final class RequestBuilder extends MessageBuilder {
    /**
     * The cast holds when this builder came from RequestMessage.createBuilder.
     */
    private RequestMessage request() {
        ensureMutable();
        return (RequestMessage) this.message;
    }

    public void setName(String name) {
        request().name = name;
    }

    public void setVersion(int version) {
        request().version = version;
    }

    public void setPayload(MessageSource payload) {
        request().payload = payload;
    }

    public void setPackageName(String packageName) {
        request().packageName = packageName;
    }

    public void setLanguage(String language) {
        request().language = language;
    }

    public void setTime(long time) {
        request().time = time;
    }
}
