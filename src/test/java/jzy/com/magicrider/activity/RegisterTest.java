/*
 * Walks registration from the login screen. A_BindPhone sends a code for a phone number,
 * A_BindPhone2 sets the password, and the results are checked in the app's preferences and in
 * Backend's member records. Each next screen is built with Robolectric.buildActivity from the
 * intent the previous one started, so each click must have started exactly that screen.
 * LoginActivityTest's open and logIn helpers supply the login screen and the later log-in.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.common.BaseTitle;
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
public class RegisterTest {
    private final SharedPreferences prefs = SharedPreferences.getInstance();

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    private A_BindPhone openBindPhone() {
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(R.id.login_tv_register).performClick();
        // setup() runs create, start and resume, so the screen's views exist before the test types
        // into them.
        return Robolectric.buildActivity(A_BindPhone.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void tapGetCode(A_BindPhone bind, String phone) {
        ((EditText) bind.findViewById(R.id.regidter_ed_phone)).setText(phone);
        bind.findViewById(R.id.register_tv_getcode).performClick();
    }

    @Test
    public void registerThenTheNewAccountLogsIn() {
        A_BindPhone bind = openBindPhone();
        tapGetCode(bind, "13900000009");
        TextView getCode = bind.findViewById(R.id.register_tv_getcode);
        // The countdown starts at 60 seconds with the button disabled. One second of main-looper
        // time takes it to 59, which shows it runs on delayed main-thread messages.
        Wait.until(() -> "已发送:60秒".equals(getCode.getText().toString()));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已发送:59秒", getCode.getText().toString());
        ((EditText) bind.findViewById(R.id.register_ed_code)).setText(Backend.smsCode("13900000009"));
        BaseTitle.tvRight.performClick();
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(A_BindPhone2.class.getName(), next.getComponent().getClassName());

        A_BindPhone2 bind2 = Robolectric.buildActivity(A_BindPhone2.class, next).setup().get();
        ((EditText) bind2.findViewById(R.id.psw1)).setText("abc123");
        ((EditText) bind2.findViewById(R.id.psw2)).setText("abc123");
        bind2.findViewById(R.id.send).performClick();
        Wait.until(bind2::isFinishing);
        assertEquals(A_UserInfo.class.getName(), shadowOf(bind2).getNextStartedActivity().getComponent().getClassName());
        // After registration the app holds the new member's token, the account number, and "is"
        // set to "1".
        assertEquals(Backend.member("13900000009").getString("token"), prefs.getString("token", ""));
        assertEquals("13900000009", prefs.getString("account", ""));
        assertEquals("1", prefs.getString("is", ""));

        // The token is cleared first, so the equality below proves that logIn stored it again.
        prefs.putString("token", "");
        assertEquals(MainActivity.class.getName(), LoginActivityTest.logIn("13900000009", "abc123").getComponent().getClassName());
        assertEquals(Backend.member("13900000009").getString("token"), prefs.getString("token", ""));
    }

    @Test
    public void aRegisteredOrMalformedPhoneGetsNoCode() {
        A_BindPhone bind = openBindPhone();
        // Ten digits are refused on the device: the toast is already there without waiting, and no
        // dialog opened.
        tapGetCode(bind, "1390000000");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A registered number is refused by the server, so the test waits for the toast.
        // Afterwards no code was stored and the button keeps its idle text.
        tapGetCode(bind, "13800000002");
        Wait.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(A_BindPhone.class);
        assertNull(Backend.smsCode("13800000002"));
        assertEquals("发送验证码", ((TextView) bind.findViewById(R.id.register_tv_getcode)).getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndRegistersNobody() {
        A_BindPhone bind = openBindPhone();
        tapGetCode(bind, "13900000009");
        Wait.until(() -> Backend.smsCode("13900000009") != null);
        ((EditText) bind.findViewById(R.id.register_ed_code)).setText("000000".equals(Backend.smsCode("13900000009")) ? "111111" : "000000");
        // The typed code is picked to differ from the issued one. Step one does not check it; the
        // server refuses it only when A_BindPhone2 sends.
        BaseTitle.tvRight.performClick();
        A_BindPhone2 bind2 = Robolectric.buildActivity(A_BindPhone2.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        ((EditText) bind2.findViewById(R.id.psw1)).setText("abc123");
        ((EditText) bind2.findViewById(R.id.psw2)).setText("abc123");
        bind2.findViewById(R.id.send).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Wait.workersLeft(A_BindPhone2.class);
        assertFalse(bind2.isFinishing());
        // The refused code leaves no member record for the number, and the password screen stays
        // open.
        assertNull(Backend.member("13900000009"));
    }
}
