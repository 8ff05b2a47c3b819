/*
 * Signs Alipay order text with an RSA private key: the key text is decoded into a PrivateKey, the
 * UTF-8 bytes are signed with SHA1WithRSA, and the signature is returned as Base64.
 */
package jzy.com.magicrider.integration.alipay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 类的作用：支付宝订单 RSA 签名（sign_type "RSA"，即 SHA1withRSA）
 */
public class SignUtils {

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * 用 PKCS8 格式、Base64 编码的私钥给 content 签名，返回 Base64 签名；签名失败返回空串
     */
    public static String sign(String content, String privateKey) {
        try {
            // The key text is Base64-decoded and read as PKCS#8; a bad key or a missing algorithm
            // falls into the catch, so callers get "" and must check for it.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);

            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));

            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
