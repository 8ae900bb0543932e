/*
 * Symmetric text encryption that AesUtil builds on. Encrypt turns UTF-8 text into Base64
 * ciphertext and Decrypt reverses it, each creating a fresh Cipher per call. The key's UTF-8 bytes
 * are used as the raw key with no derivation, so length counts bytes, not characters: a
 * 16-character key containing one non-ASCII character is longer than 16 bytes and is rejected.
 */
package com.ld.sdk.account.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding, Base64 text) with a key given as text. The app passes a key the tree
 * hides (a placeholder); a key that is not 16, 24 or 32 bytes makes both calls throw.
 */
public final class AES {
    private AES() {
    }

    public static String Encrypt(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(src.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String Decrypt(String src, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // A wrong key or altered ciphertext fails the padding check and throws; NO_WRAP matches
        // the unwrapped output of Encrypt.
        return new String(cipher.doFinal(Base64.decode(src, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
