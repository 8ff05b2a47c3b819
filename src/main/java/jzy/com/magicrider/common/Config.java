/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as hex text.
 */
package jzy.com.magicrider.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类的作用：公共配置与工具方法
 */
public class Config {

    /** 32 位小写 md5 */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %032x keeps leading zeros, so the result
            // is always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
