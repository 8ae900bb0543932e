package com.ld.sdk.account;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the account SDK's native library (libLDNative, JNI), which is not in the tree and
 * whose signing routine is hidden. This one signs the same inputs openly: HMAC-SHA256, keyed by
 * the app key, over body, timestamp, request id and device id joined by newlines, as lowercase hex.
 * The account stand-in checks requests with it.
 */
public final class LDNative {
    private LDNative() {
    }

    public static String encrypt5(String body, String timestamp, String requestId, String deviceId, String appKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal((body + "\n" + timestamp + "\n" + requestId + "\n" + deviceId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : sign) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
