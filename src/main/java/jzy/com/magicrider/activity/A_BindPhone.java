/*
 * First step of phone binding: the user enters a phone number, asks the server for an SMS code,
 * then types the code and moves on. The code button posts the number to SEND_SMS_REGISTER through
 * LazyRequest with MethodCallBack. On a success reply the callback disables the button and starts
 * a once-a-second countdown driven by mhandler. The title's next button does not check the code
 * with the server; it only passes phone and code as extras to A_BindPhone2, which submits them
 * with the password.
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

import jzy.com.magicrider.Constant;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityBindphoneBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.PhoneUtil;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_BindPhone extends BaseActivity {
    private ActivityBindphoneBinding bind;
    /**
     * Seconds left in the resend countdown; reset to 60 when the countdown ends so the next send
     * starts fresh.
     */
    private int SEND_INTERVAL = 60;
    private String url, code, phone;
    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, so
     * message 3 is handled on that thread and may update views.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 3:
                    if (SEND_INTERVAL != -1) {
                        // The post-decrement shows the value before lowering it. Starting at 60
                        // the label reads 60, 59, down to 0; then the counter reaches -1 and the
                        // else branch runs, so the button stays locked for about 61 one-second
                        // ticks.
                        bind.registerTvGetcode.setText("已发送:" + SEND_INTERVAL-- + "秒");
                        mhandler.sendEmptyMessageDelayed(3, 1000);
                    } else {
                        // Restores the button state that the success callback switched off, so
                        // another code can be requested.
                        SEND_INTERVAL = 60;
                        bind.registerTvGetcode.setFocusable(true);
                        bind.registerTvGetcode.setClickable(true);
                        bind.registerTvGetcode.setText("发送验证码");
                    }
                    break;
            }
        }
    };

    @Override
    void initView() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_bindphone);
        BaseTitle.setTitle(this, true, "绑定手机号", false, false);
        BaseTitle.tvRight.setText("下一步");
        BaseTitle.tvRight.setVisibility(View.VISIBLE);
        BaseTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read again at click time, so a number edited after the code was
                // sent is the one forwarded.
                code = bind.registerEdCode.getText().toString().trim();
                phone = bind.regidterEdPhone.getText().toString().trim();
                if (PhoneUtil.isFormatPhone(phone, A_BindPhone.this)) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showToast(A_BindPhone.this, "请输入验证码");
                    } else {
                        Intent intent = new Intent(A_BindPhone.this, A_BindPhone2.class);
                        intent.putExtra("mobile", phone);
                        intent.putExtra("code", code);
                        startActivity(intent);
                    }
                }
            }
        });
//        获取验证码
        bind.registerTvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = bind.regidterEdPhone.getText().toString().trim();
                if (PhoneUtil.isFormatPhone(phone, A_BindPhone.this)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("mobile", phone);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // url records which request is in flight; parseNetworkResponse compares it
                    // with SEND_SMS_REGISTER before starting the countdown.
                    url = Constant.SEND_SMS_REGISTER;
                    LazyRequest.request(jsonObject.toString(), url,
                            new MethodCallBack<RequestInfo>(A_BindPhone.this, RequestInfo.class), A_BindPhone.this);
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

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String string = response.body().string();
                if (TextUtils.isEmpty(string)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(string);
                String ok = parseObject.getString("success");
                // success is read as a string and compared with "true"; any other value goes to
                // the else branch, which closes the progress dialog and shows the server's msg.
                if (ok.equals("true")) {
                    if (url.equals(Constant.SEND_SMS_REGISTER)) {
                        // Clickability is switched off here, before the first tick is handled, so
                        // repeated taps cannot start a second countdown while one runs.
                        bind.registerTvGetcode.setClickable(false);
                        bind.registerTvGetcode.setFocusable(false);
                        mhandler.sendEmptyMessage(3);
                    }
                } else {
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(), parseObject.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (Exception e) {

            }
            // The returned value comes from the superclass, and onResponse below ignores it, so
            // every visible effect of the reply happens in this method.
            return super.parseNetworkResponse(response);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

        }
    }
}
