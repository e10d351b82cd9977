/*
 * An error's type and detail, encoded as fields 1 and 2; the bits field, where detail is 0x10, is
 * kept but not written.
 */
package app.proto;

import app.protobase.MessageBase;
import app.protobase.MessageBuilder;

/**
 * Presence bits: 1 type, 0x10 detail.
 */
public final class ErrorEvent extends MessageBase {
    public static final ErrorEvent DEFAULT_INSTANCE = new ErrorEvent();
    public int bits;
    public int type;
    public String detail = "";

    @Override
    protected Object[] fields() {
        return new Object[]{this.type, this.detail};
    }

    @Override
    protected MessageBuilder createBuilder() {
        return new ErrorEventBuilder();
    }
}
