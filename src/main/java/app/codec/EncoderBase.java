package app.codec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Buffered writer of the wire format: base-128 varints, little-endian fixed 64-bit values and
 * length-prefixed bytes and UTF-8 strings. Subclasses say where the bytes go.
 */
public abstract class EncoderBase {
    public static final Logger logger = Logger.getLogger(EncoderBase.class.getName());
    public final byte[] buffer;
    /** Number of bytes held in buffer, not yet handed on. */
    public int position;

    protected EncoderBase(int bufferSize) {
        this.buffer = new byte[Math.max(bufferSize, 10)];
    }

    /** Hands the buffered bytes on and empties the buffer. */
    public abstract void flushBuffer() throws IOException;

    /** Hands bytes on directly; the buffer is empty when this is called. */
    protected abstract void writeThrough(byte[] bytes) throws IOException;

    /** Makes room for size bytes in the buffer. */
    public final void ensureCapacity(int size) throws IOException {
        if (this.buffer.length - this.position < size) {
            flushBuffer();
        }
    }

    /** Low 7-bit group first; a negative value takes 10 bytes. */
    public final void writeLong(long value) throws IOException {
        ensureCapacity(10);
        while ((value & ~0x7FL) != 0) {
            this.buffer[this.position++] = (byte) (value | 0x80);
            value >>>= 7;
        }
        this.buffer[this.position++] = (byte) value;
    }

    public final void writeFixed64(long value) throws IOException {
        ensureCapacity(8);
        for (int shift = 0; shift < 64; shift += 8) {
            this.buffer[this.position++] = (byte) (value >> shift);
        }
    }

    /** The length as a varint, then the bytes. */
    public final void writeBytes(byte[] bytes) throws IOException {
        writeLong(bytes.length);
        if (bytes.length <= this.buffer.length - this.position) {
            System.arraycopy(bytes, 0, this.buffer, this.position, bytes.length);
            this.position += bytes.length;
        } else {
            flushBuffer();
            writeThrough(bytes);
        }
    }

    public final void writeString(String value) throws IOException {
        writeBytes(value.getBytes(StandardCharsets.UTF_8));
    }
}
