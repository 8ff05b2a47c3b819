/*
 * Shows the user's coin balance and offers two actions. initView binds the layout and click
 * listeners. onResume fetches member info each time the screen comes to the front, and the nested
 * callback parses the reply into a user-info model and writes its coin value to the screen. The
 * buy button opens a purchase screen with a generated trade number. The exchange button signals
 * the main screen and, when present, the resource-space fragment, and then closes.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.util.Date;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.UbBinding;
import jzy.com.magicrider.fragment.ResourceSpaceFragment;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_UserInfo;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.PhoneUtil;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的Ub界面
 * */
public class UbAvtivity extends BaseActivity implements View.OnClickListener {

    private UbBinding binding;
    private Intent intent;

    @Override
    void initView() {
        intent = getIntent();

        // setContentView inflates the layout and returns the binding, so it must run before the
        // listeners below are attached to the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.ub);

        BaseTitle.setTitle(this,true,"我的U币",false,false);

        binding.buy.setOnClickListener(this);
        binding.duihuan.setOnClickListener(this);
    }

    @Override
    void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request runs in onResume rather than initData, so the balance is fetched again after
        // returning from the purchase screen and not only on first start.
        LazyRequest.requestuk("", "https://api.example/member/info/info", new MethodCallBack(this, RequestInfo.class), UbAvtivity.this, sharedPreferences);

    }
    private class MethodCallBack<T> extends DialogCallback<T> {
        /**
         * parseNetworkResponse fills this field and onResponse reads it; it keeps its last value
         * if a later body is empty or fails to parse.
         */
        public M_UserInfo userInfo;
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request,
                               @Nullable Response response) {
            // This reads the parsed userInfo field, not t. An empty coin string is shown as 0, a
            // failed reply shows the server message as a toast, and a null model leaves the screen
            // unchanged.
            if (userInfo != null && userInfo.isSuccess()) {
                String ub = userInfo.getData().getCoin();
                if (TextUtils.isEmpty(ub)){
                    binding.txUb.setText("0");
                }else {
                    binding.txUb.setText(ub);
                }

            } else if (userInfo != null) {
                ToastUtils.showToast(UbAvtivity.this,userInfo.getMsg());
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            String responseData = null;
            try {
                responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)){
                    return null;
                }

                userInfo = JSON.parseObject(responseData, M_UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy:
                Intent buyIntent = new Intent(this, BuyUbActivity.class);
                // The trade number joins a fixed prefix, the phone number and the current time in
                // milliseconds, so phone 123 at time 1000 gives ubiactivitym123and1000.
                buyIntent.putExtra("out_trade_no","ubiactivitym"+PhoneUtil.getMobilePhoneNumber(UbAvtivity.this)+"and"+new Date().getTime());
                startActivityForResult(buyIntent,1);
                break;
            case R.id.duihuan:
                MainActivity.handler.sendEmptyMessage(3);
                if (ResourceSpaceFragment.handler != null) {
                    ResourceSpaceFragment.handler.sendEmptyMessage(1);
                }
                finish();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
