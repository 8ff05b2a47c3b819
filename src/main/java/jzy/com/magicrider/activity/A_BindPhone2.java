/*
 * Second step of phone binding: registers the account from the phone and SMS code passed by
 * A_BindPhone, plus a password entered here. The send button checks the inputs, hashes the
 * password with Config.md5 and posts the fields to USER_REGISTER through LazyRequest. On a success
 * reply the callback stores the returned token in sharedPreferences, along with the phone as
 * account and the flag "is" set to "1". It then hands off to A_UserInfo through
 * MyUtils.startAndFinsish. On failure it closes the dialog and shows the server message.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;

import java.io.IOException;

import jzy.com.magicrider.Constant;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityBindphone2Binding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.PhoneUtil;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_BindPhone2 extends BaseActivity {

    private ActivityBindphone2Binding binding;
    private String phone,psw,code;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bindphone2);
        BaseTitle.setTitle(this,true,"设置密码",false,false);
        phone = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        // Without both extras there is nothing to register, so the screen finishes itself, and the
        // return stops initView before the button is wired.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)){
            finish();
            return;
        }
        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                psw = binding.psw1.getText().toString().trim();
                String psw2 = binding.psw2.getText().toString().trim();
                // psw2 only has to be non-empty to pass; psw is the value that is validated and
                // sent.
                if (TextUtils.isEmpty(psw2)||TextUtils.isEmpty(psw)){
                    ToastUtils.showToast(A_BindPhone2.this,"请填写密码");
                }else {
                    // PhoneUtil.isFormat receives both the phone and the password, so a password
                    // it rejects stops the request here.
                    if (PhoneUtil.isFormat(phone,psw,A_BindPhone2.this)){
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showToast(A_BindPhone2.this,"验证码不能为空");
                        } else {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("mobile",phone);
                                object.put("authcode",code);
                                object.put("nickname","");
                                // Only the md5 digest of the password goes into the request body,
                                // not the typed text.
                                object.put("password", Config.md5(psw));
                                object.put("type","0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            LazyRequest.request(object.toString(),Constant.USER_REGISTER,
                                    new MethodCallBack<RequestInfo>(A_BindPhone2.this,RequestInfo.class),A_BindPhone2.this);
                        }
                    }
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
                if (TextUtils.isEmpty(string)){
                    return null;
                }
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(string);
                String success = object.getString("success");
                if (success.equals("true")){
                    LogUtils.e(TAG,"发送成功");
                    // The token is read from the data object of a success reply.
                    com.alibaba.fastjson.JSONObject data = object.getJSONObject("data");
                    String token = data.getString("token");
                    sharedPreferences.putString("token",token);
                    sharedPreferences.putString("account",phone);
                    // These keys are written before switching screens, so they are already in
                    // sharedPreferences when A_UserInfo starts.
                    sharedPreferences.putString("is","1");
                    MyUtils.startAndFinsish(A_BindPhone2.this,A_UserInfo.class);
                }else {
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(),object.getString("msg"),Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {

        }
    }
}
