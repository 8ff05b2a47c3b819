/*
 * Drives QQ and WeChat sign-in from the login screen against the Backend store and checks that
 * each ends on the main screen, signed in as the member the platform answered with. Each test sets
 * the SDK factories to choose the platform account, whether WeChat is installed and which auth
 * code it returns. The @After method puts these back, so every test starts signed out of both.
 * assertMainSignedInAs is the shared end check: it compares the stored preferences with the
 * backend member, then starts MainActivity and proves its first request is signed with that
 * member's token.
 */
package jzy.com.magicrider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

import jzy.com.magicrider.R;
import jzy.com.magicrider.Wait;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
    /**
     * The app's own preference singleton, so the test reads exactly what sign-in wrote.
     */
    private final SharedPreferences prefs = SharedPreferences.getInstance();

    @Before
    public void seed() throws Exception {
        // Fresh members, tokens and request log for each test; the member counts and token lookups
        // below assume nothing is left from another test.
        Backend.reset();
    }

    @After
    public void signOutOfThePlatforms() {
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
        WXAPIFactory.setInstalled(false);
        WXAPIFactory.setAuthCode(null);
    }

    /** Opens MainActivity as started and checks its first request is signed as the member with that openid. */
    private void assertMainSignedInAs(Intent main, String openid) {
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both the QQ and the WeChat paths are expected to leave "is" as "2".
        assertEquals("2", prefs.getString("is", ""));
        assertEquals(openid, prefs.getString("openid", ""));
        String token = Backend.member(openid).getString("token");
        assertEquals(token, prefs.getString("token", ""));
        // Clearing the log makes index 0 below the first request MainActivity itself sends, not
        // one left over from sign-in.
        Backend.requests().clear();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Wait.until(() -> !Backend.requests().isEmpty());
        JSONObject query = Backend.requests().getJSONObject(0).getJSONObject("query");
        assertEquals(openid, query.getString("u"));
        // The expected signature is rebuilt from the stored token, the key string and the t value
        // read from the same query, so it holds whatever timestamp the app chose: md5 of the md5
        // of token + key + t.
        assertEquals(Config.md5(Config.md5(token + "YOUR_API_KEY" + query.getString("t"))), query.getString("uk"));
    }

    @Test
    public void qqSignInOpensTheMainScreenAsThatMember() {
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(R.id.login_qq).performClick();
        // With no QQ account set, the platform answers with a cancel, which the screen shows as a
        // toast while staying open.
        Wait.until(() -> "Authorize cancel".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        UMShareAPI.setAccount(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "QQ0A1B2C3D"));
        login.findViewById(R.id.login_qq).performClick();
        Wait.until(login::isFinishing);
        // Type "1" marks a member made through QQ; the WeChat test expects "2".
        assertEquals("1", Backend.member("QQ0A1B2C3D").getString("type"));
        // getNextStartedActivity pops the intent the login screen started, which must target
        // MainActivity.
        assertMainSignedInAs(shadowOf(login).getNextStartedActivity(), "QQ0A1B2C3D");

        // The same QQ account signs in again as the same member.
        int members = Backend.members().size();
        LoginActivity again = LoginActivityTest.open();
        again.findViewById(R.id.login_qq).performClick();
        Wait.until(again::isFinishing);
        // The same member count and the same token prove the second sign-in found the existing
        // member rather than creating one.
        assertEquals(members, Backend.members().size());
        assertEquals(Backend.member("QQ0A1B2C3D").getString("token"), prefs.getString("token", ""));
    }

    @Test
    public void weChatSignInOpensTheMainScreenAsThatMember() {
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(R.id.login_wx).performClick();
        // Without WeChat installed the tap only toasts and starts nothing.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        WXAPIFactory.setInstalled(true);
        WXAPIFactory.setAuthCode("021xYz0w3NUgq23b6c0w3Rf0Rf4xYz0C");
        login.findViewById(R.id.login_wx).performClick();
        // Once WeChat is installed and has an auth code, the tap starts WXEntryActivity, whose
        // intent carries the platform's answer.
        Intent answer = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        Wait.until(entry::isFinishing);
        // The WeChat openid is not known in advance, so it is read back from what WXEntryActivity
        // stored.
        String openid = prefs.getString("openid", "");
        assertEquals("2", Backend.member(openid).getString("type"));
        // The backend maps each access token it issued to its openid; the stored access token must
        // map to the stored openid.
        assertEquals(Backend.store().getJSONObject("wechat_tokens").getString(prefs.getString("access_token", "")), openid);
        assertMainSignedInAs(shadowOf(entry).getNextStartedActivity(), openid);
    }

    @Test
    public void aCancelledOrDeniedWeChatAnswerShowsItsToastAndCloses() {
        WXAPIFactory.setInstalled(true);
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(R.id.login_wx).performClick();
        // WeChat is installed but no auth code is set, so the answer that reaches WXEntryActivity
        // is a cancel.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // The denied case calls onResp directly on an entry activity built without an intent.
        WXEntryActivity denied = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        denied.onResp(resp);
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        assertNull(shadowOf(denied).getNextStartedActivity());
        // Neither refused answer may have stored a token.
        assertEquals("", prefs.getString("token", ""));
    }
}
