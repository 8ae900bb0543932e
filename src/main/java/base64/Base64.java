/*
 * Converts between bytes and standard Base64 text with '=' padding. ENCODE_TABLE maps each ASCII
 * char to its 6-bit value, or to -1, and is read by decode and isBase64Char. DECODE_TABLE maps
 * each 6-bit value back to its char and is what encode writes from. Both tables are filled once in
 * the static block. encode processes whole 3-byte groups and then pads a 1- or 2-byte tail; decode
 * drops whitespace, checks whole quartets and handles the last quartet separately for padding.
 */
package base64;

public abstract class Base64 {
    public static final byte[] ENCODE_TABLE = new byte[128];
    public static final char[] DECODE_TABLE = new char[64];

    static {
        // Every char starts at -1, so anything outside the letters, digits, '+' and '/' is
        // rejected.
        for (int i = 0; i < 128; i++) {
            ENCODE_TABLE[i] = -1;
        }
        // Resulting values: 'A' to 'Z' give 0 to 25, 'a' to 'z' give 26 to 51 (for example 'a' is
        // 97 - 71 = 26), '0' to '9' give 52 to 61 (for example '0' is 48 + 4 = 52), then '+' is 62
        // and '/' is 63.
        for (int i2 = 90; i2 >= 65; i2--) {
            ENCODE_TABLE[i2] = (byte) (i2 - 65);
        }
        for (int i3 = 122; i3 >= 97; i3--) {
            ENCODE_TABLE[i3] = (byte) (i3 - 71);
        }
        for (int i4 = 57; i4 >= 48; i4--) {
            ENCODE_TABLE[i4] = (byte) (i4 + 4);
        }
        byte[] bArr = ENCODE_TABLE;
        bArr[43] = 62;
        bArr[47] = 63;
        // The inverse mapping: 0 to 25 become 'A' to 'Z', 26 to 51 become 'a' to 'z', and 52 to 61
        // become '0' to '9'.
        for (int i5 = 0; i5 <= 25; i5++) {
            DECODE_TABLE[i5] = (char) (i5 + 65);
        }
        int i6 = 26;
        int i7 = 0;
        while (i6 <= 51) {
            DECODE_TABLE[i6] = (char) (i7 + 97);
            i6++;
            i7++;
        }
        int i8 = 52;
        int i9 = 0;
        while (i8 <= 61) {
            DECODE_TABLE[i8] = (char) (i9 + 48);
            i8++;
            i9++;
        }
        char[] cArr = DECODE_TABLE;
        cArr[62] = '+';
        cArr[63] = '/';
    }

    public static String encode(byte[] b) {
        if (b == null) {
            return null;
        }
        // Counts bits: length % 24 is 0, 8 or 16 for a tail of 0, 1 or 2 bytes, and every started
        // 24-bit group yields 4 chars. For example, 4 bytes give 32 bits, which is one full group
        // and a tail of 8, so 8 chars.
        int length = b.length * 8;
        if (length == 0) {
            return "";
        }
        int i = length % 24;
        int i2 = length / 24;
        char[] cArr = new char[(i != 0 ? i2 + 1 : i2) * 4];
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        char[] cArr2;
        while (true) {
            cArr2 = DECODE_TABLE;
            if (i3 >= i2) {
                break;
            }
            // Java's >> copies the sign bit, so for a negative byte the XOR clears the copied high
            // bits, leaving the same low bits an unsigned shift would give.
            boolean z = (b[i4] & -128) != 0;
            byte b2 = z ? (byte) ((b[i4] >> 2) ^ 192) : (byte) (b[i4] >> 2);
            boolean z2 = (b[i4 + 1] & -128) != 0;
            byte b3 = z2 ? (byte) ((b[i4 + 1] >> 4) ^ 240) : (byte) (b[i4 + 1] >> 4);
            boolean z3 = (b[i4 + 2] & -128) != 0;
            byte b4 = z3 ? (byte) ((b[i4 + 2] >> 6) ^ 252) : (byte) (b[i4 + 2] >> 6);
            // Each 3-byte group splits into four 6-bit indices. For example, "Man" (77, 97, 110)
            // gives 19, 22, 5 and 46, which map to "TWFu".
            cArr[i5] = cArr2[b2 & 63];
            cArr[i5 + 1] = cArr2[(b3 & 15) | ((b[i4] & 3) << 4)];
            cArr[i5 + 2] = cArr2[((b[i4 + 1] & 15) << 2) | (b4 & 3)];
            cArr[i5 + 3] = cArr2[b[i4 + 2] & 63];
            i4 += 3;
            i5 += 4;
            i3++;
        }
        // One leftover byte fills two chars, the second ending in four zero bits, plus "=="; two
        // leftover bytes fill three chars plus "=".
        if (i == 8) {
            boolean z4 = (b[i4] & -128) != 0;
            byte b5 = z4 ? (byte) ((b[i4] >> 2) ^ 192) : (byte) (b[i4] >> 2);
            cArr[i5] = cArr2[b5 & 63];
            cArr[i5 + 1] = cArr2[(b[i4] & 3) << 4];
            cArr[i5 + 2] = '=';
            cArr[i5 + 3] = '=';
        } else if (i == 16) {
            boolean z5 = (b[i4] & -128) != 0;
            byte b6 = z5 ? (byte) ((b[i4] >> 2) ^ 192) : (byte) (b[i4] >> 2);
            boolean z6 = (b[i4 + 1] & -128) != 0;
            byte b7 = z6 ? (byte) ((b[i4 + 1] >> 4) ^ 240) : (byte) (b[i4 + 1] >> 4);
            cArr[i5] = cArr2[b6 & 63];
            cArr[i5 + 1] = cArr2[(b7 & 15) | ((b[i4] & 3) << 4)];
            cArr[i5 + 2] = cArr2[(b[i4 + 1] & 15) << 2];
            cArr[i5 + 3] = '=';
        }
        return new String(cArr);
    }

    public static byte[] decode(String str) {
        int i;
        if (str == null) {
            return null;
        }
        // Whitespace is squeezed out in place and i keeps the remaining length; chars past i are
        // left over and never read.
        char[] charArray = str.toCharArray();
        if (charArray == null) {
            i = 0;
        } else {
            // strip whitespace in place
            int i2 = 0;
            for (char c : charArray) {
                if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                    charArray[i2] = c;
                    i2++;
                }
            }
            i = i2;
        }
        // Input whose non-whitespace length is not a multiple of 4 gives null, and empty or
        // all-whitespace input decodes to an empty array.
        if (i % 4 != 0) {
            return null;
        }
        int i3 = i / 4;
        if (i3 == 0) {
            return new byte[0];
        }
        byte[] bArr3 = new byte[i3 * 3];
        int i4 = 0;
        int i5 = i3 - 1;
        int i6 = 0;
        while (true) {
            byte[] bArr4 = ENCODE_TABLE;
            // The loop below decodes all quartets but the last, which is handled here because only
            // it may carry padding.
            if (i4 >= i5) {
                int i7 = i4 * 4;
                int i8 = i7 + 1;
                if (isBase64Char(charArray[i7])) {
                    int i9 = i7 + 2;
                    if (isBase64Char(charArray[i8])) {
                        byte b = bArr4[charArray[i7]];
                        byte b2 = bArr4[charArray[i8]];
                        int i10 = i7 + 3;
                        char c2 = charArray[i9];
                        char c3 = charArray[i10];
                        if (!isBase64Char(c2) || !isBase64Char(c3)) {
                            // "==" means the quartet holds one byte. The second char's low four
                            // bits must then be zero, otherwise null is returned.
                            if (c2 == '=' && c3 == '=') {
                                if ((b2 & 15) != 0) {
                                    return null;
                                }
                                byte[] bArr5 = new byte[(i4 * 3) + 1];
                                System.arraycopy(bArr3, 0, bArr5, 0, (i4 * 3) + 0);
                                bArr5[i6] = (byte) ((b << 2) | (b2 >> 4));
                                return bArr5;
                            }
                            // A single '=' is allowed only in the fourth position, meaning two
                            // bytes, and the third char's low two bits must then be zero.
                            if (c2 == '=') {
                                return null;
                            }
                            if (c3 != '=') {
                                return null;
                            }
                            byte b3 = bArr4[charArray[i9]];
                            if ((b3 & 3) != 0) {
                                return null;
                            }
                            byte[] bArr6 = new byte[(i4 * 3) + 2];
                            System.arraycopy(bArr3, 0, bArr6, 0, (i4 * 3) + 0);
                            bArr6[i6] = (byte) ((b << 2) | (b2 >> 4));
                            bArr6[i6 + 1] = (byte) (((b3 >> 2) & 15) | ((b2 & 15) << 4));
                            return bArr6;
                        }
                        // Without padding, the preallocated array is exactly full and is returned
                        // as it is.
                        byte b4 = bArr4[charArray[i9]];
                        byte b5 = bArr4[charArray[i10]];
                        int i11 = i6 + 1;
                        bArr3[i6] = (byte) ((b << 2) | (b2 >> 4));
                        bArr3[i11] = (byte) (((b2 & 15) << 4) | ((b4 >> 2) & 15));
                        bArr3[i11 + 1] = (byte) (b5 | (b4 << 6));
                        return bArr3;
                    }
                }
                return null;
            }
            int i12 = i4 * 4;
            int i13 = i12 + 1;
            // In any non-final quartet, a char outside the alphabet, '=' included, makes the whole
            // input invalid.
            if (!isBase64Char(charArray[i12])) {
                return null;
            }
            int i14 = i12 + 2;
            if (!isBase64Char(charArray[i13])) {
                return null;
            }
            int i15 = i12 + 3;
            if (!isBase64Char(charArray[i14]) || !isBase64Char(charArray[i15])) {
                return null;
            }
            byte b6 = bArr4[charArray[i12]];
            byte b7 = bArr4[charArray[i13]];
            byte b8 = bArr4[charArray[i14]];
            byte b9 = bArr4[charArray[i15]];
            // Four 6-bit values rebuild three bytes. For example, 19, 22, 5 and 46 give 77, 97 and
            // 110.
            bArr3[i6] = (byte) ((b6 << 2) | (b7 >> 4));
            bArr3[i6 + 1] = (byte) (((b7 & 15) << 4) | ((b8 >> 2) & 15));
            bArr3[i6 + 2] = (byte) ((b8 << 6) | b9);
            i6 += 3;
            i4++;
        }
    }

    /**
     * True only for chars below 128 whose table entry is not -1, so '=' and whitespace count as
     * false.
     */
    public static boolean isBase64Char(char c) {
        if (c >= 128 || ENCODE_TABLE[c] == -1) {
            return false;
        }
        return true;
    }
}
