/*
 * Stand-in for the vivasg common library's AES helper (outside code): AES/CBC/PKCS5Padding with
 * the given key; the random IV is sent in front of the cipher text.
 */
package com.quatatix.vivacn.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtil {

    private static final SecureRandom random = new SecureRandom();

    public static byte[] generateNonce() {
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        return nonce;
    }

    public static byte[] Encrypt(byte[] data, String key) throws Exception {
        byte[] iv = generateNonce();
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data);
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return out;
    }

    public static byte[] Decrypt(byte[] data, String key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 16)).doFinal(data, 16, data.length - 16);
    }

    public static String DecryptStringServer(String data, String key) throws Exception {
        return new String(Decrypt(Base64.decode(data, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
