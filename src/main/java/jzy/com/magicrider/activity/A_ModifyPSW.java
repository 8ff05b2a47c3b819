/*
 * Lets the user set a new password for the mobile number passed in the intent. The title bar's
 * right button validates the three input fields, hashes the old and new passwords with Config.md5
 * and posts them with the mobile number. The callback parses the reply in parseNetworkResponse and
 * stores the returned token on success. onResponse then opens the login screen and closes all
 * activities.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.Config;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.AModifypswBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：修改密码
 */

public class A_ModifyPSW extends BaseActivity
{
    private AModifypswBinding binding;
    private String mobile;

    @Override
    void initView()
    {

        binding = DataBindingUtil.setContentView(this, R.layout.a_modifypsw);
        BaseTitle.setTitle(this, true, "设置新密码", false, false);
        mobile = getIntent().getStringExtra("mobile");
        // An empty mobile only shows a toast; the screen stays open and the request would still
        // send that value.
        if(TextUtils.isEmpty(mobile))
        {
            ToastUtils.showToast(this, "手机号不能为空");
        }
        BaseTitle.tvRight.setVisibility(View.VISIBLE);
        BaseTitle.tvRight.setText("确认");
        BaseTitle.tvRight.setTextColor(Color.WHITE);
        BaseTitle.tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String password = binding.psw1.getText().toString().trim();
                String password2 = binding.psw2.getText().toString().trim();
                String oldPassword = binding.originalPsw.getText().toString().trim();
                // The old password is checked first and returns early, before the new-password
                // checks run.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showToast(A_ModifyPSW.this, "原密码不能够为空");
                    return;
                }
                if(TextUtils.isEmpty(password) || TextUtils.isEmpty(password2))
                {
                    ToastUtils.showToast(A_ModifyPSW.this, "密码不能够为空");
                }
                else if(password.length() > 16 || password.length() < 6)
                {
                    ToastUtils.showToast(A_ModifyPSW.this, "请设置6-16位密码");
                }
                else if(!(password.equals(password2)))
                {
                    ToastUtils.showToast(A_ModifyPSW.this, "密码不一致");
                }
                else {
                    JSONObject jsonObject = new JSONObject();

                    // If a put fails, the exception is printed and the request is still sent with
                    // the fields already added.
                    try {
                        jsonObject.put("mobile",mobile);
                        jsonObject.put("old_password", Config.md5(oldPassword));
                        jsonObject.put("new_password", Config.md5(password));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    LazyRequest.requestuk(jsonObject.toString(), "https://api.example/member/auth/revise_password", new MethodCallBack(A_ModifyPSW.this, RequestInfo.class),A_ModifyPSW.this);
                }
            }


        });
    }

    @Override
    void initData()
    {

    }

    public class MethodCallBack<T> extends DialogCallback<T> {

        /**
         * Set by parseNetworkResponse and read by onResponse; it stays null after an empty body or
         * a parse failure, so onResponse then does nothing.
         */
        com.alibaba.fastjson.JSONObject homeBean ;
        public MethodCallBack(Activity activity, Class<T> clazz)
        {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response)
        {
            if (homeBean != null && homeBean.getString("success").equals("true")) {
                ToastUtils.showToast(A_ModifyPSW.this, "修改密码成功");
                // Login is started before closeAllActivity, so the new screen is already queued
                // when the stack is closed.
                startActivity(new Intent(A_ModifyPSW.this, LoginActivity.class));
                closeAllActivity();
            }

        }

        @Override
        public T parseNetworkResponse(Response response)
        {
            try {

                String result = response.body().string();
                if(TextUtils.isEmpty(result))
                {
                    return null;
                }

                homeBean = JSON.parseObject(result);
                if((homeBean.getString("success").equals("true")))
                {
                    // The new token is read from data.token and saved before onResponse runs.
                    sharedPreferences.putString("token", homeBean.getJSONObject("data").getString("token"));
                }
                else
                {
                    closedialog();
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);

                }

            } catch (Exception e) {

            }

            return super.parseNetworkResponse(response);
        }

    }
}
