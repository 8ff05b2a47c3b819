/*
 * Tests two payment helpers. PayResult splits a result string made of key={value} parts joined by
 * semicolons, and SignUtils signs an order string with a Base64-encoded PKCS#8 private key. The
 * signature is checked against a freshly generated RSA key pair, and a changed message must fail
 * to verify.
 */
package jzy.com.magicrider.integration.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultAndSignTest {

    @Test
    public void payResultReadsEachPartInAnyOrder() {
        // Parts are found by their key, so result and memo may come in either order.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"U1\"&total_fee=\"10.0\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"U1\"&total_fee=\"10.0\"&success=\"true\"", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};result={};memo={用户中途取消}");
        assertEquals("6001", cancelled.getResultStatus());
        // Empty braces give an empty string, not null.
        assertEquals("", cancelled.getResult());
        // toString lists resultStatus, memo and result in that fixed order, whatever order the
        // input used.
        assertEquals("resultStatus={6001};memo={用户中途取消};result={}", cancelled.toString());

        // A missing key leaves its field null, and a null input leaves result null.
        assertNull(new PayResult("memo={x}").getResultStatus());
        assertNull(new PayResult(null).getResult());
    }

    @Test
    public void signUtilsSignsSoThatTheMatchingPublicKeyVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits keeps key generation fast; SignUtils must accept any RSA private key encoded
        // this way.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String order = "partner=\"2088\"&subject=\"示例商城U币\"&total_fee=\"10.0\"";

        String sign = SignUtils.sign(order, Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));

        // Fixes both the algorithm, SHA1withRSA, and the charset, UTF-8, that the signature has to
        // match.
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(keys.getPublic());
        verify.update(order.getBytes(StandardCharsets.UTF_8));
        assertTrue(verify.verify(Base64.getDecoder().decode(sign)));
        verify.initVerify(keys.getPublic());
        // Adding a single space must make verification fail.
        verify.update((order + " ").getBytes(StandardCharsets.UTF_8));
        assertFalse(verify.verify(Base64.getDecoder().decode(sign)));

        // For a key string that cannot be read as a private key, sign returns an empty string
        // instead of throwing.
        assertEquals("", SignUtils.sign(order, "bm8ga2V5"));
    }
}
