/*
 * A named, typed, timestamped event written as fields 1 to 3; its builder type is
 * ConversionEventBuilder, so toBuilder gives a builder that has setName.
 */
package app.proto;

import app.protobase.MessageBase;
import app.protobase.MessageBuilder;

/**
 * Presence bits: 1 name, 2 eventType, 4 timestamp.
 */
public final class ConversionEvent extends MessageBase {
    public static final ConversionEvent DEFAULT_INSTANCE = new ConversionEvent();
    public int bitField0;
    public String name = "";
    public int eventType;
    public long timestamp;

    @Override
    protected Object[] fields() {
        // A zero eventType or timestamp, or an empty name, is not written.
        return new Object[]{this.name, this.eventType, this.timestamp};
    }

    @Override
    protected MessageBuilder createBuilder() {
        return new ConversionEventBuilder();
    }
}
