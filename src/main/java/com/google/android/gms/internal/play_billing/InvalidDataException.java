package com.google.android.gms.internal.play_billing;

import java.io.IOException;

/**
 * Encoded data is malformed or cut short (the codec's invalid-data exception).
 */
public final class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }

    public static InvalidDataException invalidData() {
        return new InvalidDataException("Invalid encoded data");
    }
}
