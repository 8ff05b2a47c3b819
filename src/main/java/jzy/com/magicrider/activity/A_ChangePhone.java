/*
 * First step of changing the phone number. It shows the current number from the mobile intent
 * extra, plus a popup where the user asks for an SMS code to that number and then enters it.
 * Sending the code and checking it both go through LazyRequest with the shared MethodCallBack,
 * which tells them apart by the url field set just before each request. A successful send starts
 * the same 60-second countdown on the popup's send link via mhandler. A successful check opens
 * A_ChangeP2 and passes the entered code as the old extra, which that screen requires.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityChangephoneBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_ChangePhone extends BaseActivity {
private ActivityChangephoneBinding binding;
    private String url;
    /**
     * mPop, editText and sendCode belong to the popup layout inflated in initView, not to the
     * activity's binding; the handler and the callback reach them through these fields.
     */
    private PopupWindow mPop;
    private EditText editText;
    private TextView sendCode;
    private int SEND_INTERVAL = 60;
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // Same countdown as the second step: from 60, each message shows the value and
                    // then decrements it, giving 61 labels from 60 to 0. The message that finds -1
                    // re-enables sendCode and resets the count to 60.
                    if (SEND_INTERVAL == -1) {
                        SEND_INTERVAL = 60;
                        sendCode.setFocusable(true);
                        sendCode.setClickable(true);
                        sendCode.setText("发送验证码");                   //重新开启发送
                    } else {
                        sendCode.setText("已发送:" + SEND_INTERVAL-- + "秒");
                        mhandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    void initView() {
        // The current number; the listeners below capture it and send it with both the SMS request
        // and the code check.
        String phone = getIntent().getStringExtra("mobile");
        if (TextUtils.isEmpty(phone)) {
            finish();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_changephone);
        BaseTitle.setTitle(this, true, "更换手机号", false, false);
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_changephone, null);
        editText = dialog.findViewById(R.id.edit_phone);
        sendCode = dialog.findViewById(R.id.tv_send);
        TextView sure = dialog.findViewById(R.id.sure);
        TextView dialogphone = dialog.findViewById(R.id.dalog_phone);
        // The last argument makes the popup focusable so the code field can take input. Outside
        // touches plus the background drawable let a tap outside the popup dismiss it.
        mPop = new PopupWindow(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        dialogphone.setText(phone);

        binding.phone.setText("现有手机号:"+phone);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = editText.getText().toString().trim();
                // An empty code gives a toast and sends nothing. Otherwise the check request is
                // sent and the popup is closed at once, before any reply arrives.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(A_ChangePhone.this, "请输入验证码");
                }else {
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("mobile", phone);
                        jsonObject.put("code", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Setting url right before the request is what lets the callback treat the
                    // reply as a code check.
                    url = "https://api.service.example/member/auth/code";
                    LazyRequest.request(jsonObject.toString(), url, new MethodCallBack<RequestInfo>(A_ChangePhone.this, RequestInfo.class), A_ChangePhone.this);
                    if (mPop != null) {
                        if (mPop.isShowing()) {
                            mPop.dismiss();
                        }
                    }
                }
            }
        });
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses fastjson, so put needs no try; the number comes from the intent, not
                // from user input.
                com.alibaba.fastjson.JSONObject j = new com.alibaba.fastjson.JSONObject();
                j.put("mobile", phone);
                url = "https://api.service.example/member/info/sendsms_mobilesave";
                LazyRequest.request(j.toString(), url, new MethodCallBack<RequestInfo>(A_ChangePhone.this, RequestInfo.class), A_ChangePhone.this);
            }
        });
        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard means a second tap while the popup is showing does nothing.
                if (mPop != null) {
                    if (!mPop.isShowing()){
                        mPop.showAtLocation(binding.getRoot(),Gravity.CENTER,0,0);
                    }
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
         * Kept empty; the work is done in parseNetworkResponse.
         */
        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {

                // An empty body returns null without any parsing.
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                // On failure, where success is not the string true, the dialog is closed and the
                // server's msg is shown. A missing success field throws and is swallowed by the
                // empty catch.
                if (homeBean.getString("success").equals("true") ) {
                   // This runs on the request's worker: the popup and the button are changed
                   // on the main thread.
                   runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                   // url is read when this runnable runs, so it names the request sent last.
                   if (url.equals("https://api.service.example/member/info/sendsms_mobilesave")){
                       sendCode.setClickable(false);
                       sendCode.setFocusable(false);
                       mhandler.sendEmptyMessage(3);
                   }else if (url.equals("https://api.service.example/member/auth/code")){
                       mPop.dismiss();
                       Intent intent = new Intent(A_ChangePhone.this,A_ChangeP2.class);
                       // The code typed for the current number goes on as the old extra;
                       // A_ChangeP2 closes itself if it is empty.
                       intent.putExtra("old",editText.getText().toString().trim());
                       startActivity(intent);
                   }
                   }
                   });
                } else {
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (Exception e) {

            }
            // Apart from the empty-body case above, the returned value comes from DialogCallback's
            // parsing.
            return super.parseNetworkResponse(response);
        }
    }

}
