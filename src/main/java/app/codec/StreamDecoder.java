/*
 * Decodes varints and length-prefixed UTF-8 strings from an input stream, taking only the bytes
 * each value needs.
 */
package app.codec;

import com.google.android.gms.internal.play_billing.InvalidDataException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.ads.FileUtils;

/**
 * Reads what an EncoderBase writes. Data cut short, an overlong varint or malformed UTF-8 throws
 * InvalidDataException.
 */
public final class StreamDecoder {
    public final InputStream in;

    public StreamDecoder(InputStream in) {
        this.in = in;
    }

    public long readLong() throws IOException {
        long value = 0;
        // Each byte adds its low 7 bits at the next shift, and a byte below 0x80 ends the value:
        // 0xAC 0x02 gives 44 + 2*128 = 300. Ten bytes without an end byte throw.
        for (int shift = 0; shift < 64; shift += 7) {
            int b = this.in.read();
            if (b < 0) {
                throw InvalidDataException.invalidData();
            }
            value |= (long) (b & 0x7F) << shift;
            if (b < 0x80) {
                return value;
            }
        }
        throw InvalidDataException.invalidData();
    }

    public String readString() throws IOException {
        long left = readLong();
        // A negative length, which comes from a 10-byte varint, or one beyond int range is
        // rejected before anything is read.
        if (left < 0 || left > Integer.MAX_VALUE) {
            throw InvalidDataException.invalidData();
        }
        // Read in chunks, so a corrupt length fails at the end of the data instead of allocating.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        while (left > 0) {
            // read may return fewer bytes than asked for, so the loop subtracts only what actually
            // arrived.
            int n = this.in.read(chunk, 0, (int) Math.min(left, chunk.length));
            if (n < 0) {
                throw InvalidDataException.invalidData();
            }
            out.write(chunk, 0, n);
            left -= n;
        }
        return decodeUtf8(out.toByteArray());
    }

    /** Strict UTF-8: overlong forms, surrogates and cut sequences throw. */
    public static String decodeUtf8(byte[] bytes) throws InvalidDataException {
        // One char per byte is always enough, since no UTF-8 sequence yields more chars than it
        // has bytes.
        char[] chars = new char[bytes.length];
        int count = 0;
        int n = bytes.length;
        for (int i = 0; i < n; ) {
            byte first = bytes[i++];
            if (FileUtils.isAscii(first)) {
                chars[count++] = (char) first;
            } else if (first < -32) {
                if (i >= n) {
                    throw InvalidDataException.invalidData();
                }
                FileUtils.decodeTwoByteUtf8(first, bytes[i++], chars, count++);
            } else if (first < -16) {
                if (i + 1 >= n) {
                    throw InvalidDataException.invalidData();
                }
                FileUtils.decodeThreeByteUtf8(first, bytes[i++], bytes[i++], chars, count++);
            } else {
                // A four-byte form needs three more bytes and fills two chars, a surrogate pair,
                // hence count += 2.
                if (i + 2 >= n) {
                    throw InvalidDataException.invalidData();
                }
                FileUtils.decodeFourByteUtf8(first, bytes[i++], bytes[i++], bytes[i++], chars, count);
                count += 2;
            }
        }
        return new String(chars, 0, count);
    }
}
