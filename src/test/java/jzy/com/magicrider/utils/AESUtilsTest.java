/*
 * Checks that AESUtils.decrypt, given the key and the key's first 16 characters as IV, returns
 * exactly what PayRoutes.encrypt encrypted, including a text of exactly one block.
 */
package jzy.com.magicrider.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {
    private static final String KEY = "AES_KEY_PLACEHOLDER_32_CHARS_000";

    @Test
    public void decryptsWhatTheStandInEncrypts() throws Exception {
        // The Chinese value checks that multi-byte characters come back intact.
        String config = "{\"wx_pay_shop_num\":\"1900000001\",\"wx_random\":\"随机串\"}";
        assertEquals(config, AESUtils.decrypt(PayRoutes.encrypt(config), KEY, KEY.substring(0, 16)));
        // A text of whole blocks has no padding to trim.
        assertEquals("0123456789abcdef", AESUtils.decrypt(PayRoutes.encrypt("0123456789abcdef"), KEY, KEY.substring(0, 16)));
    }
}
