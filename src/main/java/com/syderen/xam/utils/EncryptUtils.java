package com.syderen.xam.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类（收款码等）
 * AES/ECB/PKCS5Padding，密钥为密钥串UTF-8字节的MD5（16字节），密文为Base64文本
 */
public class EncryptUtils {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private EncryptUtils() {
    }

    /**
     * 加密：明文 -> Base64密文
     */
    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
        byte[] bytes = cipher.doFinal(content.getBytes(UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 解密：Base64密文 -> 明文；密文不对或密钥不对时抛出异常
     */
    public static String decrypt(String content, String key) throws Exception {
        byte[] bytes = Base64.decode(content.trim(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(key));
        return new String(cipher.doFinal(bytes), UTF_8);
    }

    private static SecretKeySpec getKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
        return new SecretKeySpec(digest, ALGORITHM);
    }
}
