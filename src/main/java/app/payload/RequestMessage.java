package app.payload;

import app.message.MessageSource;
import app.protobase.MessageBase;
import app.protobase.MessageBuilder;

/**
 * A request to the ad server: its name and format version, the message it carries, and what it
 * says about the app.
 */
public final class RequestMessage extends MessageBase {
    public static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();
    public String name = "";
    public int version;
    public MessageSource payload;
    public String packageName = "";
    public String language = "";
    public long time;

    @Override
    protected Object[] fields() {
        return new Object[]{this.name, this.version, this.payload, this.packageName, this.language, this.time};
    }

    @Override
    protected MessageBuilder createBuilder() {
        return new RequestBuilder();
    }
}
