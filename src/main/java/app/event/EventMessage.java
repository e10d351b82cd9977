/*
 * Holds an event type as field 1 and an app id as field 2; presenceBits is kept on the object but
 * is never encoded.
 */
package app.event;

import app.protobase.MessageBase;

/**
 * An app event; presence bits: 1 eventType, 2 appId.
 */
public final class EventMessage extends MessageBase {
    public static final EventMessage DEFAULT_INSTANCE = new EventMessage();
    public int presenceBits;
    public int eventType;
    public int appId;

    @Override
    protected Object[] fields() {
        return new Object[]{this.eventType, this.appId};
    }
}
