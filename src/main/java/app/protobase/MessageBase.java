package app.protobase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;

import app.codec.StreamEncoder;
import app.message.MessageSource;

/**
 * Base of the generated-style messages. A message handed out by build() or kept as a default
 * instance is not changed again: its builder copies it before the next write.
 */
public abstract class MessageBase implements Cloneable, MessageSource {

    /**
     * The field values in field-number order (field 1 first). Zero, false, "" and null are not
     * written; a MessageList is written as a repeated field.
     */
    protected abstract Object[] fields();

    /** A new builder of this message's builder type; its message is set by the caller. */
    protected MessageBuilder createBuilder() {
        return new MessageBuilder();
    }

    /** A builder of a new message of this type with every field at its default. */
    public final MessageBuilder newBuilder() {
        try {
            return getClass().getConstructor().newInstance().toBuilder();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A builder starting from this message's values. */
    public final MessageBuilder toBuilder() {
        MessageBuilder builder = createBuilder();
        builder.message = this;
        builder.shared = true;
        return builder;
    }

    /** A copy whose lists are its own. */
    public final MessageBase copy() {
        try {
            MessageBase copy = (MessageBase) clone();
            for (Field field : getClass().getFields()) {
                if (field.getType() == MessageList.class) {
                    field.set(copy, new MessageList<>((MessageList<?>) field.get(this)));
                }
            }
            return copy;
        } catch (CloneNotSupportedException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message in the protobuf wire format. */
    public final byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StreamEncoder out = new StreamEncoder(bytes, 256);
        try {
            Object[] values = fields();
            for (int i = 0; i < values.length; i++) {
                Iterable<?> items = values[i] instanceof MessageList ? (MessageList<?>) values[i] : Collections.singletonList(values[i]);
                for (Object value : items) {
                    writeField(out, i + 1, value);
                }
            }
            out.flushBuffer();
        } catch (IOException e) {
            // A byte array stream does not fail.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void writeField(StreamEncoder out, int number, Object value) throws IOException {
        if (value instanceof Boolean) {
            value = (Boolean) value ? 1 : 0;
        }
        if (value instanceof Integer || value instanceof Long) {
            long n = ((Number) value).longValue();
            if (n != 0) {
                out.writeLong(number << 3);
                out.writeLong(n);
            }
        } else if (value instanceof Double) {
            long bits = Double.doubleToLongBits((Double) value);
            if (bits != 0) {
                out.writeLong(number << 3 | 1);
                out.writeFixed64(bits);
            }
        } else if (value instanceof String) {
            if (!((String) value).isEmpty()) {
                out.writeLong(number << 3 | 2);
                out.writeString((String) value);
            }
        } else if (value instanceof MessageBase) {
            out.writeLong(number << 3 | 2);
            out.writeBytes(((MessageBase) value).toByteArray());
        }
    }
}
