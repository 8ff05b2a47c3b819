/*
 * Completes password recovery. It takes the phone number and verified code passed by A_ForgetPSW,
 * lets the user enter the new password twice, and posts the number, the code and the hashed
 * password to the server. On success the callback saves the returned token and the account into
 * sharedPreferences and opens MainActivity; on failure it shows the server's message.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityForgetpsw2Binding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_ForgetPSW2 extends BaseActivity {
    private ActivityForgetpsw2Binding binding;
    private String mobile;
    private String code;

    @Override
    void initView() {
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        // Both extras are required; the screen closes before inflating its layout if either is
        // missing or empty.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgetpsw2);
        BaseTitle.setTitle(this, true, "忘记密码", false, false);
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p1 = binding.psw1.getText().toString().trim();
                String p2 = binding.psw2.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // surrounding spaces never become part of the password.
                if (TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2)) {
                    ToastUtils.showToast(A_ForgetPSW2.this, "请填写完整");
                    return;
                }
                if (!p1.equals(p2)) {
                    ToastUtils.showToast(A_ForgetPSW2.this, "密码不一致");
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobile", mobile);
                    jsonObject.put("authcode", code);
                    // Only the hash from Config.md5 is sent, never the plain text. p1 is used
                    // because the equality check has already made it match p2.
                    jsonObject.put("password", Config.md5(p1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LazyRequest.request(jsonObject.toString(), "https://api.example/member/auth/forgetpost", new MethodCallBack<RequestInfo>(A_ForgetPSW2.this, RequestInfo.class), A_ForgetPSW2.this);
            }
        });
    }

    @Override
    void initData() {

    }

    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // Defers to DialogCallback; the navigation happens in parseNetworkResponse.
            super.onResponse(isFromCache, t, request, response);

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(body);
                Log.e("踩线请求结果", "success=" + homeBean.getString("success") + " msg=" + homeBean.getString("msg"));
                if (homeBean.getString("success").equals("true")) {
                    // Success responses are expected to carry data.token. It is saved together
                    // with the mobile number as account and the "is" entry set to "1".
                    sharedPreferences.putString("token", homeBean.getJSONObject("data").getString("token"));
                    sharedPreferences.putString("account", mobile);
                    sharedPreferences.putString("is","1");
                    // The dialog is closed before leaving for MainActivity, and the success toast
                    // is posted through the main-thread helper.
                    closedialog();
                    MyUtils.StartActivity(A_ForgetPSW2.this, MainActivity.class);
                    ToastUtils.showOnMainThread(getApplicationContext(), "修改成功", Toast.LENGTH_LONG);
                } else {
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                // A failure to read the body is only logged; no toast is shown, and the method
                // falls through to the superclass parse.
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }


            return super.parseNetworkResponse(response);
        }
    }
}
