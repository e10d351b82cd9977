package com.google.android.gms.internal.play_billing;

import java.io.IOException;

/**
 * Encoded data is malformed or cut short (the codec's invalid-data exception).
 */
public final class w0_2 extends IOException {
    public w0_2(String message) {
        super(message);
    }

    public static w0_2 a() {
        return new w0_2("Invalid encoded data");
    }
}
