/*
 * Tests the login screen against the Backend seed and provides helpers that other tests reuse:
 * open builds a fresh screen, tapLogIn fills phone and password and taps login, and logIn waits
 * for the screen to finish and returns the intent it started. The tests check the sign-in fields
 * stored after login, the signed query on the main screen's later requests, refusals by the server
 * and by the checks run before sending, and the remember-password checkbox.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.common.Config;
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
public class LoginActivityTest {
    private final SharedPreferences prefs = SharedPreferences.getInstance();

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    /**
     * Package-visible and static so tests of other screens can start from the login screen.
     */
    static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void tapLogIn(LoginActivity login, String phone, String psw) {
        ((EditText) login.findViewById(R.id.login_ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_ed_psw)).setText(psw);
        login.findViewById(R.id.login_tv).performClick();
    }

    /** Logs in through the login screen and answers the MainActivity it opens. */
    static Intent logIn(String phone, String psw) {
        LoginActivity login = open();
        tapLogIn(login, phone, psw);
        // The screen finishes as it starts the main screen; reading the intent earlier could find
        // nothing.
        Wait.until(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void logInOpensTheMainScreenSignedIn() {
        Intent main = logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String token = Backend.member("13800000001").getString("token");
        assertEquals(token, prefs.getString("token", ""));
        assertEquals("13800000001", prefs.getString("account", ""));
        assertEquals("123456", prefs.getString("password", ""));
        assertEquals("骑手小王", prefs.getString("nickname", ""));
        // The default is null, so "" means the key was stored with an empty value for a member
        // with no avatar.
        assertEquals("", prefs.getString("avatar", null));
        assertEquals("1", prefs.getString("is", ""));
        // The first recorded request, the login itself, went over TLS.
        assertTrue(Backend.requests().getJSONObject(0).getBooleanValue("secure"));

        // Clearing the log makes index 0 the first request the main screen sends.
        Backend.requests().clear();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Wait.until(() -> !Backend.requests().isEmpty());
        JSONObject query = Backend.requests().getJSONObject(0).getJSONObject("query");
        assertEquals("13800000001", query.getString("u"));
        // uk is md5 applied twice to token, key and the t value sent in the same query, so it
        // can't be reused with another t.
        assertEquals(Config.md5(Config.md5(token + "YOUR_API_KEY" + query.getString("t"))), query.getString("uk"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = open();
        tapLogIn(login, "13800000001", "654321");
        Wait.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(LoginActivity.class);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login stores no token.
        assertEquals("", prefs.getString("token", ""));
    }

    @Test
    public void aMalformedPhoneOrEmptyPasswordIsRefusedBeforeSending() {
        LoginActivity login = open();
        // A ten-digit number fails the format check before anything is sent.
        tapLogIn(login, "1380000000", "123456");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        tapLogIn(login, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // No progress dialog was opened, so neither attempt reached the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRememberedPasswordIsFilledOnTheNextOpen() {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.re_password)).setChecked(true);
        tapLogIn(login, "13800000001", "123456");
        Wait.until(login::isFinishing);

        LoginActivity again = open();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.login_ed_phone)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.login_ed_psw)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.re_password)).isChecked());

        ((CheckBox) again.findViewById(R.id.re_password)).setChecked(false);
        tapLogIn(again, "13800000001", "123456");
        Wait.until(again::isFinishing);
        assertEquals("", ((EditText) open().findViewById(R.id.login_ed_psw)).getText().toString());
    }
}
