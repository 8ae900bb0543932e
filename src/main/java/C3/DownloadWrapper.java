/*
 * Turns one string into an action picked by the type fixed at construction. For type 14 the string
 * is the server's JSON reply. On code 200 or 100 it builds a QR sign-in request for the diffdev
 * OAuth API from an MD5 nonce (made from the app id, randomness and time), a millisecond timestamp
 * and a SHA-1 signature over the sorted pairs, then starts auth with exactly those values; other
 * codes put the session's dialog into an error state. Other types open the string as a URI with
 * the target's context, and since target is cast unchecked it must match the type first.
 */
package C3;

import android.app.Dialog;
import android.text.TextUtils;

import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

import app.login.AuthSession;
import app.login.QrCodeListener;
import app.util.AppUtils;
import app.util.HexDigits;
import dialog.login.LoginClickListener;

/**
 * The login roles of download.DownloadWrapper, the name the relay screen (and its QQ dialog and the
 * WeChat QR sign-in) use for it. download.DownloadWrapper plays many unrelated roles and can't
 * compile (it implements package-private AndroidX/Material internals), so the roles these callers
 * construct stand here with that class's own code: type 13 holds the relay screen's loading
 * animation in `target`; type 14 turns the server's sdk_ticket answer into the signed WeChat QR
 * request of the AuthSession in `target`; types 19/20 open the customer-service link for the
 * LoginClickListener in `target`.
 */
public class DownloadWrapper {
    // Selects which of the wrapped roles this instance plays.
    public final int type;
    /**
     * Not final, so an instance made with the boolean constructor can be given its target later;
     * the cast in onAuthTicket fails unless the target matches the type by then.
     */
    public Object target;

    public DownloadWrapper(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    /**
     * The boolean is ignored and `target` stays null until a caller assigns it.
     */
    public DownloadWrapper(int i, boolean z) {
        this.type = i;
    }

    /**
     * For type 14, a missing or unparsable reply ends in the error branch rather than in an
     * exception reaching the caller.
     */
    public void onAuthTicket(String accountToken) {
        switch (this.type) {
            case 14: {
                AuthSession authSession = (AuthSession) this.target;
                // Forces a NullPointerException here when target is null, before any parsing
                // starts.
                authSession.getClass();
                boolean empty = TextUtils.isEmpty(accountToken);
                int code = -1;
                String ticket;
                // Empty input, which is what both Retrofit callbacks pass on failure, leaves code
                // at -1 and so takes the error branch.
                if (empty) {
                    ticket = "网络错误";
                } else {
                    try {
                        // The JSONObject constructor is the only step here that can throw, and it
                        // does so before code is set, so unparsable text also keeps code at -1.
                        // For example {"code":200,"data":"T"} gives code 200 and ticket "T".
                        // optInt gives 0 for a missing code, which fails the check below, and
                        // optString gives an empty ticket for missing data.
                        JSONObject object = new JSONObject(accountToken);
                        int optInt = object.optInt("code");
                        ticket = object.optString("data");
                        code = optInt;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ticket = "服务器数据错误，请联系客服！";
                    }
                }
                // Only codes 200 and 100 continue to signing. Any other code puts the dialog into
                // status -6, and only if it is showing.
                if (code != 200 && code != 100) {
                    Dialog dialog = authSession.dialog;
                    // The error status is set only on a dialog that exists and is showing;
                    // otherwise the failure passes silently.
                    if (dialog != null && dialog.isShowing()) {
                        authSession.dialog.showErrorCode(-6);
                    }
                } else {
                    // Kept on the session, which is where the stopAuth and auth calls below reach
                    // it.
                    authSession.diffDevApi = DiffDevOAuthFactory.getDiffDevOAuth();
                    SecureRandom random = new SecureRandom();
                    byte[] randomBytes = new byte[16];
                    random.nextBytes(randomBytes);
                    // The seed mixes the app id, a random number from 0 to 9999 and the current
                    // time. The 16 random bytes are then fed in as well, so two calls in the same
                    // millisecond still differ.
                    String seed = authSession.getAppId() + random.nextInt(10000) + System.currentTimeMillis();
                    String nonce;
                    try {
                        MessageDigest nonceDigest = MessageDigest.getInstance("md5");
                        nonceDigest.update(seed.getBytes());
                        // digest(input) hashes the random bytes after the seed and finishes the
                        // digest in one call.
                        byte[] byArray = nonceDigest.digest(randomBytes);
                        StringBuilder stringBuilder = new StringBuilder(32);
                        // MD5 yields 16 bytes, which become 32 hex characters.
                        for (int i = 0; i < byArray.length; i++) {
                            byte value = byArray[i];
                            String[] digits = HexDigits.digits;
                            // The byte is sign-extended before the shift, and the mask keeps only
                            // the high nibble. For example, byte -85 (0xAB) gives index 10 here
                            // and 11 on the next line.
                            stringBuilder.append(digits[value >>> 4 & 0xF]);
                            stringBuilder.append(digits[value & 0xF]);
                        }
                        nonce = stringBuilder.toString();
                    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                        // MD5 and SHA-1 are among the digests every Java platform must offer, so
                        // these catches are not expected to run.
                        throw new RuntimeException(noSuchAlgorithmException);
                    }
                    // A millisecond count as a decimal string, for example a 13-digit number.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // A HashMap has no defined key order, which is why the keys are copied out and
                    // sorted before the string is built.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("appid", authSession.getAppId());
                    params.put("noncestr", nonce);
                    params.put("sdk_ticket", ticket);
                    params.put("timestamp", timestamp);
                    Set<String> keys = params.keySet();
                    ArrayList<String> sortedKeys = new ArrayList<>(keys);
                    // Sorting gives appid, noncestr, sdk_ticket, timestamp. The signed string is
                    // therefore "appid=..&noncestr=..&sdk_ticket=..&timestamp=..".
                    Collections.sort(sortedKeys);
                    // Builds "key=value" pairs joined by '&' in sorted key order for the signature.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < sortedKeys.size(); i++) {
                        String key = sortedKeys.get(i);
                        if (i == 0) {
                            builder.append(key);
                            builder.append("=");
                            builder.append(params.get(key));
                        } else {
                            builder.append("&");
                            builder.append(key);
                            builder.append("=");
                            builder.append(params.get(key));
                        }
                    }
                    // With appid "a", nonce "n", ticket "T" and timestamp "5", this is
                    // "appid=a&noncestr=n&sdk_ticket=T&timestamp=5".
                    String signSource = builder.toString();
                    byte[] signDigest;
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                        messageDigest.update(signSource.getBytes());
                        signDigest = messageDigest.digest();
                    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                        noSuchAlgorithmException.printStackTrace();
                        signDigest = null;
                    }
                    // SHA-1 yields 20 bytes, which become 40 hex characters.
                    StringBuffer buffer = new StringBuffer(signDigest.length * 2);
                    for (int n = 0; n < signDigest.length; n++) {
                        // The mask turns the signed byte into 0 to 255, so the hex has at most two
                        // digits: byte -1 gives "ff" here, not "ffffffff".
                        String hex = Integer.toHexString(signDigest[n] & 0xFF);
                        // Pads single-digit bytes to two characters, so byte 0x0A becomes "0a"
                        // rather than "a".
                        if (hex.length() == 1) {
                            buffer.append("0".concat(hex));
                        } else {
                            buffer.append(hex);
                        }
                    }
                    String signature = buffer.toString();
                    // Ends any auth already running on this API object before the new request
                    // starts.
                    authSession.diffDevApi.stopAuth();
                    // The same nonce and timestamp that were signed must be passed here.
                    authSession.diffDevApi.auth(authSession.getAppId(), "snsapi_userinfo", nonce, timestamp, signature, new QrCodeListener(authSession));
                }
                return;
            }
            case 19: {
                // The string is whatever the caller passes, for example the link ReportContext
                // fetches or its fixed fallback page.
                AppUtils.openUri(((LoginClickListener) this.target).context, accountToken);
                return;
            }
            // Outside type 14, `target` must be a LoginClickListener, and the string is opened as
            // a URI.
            default: {
                AppUtils.openUri(((LoginClickListener) this.target).context, accountToken);
                return;
            }
        }
    }
}
