/*
 * Sends login and member-info requests through LazyRequest to Backend and checks the signing query
 * parameters each request carries and the answers that come back. Recorder captures the sent URL
 * and the parsed JSON body in parseNetworkResponse, and each helper waits until that answer is
 * set. Login signs with t and k only. Info goes through requestuk and adds u and uk, which come
 * from the token, is, account or openid kept in SharedPreferences, so the tests fill those in
 * before calling it.
 */
package jzy.com.magicrider.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import jzy.com.magicrider.Wait;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.http.callback.JsonCallback;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class LazyRequestTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = SharedPreferences.getInstance();

    /** Keeps the URL that was sent and the backend's answer. */
    static class Recorder extends JsonCallback<Object> {
        /**
         * Taken from the response's request, so it is the URL that was actually sent, query
         * included.
         */
        HttpUrl url;
        JSONObject answer;

        Recorder() {
            super(Object.class);
        }

        @Override
        public Object parseNetworkResponse(Response response) {
            url = response.request().url();
            try {
                // A body that is not JSON fails the test here, rather than leaving answer null for
                // the wait.
                answer = JSON.parseObject(response.body().string());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Nothing is passed on, and onResponse ignores what it gets.
            return null;
        }

        @Override
        public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
        }
    }

    @Before
    public void seed() throws Exception {
        Backend.reset();
    }

    private Recorder login(String psw) {
        Recorder login = new Recorder();
        // The password is sent as Config.md5 of it, never as plain text.
        LazyRequest.request("{\"username\":\"13800000001\",\"password\":\"" + Config.md5(psw) + "\"}",
                "http://api.app.example/member/auth/login", login, activity);
        Wait.until(() -> login.answer != null);
        return login;
    }

    private Recorder info() {
        Recorder info = new Recorder();
        LazyRequest.requestuk("", "http://api.example/member/info/info", info, activity, prefs);
        Wait.until(() -> info.answer != null);
        return info;
    }

    @Test
    public void loginRoundTripThenSignedRequestsAreTheMembers() {
        Recorder login = login("123456");
        assertTrue(login.answer.getBoolean("success"));
        String t = login.url.queryParameter("t");
        // k is md5(md5(key string + t)), where t is whatever value this request sent.
        assertEquals(Config.md5(Config.md5("YOUR_API_KEY" + t)), login.url.queryParameter("k"));

        prefs.putString("token", login.answer.getJSONObject("data").getString("token"));
        prefs.putString("is", "1");
        prefs.putString("account", "13800000001");
        Recorder info = info();
        t = info.url.queryParameter("t");
        // With is set to 1, u is the stored account.
        assertEquals("13800000001", info.url.queryParameter("u"));
        // uk puts the stored token in front of the key string: md5(md5(token + key + t)).
        assertEquals(Config.md5(Config.md5(prefs.getString("token", "") + "YOUR_API_KEY" + t)), info.url.queryParameter("uk"));
        assertEquals("骑手小王", info.answer.getJSONObject("data").getString("nickname"));

        // A third-party member signs with its openid instead of the account.
        prefs.putString("is", "2");
        prefs.putString("openid", "qq-openid");
        assertEquals("qq-openid", info().url.queryParameter("u"));
    }

    @Test
    public void aWrongPasswordOrAnOldTokenIsRefused() {
        assertEquals("账号或密码错误", login("654321").answer.getString("msg"));
        prefs.putString("token", login("123456").answer.getJSONObject("data").getString("token"));
        prefs.putString("is", "1");
        prefs.putString("account", "13800000001");
        // Logging in again issues a new token, so the one stored above is now old and info is
        // refused.
        login("123456");
        assertEquals("请先登录", info().answer.getString("msg"));
        // Its own callback shows the server's message and lets the worker go.
        LazyRequest.requestuk("", "http://api.example/member/info/info", new LazyRequest<Object>().new MethodCallBack<Object>(activity, Object.class), activity, prefs);
        Wait.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Passes only once the request's worker has finished after the toast.
        Wait.workersLeft(LazyRequest.class);
    }
}
