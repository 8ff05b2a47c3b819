/*
 * Posts JSON bodies through OkHttpUtils to URLs signed with query parameters, tagging each request
 * with the calling activity. request adds only k and t. requestuk adds uk and u, built from the
 * token, the login flag and the account or openid in SharedPreferences, the same way GetURL does.
 * request overwrites the static fields t and k, and requestuk overwrites k. The inner callbacks
 * read the response body, show the server's msg in a toast when success is not "true", then pass
 * the response to the parent parser.
 */
package jzy.com.magicrider.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.Date;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.activity.BaseActivity;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.http.callback.JsonCallback;

import okhttp3.Request;
import okhttp3.Response;

public class LazyRequest<T> {

    private static String url;
    private static String t;
    private static String k;


    public static <T> void request(String json, String url, JsonCallback<T> tMethodCallBack, Activity activity) {
        Date date = new Date();
        // Whole seconds since the epoch: 1291778220123 ms gives t = "1291778220".
        t = date.getTime() / 1000 + "";
        Log.e("当前时间戳", t + "");
        // k hashes the key and t twice with MD5, tying the signature to this timestamp.
        k = Config.md5(Config.md5("YOUR_API_KEY" + t));
        Log.e("md5", k);
        // Tagging with the activity lets OkHttpUtils cancel the request by that tag.
        OkHttpUtils.getInstance().post(url + "?k=" + k + "&t=" + t)
                .tag(activity)
                .postJson(json)
                .execute(tMethodCallBack);


    }

    public static <T> void requestuk(String json, String url, JsonCallback<T> tMethodCallBack, Activity activity, SharedPreferences spes) {
        // Uses a local t from DateUtils instead of the static field; of the shared static state,
        // only k is written.
        String t = DateUtils.getTimeStamp();
        String token = spes.getString("token", "");
        String uk = Config.md5(Config.md5(token + "YOUR_API_KEY" + t));
        String u = "";
        if (spes.getString("is", "").equals("1")) {
            u = spes.getString("account", "");
        } else {
            u = spes.getString("openid", "");
        }
        k = Config.md5(Config.md5("YOUR_API_KEY" + t));
        Log.e("wwwwwww", u);
        OkHttpUtils.getInstance().post(url + "?k=" + k + "&t=" + t + "&uk=" + uk + "&u=" + u)
                .tag(activity)
                .postJson(json)
                .execute(tMethodCallBack);


    }

    /**
     * Convenience overload that takes the preferences from the BaseActivity's sharedPreferences
     * field.
     */
    public static <T> void requestuk(String json, String url, DialogCallback<T> dialogCallback, BaseActivity activity) {
        requestuk(json, url, dialogCallback, activity, activity.sharedPreferences);

    }

    /**
     * Non-static inner class, so an instance needs an enclosing LazyRequest object.
     */
    public class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        /**
         * Empty, so results delivered here are dropped; only the failure toast and dialog close
         * take effect.
         */
        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                //提取正常的数据处理逻辑
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                JSONObject homeBean = JSON.parseObject(responseData);
                // If the success field is missing, this throws; the empty catch then skips the
                // toast and falls through to the parent parser.
                if (!homeBean.getString("success").equals("true")) {
                    //请求失败时关闭对话框并弹出提示信息
                    closedialog();
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);

                }
            } catch (Exception e) {

            }
            //交给父类解析数据
            return super.parseNetworkResponse(response);

        }
    }


    public class NoDialogCallback<T> extends JsonCallback<T> {

        public NoDialogCallback(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                //提取正常的数据处理逻辑
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                JSONObject homeBean = JSON.parseObject(responseData);
                // Same check as MethodCallBack, without closing a dialog.
                if (!homeBean.getString("success").equals("true")) {
                    //请求失败时弹出提示信息
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);

                }
            } catch (Exception e) {

            }
            //交给父类解析数据
            return super.parseNetworkResponse(response);

        }
    }


}
