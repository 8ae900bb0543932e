/*
 * Static QR encoding helpers: a table from ASCII code to alphanumeric-mode value, and a test for
 * text that encodes entirely to two-byte Shift_JIS characters.
 */
package qrencoder;

import java.nio.charset.Charset;

/**
 * The two QR encoder helpers UserSession's text-encoding role reads. They are zxing's
 * Encoder.ALPHANUMERIC_TABLE and Encoder.isOnlyDoubleByteKanji, which zxing keeps package-private,
 * so they are given here with the same values and rule.
 */
public final class EncodeUtil {
    /** Code of each ASCII char below 0x60 in QR alphanumeric mode, -1 when it has none. */
    public static final int[] alphanumericTable = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            36, -1, -1, -1, 37, 38, -1, -1, -1, -1, 39, 40, -1, 41, 42, 43,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 44, -1, -1, -1, -1, -1,
            -1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, -1, -1, -1, -1, -1,
    };

    private EncodeUtil() {
    }

    /** Whether the text is made only of double-byte Shift_JIS kanji. */
    public static boolean isKanji(String content) {
        // When the runtime lacks Shift_JIS, the text is reported as not kanji instead of throwing.
        if (!Charset.isSupported("Shift_JIS")) {
            return false;
        }
        byte[] bytes = content.getBytes(Charset.forName("Shift_JIS"));
        int length = bytes.length;
        // An odd byte count cannot be all two-byte characters, so a text that encodes to 5 bytes
        // is rejected at once.
        if (length % 2 != 0) {
            return false;
        }
        // Only the first byte of each pair is checked, against the two ranges below; the second
        // byte is never examined.
        for (int i = 0; i < length; i += 2) {
            // Masking with 0xFF turns Java's signed byte into 0–255, so the range checks compare
            // unsigned values.
            int byte1 = bytes[i] & 0xFF;
            if ((byte1 < 0x81 || byte1 > 0x9F) && (byte1 < 0xE0 || byte1 > 0xEB)) {
                return false;
            }
        }
        // An empty string gives zero bytes, skips the loop and returns true.
        return true;
    }
}
