package jzy.com.magicrider.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 类的作用：AES/CBC 解密服务器下发的支付配置
 */
public class AESUtils {

    /**
     * 解密 Base64 编码的 AES/CBC 密文。结果去掉末尾的填充字节（补零或 PKCS7 的填充都小于空格，
     * trim 即可去掉），得到 JSON 文本。
     *
     * @param data Base64 密文
     * @param key  密钥（16/24/32 个字符）
     * @param iv   向量（16 个字符）
     */
    public static String decrypt(String data, String key, String iv) throws Exception {
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        byte[] original = cipher.doFinal(encrypted);
        return new String(original, StandardCharsets.UTF_8).trim();
    }
}
