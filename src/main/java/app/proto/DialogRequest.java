/*
 * A message with no fields, so toByteArray returns zero bytes.
 */
package app.proto;

import app.protobase.MessageBase;

public final class DialogRequest extends MessageBase {
    public static final DialogRequest DEFAULT_INSTANCE = new DialogRequest();

    @Override
    protected Object[] fields() {
        return new Object[0];
    }
}
