/*
 * md5(String) hashes the text's UTF-8 bytes through md5(byte[]), which formats each of the 16
 * digest bytes as two lowercase hex digits, giving 32 characters.
 */
package com.ld.sdk.account.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Hashes of the account SDK: md5 as lowercase hex (null in, null out). */
public final class Algorithms {
    private Algorithms() {
    }

    public static String md5(String value) {
        return value == null ? null : md5(value.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // The & 0xff turns a negative byte such as -1 into 255, so it prints "ff" rather
                // than a sign-extended int.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MessageDigest.getInstance throws if MD5 is unavailable; the caller then sees null,
            // the same as for null input.
            return null;
        }
    }

    /**
     * The data report's device-info cipher. Its algorithm and key are not in the tree, so this
     * throws; the report is then sent without deviceInfo, as buildReportBody allows.
     */
    public static String encrypt(String json, String timestamp) throws Exception {
        throw new UnsupportedOperationException("the report cipher is not in the tree");
    }
}
