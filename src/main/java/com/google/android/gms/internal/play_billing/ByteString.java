package com.google.android.gms.internal.play_billing;

/**
 * Immutable string of bytes.
 */
public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The size. */
    public int size() {
        return this.bytes.length;
    }

    /** The byte at index. */
    public byte byteAt(int index) {
        return this.bytes[index];
    }
}
