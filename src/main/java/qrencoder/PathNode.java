/*
 * One link in a backward chain of QR segments. Each node records its mode, start, length and
 * charset index, and its constructor computes the total bit cost from the first node through
 * itself. Nodes are immutable and point to previous, so a path is read by following previous back
 * to null. The BYTE case reads the text and the encoder set from the UserSession owner.
 */
package qrencoder;

import account.UserSession;

import com.google.zxing.common.ECIEncoderSet;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

/**
 * One step of UserSession's minimal QR text encoding (zxing MinimalEncoder.Edge, which zxing keeps
 * private): length chars from fromPosition in one mode and charset, and the bit cost of the whole
 * path up to here.
 */
public final class PathNode {
    public final Mode mode;
    public final int fromPosition;
    public final int encoderIndex;
    public final int length;
    public final PathNode previous;
    public final int cost;

    public PathNode(UserSession owner, Mode mode, int fromPosition, int encoderIndex, int length, PathNode previous, Version version) {
        this.mode = mode;
        this.fromPosition = fromPosition;
        // The charset changes only at BYTE nodes: any other mode with a previous node inherits
        // that node's encoderIndex, whatever index was passed in.
        this.encoderIndex = mode == Mode.BYTE || previous == null ? encoderIndex : previous.encoderIndex;
        this.length = length;
        this.previous = previous;
        int size = previous != null ? previous.cost : 0;
        // An ECI is needed when a first BYTE node uses a non-zero charset index or the index
        // differs from previous; since non-BYTE nodes inherit the index, this can only be true for
        // BYTE.
        boolean needEci = (mode == Mode.BYTE && previous == null && this.encoderIndex != 0)
                || (previous != null && this.encoderIndex != previous.encoderIndex);
        // A segment header of 4 mode bits plus the version's character-count field is paid at the
        // start, on a mode change, or with an ECI; for example, NUMERIC after NUMERIC pays no
        // header.
        if (previous == null || mode != previous.mode || needEci) {
            size += 4 + mode.getCharacterCountBits(version);
        }
        // Adds data bits by mode. A first NUMERIC node of length 3, where getCharacterCountBits
        // gives 10, costs 4 + 10 + 10 = 24 bits; a following ALPHANUMERIC node of length 2 adds 4,
        // its count bits and 11.
        switch (mode) {
            case KANJI:
                size += 13;
                break;
            case ALPHANUMERIC:
                size += length == 1 ? 6 : 11;
                break;
            case NUMERIC:
                size += length == 1 ? 4 : length == 2 ? 7 : 10;
                break;
            case BYTE:
                String text = (String) owner.userId;
                // BYTE data costs 8 bits per byte of the substring encoded in the chosen charset,
                // so a character that encodes to several bytes costs a multiple of 8.
                size += 8 * ((ECIEncoderSet) owner.token).encode(text.substring(fromPosition, fromPosition + length), this.encoderIndex).length;
                // The ECI adds another 4 + 8 = 12 bits on top of the header.
                if (needEci) {
                    size += 4 + 8;
                }
                break;
            // Other modes add only the header counted above.
            default:
                break;
        }
        this.cost = size;
    }
}
