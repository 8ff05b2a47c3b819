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

/** Logs a seeded member in with member/auth/login and keeps what a signed-in app keeps. */
public final class SignIn {

    public static void as(String mobile) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject[] answer = new JSONObject[1];
        LazyRequest.request("{\"username\":\"" + mobile + "\",\"password\":\"" + Config.md5("123456") + "\"}",
                "http://api.rider.example/member/auth/login", new JsonCallback<Object>(Object.class) {
                    @Override
                    public Object parseNetworkResponse(Response response) {
                        try {
                            answer[0] = JSON.parseObject(response.body().string());
                        } catch (Exception e) {
                            throw new AssertionError(e);
                        }
                        return null;
                    }

                    @Override
                    public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                    }
                }, activity);
        Wait.until(() -> answer[0] != null);
        SharedPreferences prefs = SharedPreferences.getInstance();
        prefs.putString("token", answer[0].getJSONObject("data").getString("token"));
        prefs.putString("is", "1");
        prefs.putString("account", mobile);
    }
}
