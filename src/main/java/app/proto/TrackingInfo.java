/*
 * A message with no fields; it encodes to an empty byte array.
 */
package app.proto;

import app.protobase.MessageBase;

public final class TrackingInfo extends MessageBase {
    public static final TrackingInfo defaultInstance = new TrackingInfo();

    @Override
    protected Object[] fields() {
        return new Object[0];
    }
}
