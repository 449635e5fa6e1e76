package com.ixremex.johnnyzcasino.util;

/**
 * Reads the encrypted values of the remote config, in SafeCipher's form.
 */
public class CipherUtil {

    private CipherUtil() {
    }

    /**
     * @param cipherText Base64(IV (16 bytes) + AES/CBC cipher text), may be null
     * @param key the secret the AES key is derived from (first 16 bytes of its SHA-256), may be null
     * @param defaultValue what to return when the text cannot be decrypted
     * @return the plain text, or defaultValue on any failure
     */
    public static String decryptOrDefault(String cipherText, String key, String defaultValue) {
        try {
            return SafeCipher.decrypt(key, cipherText);
        } catch (Exception e) {
            Logger.getInstance().log(0, "CipherUtil", "decrypt failed: " + e);
            return defaultValue;
        }
    }
}
