/*
 * Test helpers that talk to the backend the way the app does. post drives LazyRequest with a
 * callback that captures the parsed JSON body, then runs the main looper until the body arrives.
 * signIn calls post unsigned and stores the returned token, while info calls it signed with
 * whatever the preferences hold.
 */
package jzy.com.magicrider;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;

import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;

/** Signs a seeded member in as LoginActivity leaves it: token, is and account in the preferences. */
public final class Accounts {

    public static void signIn(String mobile) {
        signIn(mobile, "123456");
    }

    public static void signIn(String mobile, String password) {
        // The password field carries Config.md5 of the plain password, not the plain text.
        JSONObject answer = post("https://api.app.example/member/auth/login",
                "{\"username\":\"" + mobile + "\",\"password\":\"" + Config.md5(password) + "\"}", false);
        SharedPreferences prefs = SharedPreferences.getInstance();
        // If the answer has no data object, for example after a wrong password, getJSONObject
        // yields null and this line throws NullPointerException.
        prefs.putString("token", answer.getJSONObject("data").getString("token"));
        prefs.putString("is", "1");
        prefs.putString("account", mobile);
    }

    /** The signed-in member's record as the server keeps it now (member/info/info's data). */
    public static JSONObject info() {
        // Signed, so it needs signIn, or a token stored some other way, to have run first.
        return post("https://api.example/member/info/info", "", true).getJSONObject("data");
    }

    /** The backend's answer to a post, signed as the member in the preferences or not. */
    public static JSONObject post(String url, String json, boolean signed) {
        // One-slot array so the anonymous callback can hand its result out, while Wait.until polls
        // the slot.
        final JSONObject[] answer = new JSONObject[1];
        // A throwaway activity, because both LazyRequest calls take one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsonCallback<Object> callback = new JsonCallback<Object>(Object.class) {
            @Override
            public Object parseNetworkResponse(Response response) {
                try {
                    // The body is parsed here, in parseNetworkResponse, so the answer is captured
                    // whatever onResponse does.
                    answer[0] = JSON.parseObject(response.body().string());
                } catch (Exception e) {
                    // Turns a failure to read or parse the body into a test failure.
                    throw new AssertionError(e);
                }
                return null;
            }

            @Override
            public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
            }
        };
        if (signed) {
            LazyRequest.requestuk(json, url, callback, activity, SharedPreferences.getInstance());
        } else {
            LazyRequest.request(json, url, callback, activity);
        }
        // Fails after ten seconds if no body is ever parsed, for example when the request fails
        // before a response arrives.
        Wait.until(() -> answer[0] != null);
        return answer[0];
    }
}
