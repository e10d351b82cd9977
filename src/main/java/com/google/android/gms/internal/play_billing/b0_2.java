package com.google.android.gms.internal.play_billing;

/**
 * Immutable string of bytes.
 */
public final class b0_2 {
    private final byte[] bytes;

    public b0_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The size. */
    public int j() {
        return this.bytes.length;
    }

    /** The byte at index. */
    public byte h(int index) {
        return this.bytes[index];
    }
}
