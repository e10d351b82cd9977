package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encoder writing to an OutputStream through its buffer. Call flushBuffer() when done.
 */
public final class StreamEncoder extends EncoderBase {
    public final OutputStream out;

    public StreamEncoder(OutputStream out, int bufferSize) {
        super(bufferSize);
        this.out = out;
    }

    @Override
    public void flushBuffer() throws IOException {
        this.out.write(this.buffer, 0, this.position);
        this.position = 0;
    }

    @Override
    protected void writeThrough(byte[] bytes) throws IOException {
        this.out.write(bytes);
    }
}
