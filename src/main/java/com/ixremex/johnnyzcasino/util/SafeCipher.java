package com.ixremex.johnnyzcasino.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher for the config values the app keeps in its preferences. AES/CBC/PKCS5Padding with a
 * 128-bit key taken from the first 16 bytes of SHA-256(key); the text form is
 * Base64(IV (16 bytes) + cipher text). CipherUtil reads the same form.
 */
public class SafeCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private SafeCipher() {
    }

    /**
     * @param key the secret the key is derived from
     * @param value the text to encrypt
     * @return the encrypted text, or value unchanged if encryption fails
     */
    public static String encryptOrFallback(String key, String value) {
        try {
            return encrypt(key, value);
        } catch (Exception e) {
            Logger.getInstance().log(0, "SafeCipher", "encrypt failed: " + e);
            return value;
        }
    }

    /**
     * @param key the secret the key is derived from
     * @param value text made by {@link #encryptOrFallback}
     * @return the plain text, or value unchanged if it cannot be decrypted (e.g. a value stored
     * before it was encrypted)
     */
    public static String decryptOrFallback(String key, String value) {
        try {
            return decrypt(key, value);
        } catch (Exception e) {
            Logger.getInstance().log(0, "SafeCipher", "decrypt failed: " + e);
            return value;
        }
    }

    static String encrypt(String key, String plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * @throws GeneralSecurityException for a wrong key or damaged text
     * @throws IllegalArgumentException for text that is not Base64
     */
    static String decrypt(String key, String cipherText) throws GeneralSecurityException {
        byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(data, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
