/*
 * Runs the settings screen, whose rows open the rules page, toggle push delivery, check for a
 * newer APK, open the about article, or log out. The version check and the logout both go through
 * LazyRequest with the same MethodCallBack type. The requestUrl field, set just before each
 * request, is what tells that callback which reply it is handling. parseNetworkResponse reads the
 * raw body and either clears the stored login or stores version fields, and onResponse acts on
 * those fields for the version check.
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

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.LayoutRuleBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.utils.UpdateManege;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class A_Setting extends BaseActivity implements View.OnClickListener {

    private LayoutRuleBinding binding;
    /**
     * Last endpoint requested; the callback compares it against the two URLs to pick its branch,
     * so it must be assigned before LazyRequest.requestuk is called.
     */
    private String requestUrl;
    UpdateManege updateManege;
    private String url;
    /**
     * vercode and url hold the version name and APK file read from the last index reply.
     */
    private String vercode;
    /**
     * Starts at 1 so the update branch in onResponse does nothing until a reply has set errorCode
     * to 0.
     */
    private int err_code = 1;

    @Override
    void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.layout_rule);

        BaseTitle.setTitle(this, true, "设置", false, false);
        binding.rlAbout.setOnClickListener(this);
        binding.rlMessage.setOnClickListener(this);
        binding.rlRule.setOnClickListener(this);
        binding.rlVersion.setOnClickListener(this);
        binding.out.setOnClickListener(this);

    }

    @Override
    void initData() {
        //判断极光推送是否连接，设置文字
        if(JPushInterface.getConnectionState(this)) {
            binding.jpushMessage.setText("关闭");
        }else {
            binding.jpushMessage.setText("开启");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_rule:
                MyUtils.StartActivity(this,A_RuleExplain.class);
                break;

            case R.id.rl_message:
                //判断极光是否关闭推送
                if(!JPushInterface.isPushStopped(this)){
                    JPushInterface.stopPush(this);
                    binding.jpushMessage.setText("开启");
                }else{
                    JPushInterface.resumePush(this);
                    binding.jpushMessage.setText("关闭");
                }
                break;

            case R.id.rl_version:
                getApkVersion();
                break;

            case R.id.rl_about:
                Intent intent = new Intent(this, A_WebView.class);
                intent.putExtra("category_id","5");
                startActivity(intent);
                break;

            case R.id.out:
                // requestUrl is set to the logout URL first, so parseNetworkResponse clears the
                // stored login instead of reading version fields.
                requestUrl = "https://api.service.example/member/auth/logout";
                LazyRequest.requestuk("","https://api.service.example/member/auth/logout",new MethodCallBack(this,RequestInfo.class),this,sharedPreferences);
                break;
                default:break;
        }
    }

    //获取最新APK版本号
    private void getApkVersion() {
        // Marks this request as the version check for the shared callback.
        requestUrl = "https://api.service.example/android/index/index";
        LazyRequest.requestuk("","https://api.service.example/android/index/index",new MethodCallBack(this,RequestInfo.class),this,sharedPreferences);
    }


    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> cls) {
            super(activity, cls);
        }

        @Override
        public void onResponse(boolean isFromCache, T PojoList, Request request, @Nullable Response response) {
            //检查更新
            if (requestUrl.equals("https://api.service.example/android/index/index")){
                // Version names are compared as plain strings: installed 1.0.2 against server
                // 1.0.3 are unequal, so checkUpdateInfo runs; equal strings give the up-to-date
                // toast.
                if (err_code == 0){
                    updateManege = new UpdateManege(A_Setting.this, url);
                    Log.e("老版本", MyApplication.getAppVersionName(A_Setting.this));
                    Log.e("新版本", vercode);
                    if (!MyApplication.getAppVersionName(A_Setting.this).equals(vercode)) {
                        updateManege.checkUpdateInfo();    //更新
                    } else {
                        ToastUtils.showToast(A_Setting.this, "已经是最新版本！");
                    }
                }
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                // A reply is acted on only when its success field is the string "true"; which
                // branch runs is chosen by requestUrl.
                if (JSON.parseObject(responseData).getString("success").equals("true")) {
                    //退出登录；
                    if (requestUrl.equals("https://api.service.example/member/auth/logout")) {
                        // Logout blanks the four stored login values, finishes every activity in
                        // liveActivity, then opens LoginActivity and finishes this one.
                        sharedPreferences.putString("account", "");
                        sharedPreferences.putString("token", "");
                        sharedPreferences.putString("nickname", "");
                        sharedPreferences.putString("password", "");
                        for (int i=0;i<liveActivity.size();i++){
                            liveActivity.get(i).finish();
                        }

                        MyUtils.startAndFinsish(A_Setting.this, LoginActivity.class);
                        //请求下载地址
                    } else if (requestUrl.equals("https://api.service.example/android/index/index")) {

                        // v, apkfile and errorCode are stored for onResponse; getString and getInt
                        // throw if a key is absent, which lands in the catch below and leaves the
                        // fields as they were.
                        JSONObject jsonObject = new JSONObject(responseData);
                        vercode = jsonObject.getString("v");
                        url = jsonObject.getString("apkfile");
                        err_code = jsonObject.getInt("errorCode");
                    }
                } else {
                    // Any non-success reply, for either request, closes the progress dialog and
                    // shows the toast through showOnMainThread.
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(), "已经是最新版本！", Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return super.parseNetworkResponse(response);
        }
    }
}
