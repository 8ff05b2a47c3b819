/*
 * Runs the first step of password recovery: it sends an SMS code to the entered phone number, then
 * checks the typed code with the server. On success it moves to A_ForgetPSW2, passing the number
 * and the code. Both requests share one MethodCallBack, which uses the url field to tell which
 * request answered. A Handler drives a per-second countdown on the send button while resending is
 * blocked.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityForgetpswBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.PhoneUtil;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_ForgetPSW extends BaseActivity {
    private ActivityForgetpswBinding binding;
    private String phone;
    private String code;
    /**
     * Set just before each request; the shared callback compares it with both endpoints to decide
     * what a success means.
     */
    private String url;
    /**
     * Seconds left on the countdown; it counts down from 60 to -1 and is reset to 60 when the
     * countdown ends.
     */
    private int SEND_INTERVAL = 60;
    // countdown for the resend button
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Each tick shows the value and then decrements it, so the label runs 60, 59 …
                    // 0. The tick after 0 (value -1) restores the button, giving 61 labelled
                    // seconds before it is clickable again.
                    if (SEND_INTERVAL == -1) {
                        SEND_INTERVAL = 60;
                        binding.send.setFocusable(true);
                        binding.send.setClickable(true);
                        binding.send.setText("发送验证码");
                    } else {
                        binding.send.setText("已发送:" + SEND_INTERVAL-- + "秒");

                        // Reschedules itself once a second until the reset branch above stops the
                        // chain.
                        mhandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
        }
    };


    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgetpsw);
        BaseTitle.setTitle(this, true, "忘记密码", false, false);
        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is captured into the field at send time, and the verify step reuses
                // this value rather than re-reading the input.
                phone = binding.phone.getText().toString().trim();
                if (PhoneUtil.isFormatPhone(phone, A_ForgetPSW.this)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mobile", phone);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    url = "https://api.example/member/auth/sendsms_forget";
                    LazyRequest.request(jsonObject.toString(), url, new MethodCallBack<RequestInfo>(A_ForgetPSW.this, RequestInfo.class), A_ForgetPSW.this);
                }
            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = binding.code.getText().toString().trim();
                // Requires a non-empty code and a number, stored by the send click, that passes
                // the phone format check.
                if (PhoneUtil.isFormatPhone(phone, A_ForgetPSW.this) && !TextUtils.isEmpty(code))
                    {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("mobile", phone);
                            jsonObject.put("code", code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        url = "https://api.example/member/auth/code";
                        LazyRequest.request(jsonObject.toString(), url, new MethodCallBack<RequestInfo>(A_ForgetPSW.this, RequestInfo.class), A_ForgetPSW.this);

                } else {
                    ToastUtils.showToast(A_ForgetPSW.this, "请填写完整");
                }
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

        /**
         * Left empty: all result handling happens in parseNetworkResponse.
         */
        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {


        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(body);
                // success is compared as text, so only the exact string "true" counts.
                if (homeBean.getString("success").equals("true")) {
                    LogUtils.e(TAG,"发送成功");
                    if (url.equals("https://api.example/member/auth/sendsms_forget")) {
                        // The button is disabled before the countdown starts, which blocks another
                        // send until the handler re-enables it.
                        binding.send.setClickable(false);
                        binding.send.setFocusable(false);
                            mhandler.sendEmptyMessage(3);
                    }else  if (url.equals("https://api.example/member/auth/code")){
                        Intent in=new Intent(A_ForgetPSW.this,A_ForgetPSW2.class);
                        in.putExtra("mobile",phone);
                        in.putExtra("code",code);
                        startActivity(in);
                        // This screen is finished, so Back from the next step does not return to
                        // the code form.
                        finish();
                    }
                } else {
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            return super.parseNetworkResponse(response);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the handler is dropped, so no countdown message runs
        // against a destroyed screen.
        mhandler.removeMessages(3);
        mhandler = null;
    }

}
