/*
 * Decrypts Base64 text with AES in ECB mode and returns the plaintext decoded as UTF-8.
 */
package com.obterel.compiler.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密服务端下发的加密数据：Base64 文本，AES/ECB/PKCS5Padding，
 * 密钥取 key 的 UTF-8 字节，不足 16 字节补 0，超出截断
 */
public class CipherUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CipherUtils() {
    }

    public static String decrypt(String data, String key) throws Exception {
        // Arrays.copyOf pads with zero bytes or truncates to 16: a 10-byte key gets 6 trailing
        // zeros, and a 20-byte key loses its last 4.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // Malformed Base64 or a failed decryption throws, and the exception propagates to the
        // caller.
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, UTF_8);
    }
}
