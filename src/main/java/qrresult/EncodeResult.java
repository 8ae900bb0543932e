/*
 * Immutable pair of the chosen QR version and the final node of the cheapest path; the whole path
 * and its total bits are reached through last.previous and last.cost.
 */
package qrresult;

import account.UserSession;

import com.google.zxing.qrcode.decoder.Version;

import qrencoder.PathNode;

/**
 * The cheapest encoding UserSession's text-encoding role found (zxing MinimalEncoder.ResultList,
 * which zxing keeps private): the version and the last step of the path.
 */
public final class EncodeResult {
    public final Version version;
    public final PathNode last;

    public EncodeResult(UserSession owner, Version version, PathNode last) {
        this.version = version;
        this.last = last;
    }
}
