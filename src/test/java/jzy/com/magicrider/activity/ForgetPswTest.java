/*
 * Drives the forgotten-password flow against the Backend seed, from the login screen through both
 * reset screens. sendCode opens the first reset screen and asks for a code, checkCode enters a
 * code and follows that screen to the second one, and tapNext fills and submits the two
 * new-password fields. Backend.reset runs before each test, so codes and passwords changed in one
 * test never reach another. The tests cover a reset that signs the member in and refuses the old
 * password, a wrong code, and the checks made before anything is sent.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Server;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.utils.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswTest {
    /**
     * The app's single preference store, read after a reset to check the sign-in fields the screen
     * wrote.
     */
    private final SharedPreferences prefs = SharedPreferences.getInstance();

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    /** Opens A_ForgetPSW from the login screen and has a code sent to the phone. */
    private A_ForgetPSW sendCode(String phone) {
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(R.id.login_tv_forget_sw).performClick();
        // The reset screen is built from the intent the login screen started, so it gets the same
        // extras a real tap would deliver.
        A_ForgetPSW forget = Robolectric.buildActivity(A_ForgetPSW.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.phone)).setText(phone);
        forget.findViewById(R.id.send).performClick();
        TextView send = forget.findViewById(R.id.send);
        // Waiting for the countdown's starting label ties the return to the send having taken
        // effect, so a caller's Backend.smsCode lookup comes after it.
        Wait.until(() -> "已发送:60秒".equals(send.getText().toString()));
        return forget;
    }

    private A_ForgetPSW2 checkCode(A_ForgetPSW forget, String code) {
        ((EditText) forget.findViewById(R.id.code)).setText(code);
        forget.findViewById(R.id.next).performClick();
        // The first screen finishes itself when the code is accepted; reading the started intent
        // before that could find nothing.
        Wait.until(forget::isFinishing);
        Intent next = shadowOf(forget).getNextStartedActivity();
        // Checking the target here makes a wrong next screen fail clearly instead of inside the
        // second screen's setup.
        assertEquals(A_ForgetPSW2.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(A_ForgetPSW2.class, next).setup().get();
    }

    private void tapNext(A_ForgetPSW2 forget2, String psw1, String psw2) {
        ((EditText) forget2.findViewById(R.id.psw1)).setText(psw1);
        ((EditText) forget2.findViewById(R.id.psw2)).setText(psw2);
        forget2.findViewById(R.id.next).performClick();
    }

    @Test
    public void aNewPasswordReplacesTheOldOne() {
        // The code is taken from the backend for this number, so the server accepts it.
        A_ForgetPSW2 forget2 = checkCode(sendCode("13800000002"), Backend.smsCode("13800000002"));
        tapNext(forget2, "new666", "new666");
        // peekNextStartedActivity leaves the intent in place; the next line's
        // getNextStartedActivity consumes it.
        Wait.until(() -> shadowOf(forget2).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(forget2).getNextStartedActivity().getComponent().getClassName());
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the screen's workers to end before the stored sign-in is read, so values
        // written after the toast are present.
        Wait.workersLeft(A_ForgetPSW2.class);
        assertEquals(Backend.member("13800000002").getString("token"), prefs.getString("token", ""));
        assertEquals("13800000002", prefs.getString("account", ""));
        // The same "is" value a normal login stores, so the member counts as signed in.
        assertEquals("1", prefs.getString("is", ""));
        assertTrue(Server.apiOverTls());

        LoginActivity old = LoginActivityTest.open();
        // The seeded password must now be refused.
        LoginActivityTest.tapLogIn(old, "13800000002", "123456");
        Wait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        assertEquals(MainActivity.class.getName(), LoginActivityTest.logIn("13800000002", "new666").getComponent().getClassName());
    }

    @Test
    public void aWrongCodeGetsTheServersMessage() {
        A_ForgetPSW forget = sendCode("13800000001");
        ((EditText) forget.findViewById(R.id.code)).setText("000000".equals(Backend.smsCode("13800000001")) ? "111111" : "000000");
        forget.findViewById(R.id.next).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(A_ForgetPSW.class);
        assertFalse(forget.isFinishing());
        // No next screen was started, so the flow stays on the code step.
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void theTwoNewPasswordsMustAgree() {
        A_ForgetPSW2 forget2 = checkCode(sendCode("13800000001"), Backend.smsCode("13800000001"));
        // Forgets dialogs from earlier steps, so the final null check only sees dialogs opened by
        // these taps.
        ShadowDialog.reset();
        tapNext(forget2, "new666", "new667");
        // The mismatch check runs on the click itself, so the toast is read without waiting.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        tapNext(forget2, "new666", "");
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // No progress dialog appeared, so neither tap sent a request.
        assertNull(ShadowDialog.getLatestDialog());
        // The stored password is still the hash of the seeded one.
        assertEquals(Backend.md5("123456"), Backend.member("13800000001").getString("password"));
    }
}
