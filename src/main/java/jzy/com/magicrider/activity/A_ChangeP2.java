/*
 * Second step of a phone-number change. It takes the code already verified for the old number from
 * the launching intent, lets the user request an SMS code for a new number, and then submits the
 * new number, the new code and the old code together. Both buttons send through LazyRequest with
 * the same MethodCallBack, and the shared url field records which request was sent last so the
 * callback knows how to react. A successful SMS request starts a 60-second countdown on the
 * get-code button, driven by mhandler. A successful save stores the new number as the account and
 * opens the user info screen.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityChnagep2Binding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.PhoneUtil;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class A_ChangeP2 extends BaseActivity {
    private ActivityChnagep2Binding binding;
    private String url;
    private String new_code;
    private String old_code;
    private String phone;
    /**
     * Seconds left in the resend countdown; mhandler decrements it once per message and puts it
     * back to 60 when the run ends.
     */
    private int SEND_INTERVAL = 60;
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Trace: starting at 60, each message shows the current value and then
                    // decrements it, so the labels run from 60 down to 0 about a second apart. The
                    // message after the one that showed 0 sees -1, restores the button and stops
                    // rescheduling.
                    if (SEND_INTERVAL == -1) {
                        SEND_INTERVAL = 60;
                        binding.getcode.setFocusable(true);
                        binding.getcode.setClickable(true);
                        binding.getcode.setText("发送验证码");                   //重新开启发送
                    } else {
                        binding.getcode.setText("已发送:" + SEND_INTERVAL-- + "秒");
                        // Re-posting message 3 with a one-second delay is what keeps the countdown
                        // going; without it the label would stay at 60.
                        mhandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    void initView() {
        // The old number's verified code, passed in by A_ChangePhone; mobilesave needs it, so an
        // empty value closes the screen.
        old_code = getIntent().getStringExtra("old");
        if (TextUtils.isEmpty(old_code)) {
            finish();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chnagep2);
        BaseTitle.setTitle(this, true, "更换手机号", false, false);
        binding.getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = binding.newPhone.getText().toString().trim();
                // Only a number that passes PhoneUtil's format check is sent. The button is not
                // disabled here but in the callback, once the server reports success.
                if (PhoneUtil.isFormatPhone(phone, A_ChangeP2.this)) {
                    JSONObject j = new JSONObject();
                    j.put("mobile", phone);
                    url = "https://api.service.example/member/auth/sendsms_register";
                    LazyRequest.request(j.toString(), url, new MethodCallBack<RequestInfo>(A_ChangeP2.this, RequestInfo.class), A_ChangeP2.this);
                }
            }
        });

        binding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = binding.newPhone.getText().toString().trim();
                new_code = binding.newCode.getText().toString().trim();
                // All three values must be non-empty; otherwise nothing is sent and the user is
                // asked to fill in everything.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(new_code) && !TextUtils.isEmpty(old_code)) {
                    // This uses org.json, whose put declares JSONException, unlike the fastjson
                    // object used for the SMS request.
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("new_mobile", phone);
                        jsonObject.put("new_authcode", new_code);
                        jsonObject.put("old_authcode", old_code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    url = "https://api.service.example/member/info/mobilesave";
                    LazyRequest.request(jsonObject.toString(), url, new MethodCallBack<RequestInfo>(A_ChangeP2.this, RequestInfo.class), A_ChangeP2.this);
                } else {
                    ToastUtils.showToast(A_ChangeP2.this, "请填写完整");
                }
            }
        });
    }

    @Override
    void initData() {

    }

    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        /**
         * Left empty: all reactions to the server happen in parseNetworkResponse.
         */
        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {

                // The body is read once as text; an empty body returns null before any JSON
                // parsing.
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                JSONObject homeBean = JSON.parseObject(responseData);
                // If success is anything other than the string true, the server's msg is shown. A
                // missing success field throws, the empty catch swallows it, and control goes
                // straight to the super call.
                if (homeBean.getString("success").equals("true") ) {
                    // The branch follows url as it stands when the response is parsed, so it
                    // reflects whichever button was pressed last.
                    if (url.equals("https://api.service.example/member/auth/sendsms_register")) {
                        // Disabling the button before the countdown starts blocks another SMS
                        // request until mhandler re-enables it.
                        binding.getcode.setClickable(false);
                        binding.getcode.setFocusable(false);
                        mhandler.sendEmptyMessage(3);
                    }else if (url.equals("https://api.service.example/member/info/mobilesave")){
                       sharedPreferences.putString("account", phone);
                       MyUtils.StartActivity(A_ChangeP2.this,A_UserInfo.class);
                    }
                } else {
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (Exception e) {

            }
            // Whichever branch ran above, the returned value comes from DialogCallback's own
            // parsing.
            return super.parseNetworkResponse(response);
        }
    }
}
