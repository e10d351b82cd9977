/*
 * Encodes maxValue alone as field 1; bits is held but not written, and a zero maxValue is omitted.
 */
package app.proto;

import app.protobase.MessageBase;

/**
 * Presence bit 8: maxValue.
 */
public final class ViewStats extends MessageBase {
    public static final ViewStats DEFAULT_INSTANCE = new ViewStats();
    public int bits;
    public int maxValue;

    @Override
    protected Object[] fields() {
        return new Object[]{this.maxValue};
    }
}
