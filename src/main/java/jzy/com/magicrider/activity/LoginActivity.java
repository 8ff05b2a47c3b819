/*
 * Runs the login screen, which offers three ways in: phone and password sent to the login
 * endpoint, a WeChat OAuth request through the WeChat SDK, and QQ or Weibo authorization through
 * the Umeng share API. initView restores the saved account and, when the remember box was ticked,
 * the saved password from sharedPreferences, then wires the click handlers. Phone login and a QQ
 * openid each end in a LazyRequest whose callback parses the JSON body itself. On success that
 * callback stores the token and profile fields, starts MainActivity and finishes this screen. A
 * successful MSGLoginSuccess event also closes it.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.Map;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityLoginBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.MSGLoginSuccess;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.PhoneUtil;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Both callbacks switch on this in onResponse, and only the value 0 leads to a log line; this
     * class never assigns it.
     */
    private int err_code = -1;
    private ActivityLoginBinding binding;
    /**
     * Captured on each login click and read later by MethodCallBack, which saves them once the
     * server accepts the login.
     */
    private String phone, psw;
    private IWXAPI api;
    /**
     * openid holds the id from the last QQ or WeChat Umeng authorization, and MethodFastCallBack
     * saves it after a successful third-party login.
     */
    private String openid, key;
    private UMShareAPI mShareAPI = null;
    private String token;
    public boolean checked = false;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mShareAPI = UMShareAPI.get(this);
        // Registered once here, then reused by the WeChat button for the installed check and for
        // sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // On the first run the flag is set to false and the phone field stays empty. Later runs
        // show the last saved account, which is "" after a third-party login because
        // MethodFastCallBack clears it.
        boolean isFirstRun = sharedPreferences.getBoolean("isFirst", true);
        if (isFirstRun) {
            sharedPreferences.putBoolean("isFirst", false);
        } else {
            binding.loginEdPhone.setText(sharedPreferences.getString("account", ""));
        }
        // isRemember holds "yes" or "no" and is written on every login click; a missing key reads
        // as "", which counts as not remembered.
        if (sharedPreferences.getString("isRemember", "").equals("yes")) {//记住密码了
            binding.loginEdPsw.setText(sharedPreferences.getString("pw", ""));
            binding.rePassword.setChecked(true);
        } else {//没有记住密码
            binding.loginEdPsw.setText("");
            binding.rePassword.setChecked(false);
        }
        binding.loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = binding.loginEdPhone.getText().toString().trim();
                psw = binding.loginEdPsw.getText().toString().trim();
                // The password is saved under "pw" before validation and whatever the checkbox
                // state; the checkbox only decides whether initView fills it back in next time.
                sharedPreferences.putString("pw", psw);
                if (binding.rePassword.isChecked()) {//记住密码
                    sharedPreferences.putString("isRemember", "yes");
                } else {
                    sharedPreferences.putString("isRemember", "no");
                }
                //判断电话号码和密码的正确性
                if (PhoneUtil.isFormat(phone, psw, LoginActivity.this)) {
                    JSONObject params = new JSONObject();
                    try {
                        //定义请求参数
                        params.put("username", phone);
                        // The request carries only the MD5 of the trimmed password, while
                        // MethodCallBack later stores the typed text under "password".
                        params.put("password", Config.md5(psw));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //发起网络请求
                    LazyRequest.request(params.toString(), "https://api.app.example/member/auth/login", new MethodCallBack<>(LoginActivity.this, RequestInfo.class), LoginActivity.this);
                }
            }
        });
        binding.loginTvForgetSw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, A_ForgetPSW.class));
            }
        });
        binding.loginTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, A_BindPhone.class);
                startActivity(intent);
            }
        });

        binding.loginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without WeChat installed, the user gets a toast and no request is sent.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(getApplication(), "没有安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    // send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    // The scope asks WeChat for user-info access; no reply to this request is
                    // handled in this activity.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
            }
        });
    }

    @Override
    void initData() {
    }

    /**
     * Called from the layout: the clicked view's id picks QQ or SINA. Any other id leaves platform
     * null, which is still passed to doOauthVerify. The result arrives at umAuthListener.
     */
    public void onClickAuth(View v) {
        SHARE_MEDIA platform = null;
        if (v.getId() == R.id.login_qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.login_wb) {
            platform = SHARE_MEDIA.SINA;
        }
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    /**
     * Only QQ goes on to a server login, by passing its openid to fastToJson with type "1". SINA
     * only logs the data map, and WEIXIN only stores openid and shows a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.QQ) {
                openid = data.get("openid");
                fastToJson("1", openid);

            }

            if (platform == SHARE_MEDIA.SINA) {
                Log.e("UMAuthListener", "" + data);
            }
            if (platform == SHARE_MEDIA.WEIXIN) {
                openid = data.get("openid");
                Toast.makeText(getApplicationContext(), "UMAuthListener", Toast.LENGTH_SHORT).show();
                Log.e("UMAuthListener", "" + data);
            }

        }

        // Failure and cancellation only show a toast; no state or preference changes.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败的回调
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Only a successful event is acted on: it is posted again to the default bus for other
     * subscribers, and then the screen closes.
     */
    @Subscribe
    public void onEventMainThread(MSGLoginSuccess loginSuccess) {
        Log.e("zmh", "" + loginSuccess);
        if (loginSuccess.isSuccess()) {
            EventBus.getDefault().post(loginSuccess);
            LoginActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the QQ or Weibo auth screen to call umAuthListener, so this
        // forward must stay after super.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the third-party login body from open_id and a type code; the only caller passes "1"
     * from the QQ branch.
     */
    private void fastToJson(String type, String id) {
        JSONObject params = new JSONObject();
        try {
            //定义请求参数
            params.put("open_id", id);
            params.put("type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发起网络请求
        LazyRequest.request(params.toString(), "https://api.app.example/member/auth/thirdparty", new MethodFastCallBack<>(this, RequestInfo.class), this);
    }

    /**
     * Handles the third-party login reply. All of the work happens in parseNetworkResponse: on
     * success it saves state and navigates, and on failure it reports the server message.
     */
    private class MethodFastCallBack<T> extends DialogCallback<T> {

        public MethodFastCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            switch (err_code) {
                case 0:
                    Log.e("猜想", "请求成功");
                    break;
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String string = response.body().string();
                // An empty body returns null at once, and no preferences change.
                if (!TextUtils.isEmpty(string)) {//判断string的值，必须不能是null或""，若不是才往下进行
                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(string);
                    Log.e("踩线请求结果", homeBean.getString("msg") + "");
                    // fastjson's getString turns a boolean true into "true", so either form
                    // passes. A missing "success" key gives null, and the equals call then throws,
                    // which the IOException handler does not catch.
                    if (homeBean.getString("success").equals("true")) {
                        // "sing" and "is" set to "2" mark a third-party login, against "1" for a
                        // phone login. "account" is cleared so the next initView shows an empty
                        // phone field.
                        sharedPreferences.putString("sing", "2");
                        sharedPreferences.putString("token", homeBean.getJSONObject("data").getString("token"));
                        sharedPreferences.putBoolean("isFirst1", true);
                        sharedPreferences.putString("openid", openid);
                        sharedPreferences.putString("account", "");
                        sharedPreferences.putString("is", "2");

                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    } else {
                        // On rejection, the progress dialog is closed and the server's msg is
                        // shown as a long toast on the main thread.
                        closedialog();
                        Log.e("登录失败", homeBean.getString("msg"));
                        ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }


                } else {
                    return null;
                }

            } catch (IOException e) {
                // A read failure is only logged; the method then falls through to the base parser
                // like the other non-empty cases.
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }

            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Handles the phone login reply, following the same steps as MethodFastCallBack but saving the
     * phone account and profile.
     */
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            switch (err_code) {
                case 0:
                    Log.e("猜想", "请求成功");
                    break;
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String string = response.body().string();
                if (!TextUtils.isEmpty(string)) {//判断string的值，必须不能是null或""，若不是才往下进行
                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(string);
                    Log.e("踩线请求结果", homeBean.getString("msg") + "");
                    if (homeBean.getString("success").equals("true")) {
                        sharedPreferences.putString("sing", "1");
                        // The data object must carry token, nickname and avatar; a missing data
                        // object makes these calls throw.
                        sharedPreferences.putString("token", homeBean.getJSONObject("data").getString("token"));
                        // Saving the account here, together with isFirst set to false, is what
                        // lets the next initView prefill the phone field.
                        sharedPreferences.putString("account", phone);
                        sharedPreferences.putString("password", psw);
                        sharedPreferences.putString("nickname", homeBean.getJSONObject("data").getString("nickname"));
                        sharedPreferences.putString("avatar", homeBean.getJSONObject("data").getString("avatar").toString());
                        sharedPreferences.putBoolean("isFirst", false);
                        sharedPreferences.putString("is", "1");
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    } else {
                        closedialog();
                        Log.e("登录失败", homeBean.getString("msg"));
                        ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }


                } else {
                    return null;
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }
}
