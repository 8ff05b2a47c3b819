/*
 * Checks PhoneUtil's input rules: a phone number must be eleven digits starting with 1, a password
 * must not be empty, and each refusal shows its reason as a toast.
 */
package jzy.com.magicrider.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() {
        assertTrue(PhoneUtil.isFormatPhone("13800000001", context));
        // An empty number gets its own message, separate from the format one.
        assertFalse(PhoneUtil.isFormatPhone("", context));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(PhoneUtil.isFormatPhone("1380000000", context));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // A leading 2 is refused even with eleven digits.
        assertFalse(PhoneUtil.isFormatPhone("23800000001", context));
    }

    @Test
    public void passwordMustNotBeEmpty() {
        assertTrue(PhoneUtil.isFormat("13800000001", "123456", context));
        // A good number with an empty password reaches the password check.
        assertFalse(PhoneUtil.isFormat("13800000001", "", context));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A bad number is refused with the phone message.
        assertFalse(PhoneUtil.isFormat("138", "123456", context));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
