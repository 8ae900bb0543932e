/*
 * Wraps AES with one fixed class key so callers pass only the text; any error is logged and
 * becomes null. Encrypting null gives null. Decrypting null or "" gives null without trying, so an
 * empty stored value reads back as null.
 */
package com.ld.sdk.account.utils;

/**
 * At-rest encryption of the SDK's saved accounts (database password column, shared account files,
 * store provider payload). Other apps of the maker read the same data, so the key must be theirs;
 * it is not in the tree and stays a placeholder. On any failure the result is null.
 */
public class AesUtil {
    private static final String KEY = "AES_UTIL_KEY_PLACEHOLDER";

    public String getEncString(String value) {
        try {
            return value == null ? null : AES.Encrypt(value, KEY);
        } catch (Exception e) {
            Logger.d("AesUtil", "encrypt failed: " + e);
            return null;
        }
    }

    public String getDesString(String value) {
        try {
            return value == null || value.isEmpty() ? null : AES.Decrypt(value, KEY);
        } catch (Exception e) {
            Logger.d("AesUtil", "decrypt failed: " + e);
            return null;
        }
    }
}
