/*
 * Shows one rules article in a WebView, chosen by the "flag" extra. The values "1" to "4" each set
 * a title and send the same value as category_id to getData. MethodCallBack parses the reply into
 * homeBean and err_code, and onResponse loads the article content only when err_code is 0. Any
 * other flag value leaves the title unset and sends no request.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivitySettingRuleexplainBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.BiSaiRuleBean;
import jzy.com.magicrider.model.DuiHuangRule;
import jzy.com.magicrider.model.JiFenRuleBean;
import jzy.com.magicrider.model.UBiRuleBean;
import jzy.com.magicrider.utils.LazyRequest;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 设置页面中的比赛，兑换，，积分，U币规则
 */
public class Set_RuleExplain_ArticleActivity extends BaseActivity{

    private ActivitySettingRuleexplainBinding binding;
    private  String url;
    private String loadUrl;
    private BiSaiRuleBean biSaiRuleBean;
    private DuiHuangRule duiHuangRule;
    private JiFenRuleBean jiFenRuleBean;
    private UBiRuleBean uBiRuleBean;
    private String flag;
    JSONObject homeBean;
    /**
     * Starts at -1 so onResponse does nothing until a parsed reply sets errorCode 0.
     */
    private int err_code=-1;
    @Override
    void initView() {
        flag=getIntent().getStringExtra("flag");// 1.积分 2.U币 3.比赛 4.兑换
        binding= DataBindingUtil.setContentView(Set_RuleExplain_ArticleActivity.this,R.layout.activity_setting_ruleexplain);
        // The flag value is itself the category id, so flag "3" gives the title 比赛规则 and
        // category_id "3".
        if (flag.equals("1")){
            BaseTitle.setTitle(Set_RuleExplain_ArticleActivity.this,true,"积分规则",false,false);
            getData("1");
        }
        if (flag.equals("2")){
            BaseTitle.setTitle(Set_RuleExplain_ArticleActivity.this,true,"U币规则",false,false);
            getData("2");
        }
        if (flag.equals("3")){
            BaseTitle.setTitle(Set_RuleExplain_ArticleActivity.this,true,"比赛规则",false,false);
            getData("3");
        }
        if (flag.equals("4")){
            BaseTitle.setTitle(Set_RuleExplain_ArticleActivity.this,true,"兑换规则",false,false);
            getData("4");
        }
        // The left title button closes the activity.
        ImageView bt_left= (ImageView) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //获取数据
    private void getData(String type) {
        // This uses org.json's JSONObject, whose put declares JSONException, hence the try block.
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("category_id",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(), "https://api.rider.example/article/article/get_article",
                new MethodCallBack(Set_RuleExplain_ArticleActivity.this, RequestInfo.class), this, sharedPreferences);
    }
    private class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // Only code 0 loads content; any other code leaves the WebView unchanged.
            switch (err_code) {
                case 0 :
                    // The article HTML is wrapped in a body that hides horizontal overflow and
                    // scrolls vertically, and it is loaded as UTF-8 HTML with a null encoding
                    // argument.
                    binding.webview.loadData("<body style=\"overflow-x:hidden;overflow-y:scroll\">"+homeBean.getJSONObject("data").getString("content").toString()+"</body>", "text/html;charset=UTF-8", null);
                    Log.i("zzzzz", "11111111");
                    Log.i("zzzzz", homeBean.getJSONObject("data").getString("content").toString());
                    break;
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            String responseData = null;
            try {
                responseData = response.body().string();

                // An empty body returns null and leaves err_code and homeBean from the previous
                // reply, or -1 before the first.
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                } else {
                    Log.e("网络请求返回数据(积分规则)：", responseData);
                    homeBean = JSON.parseObject(responseData);
                    homeBean.getString("success");
                    // errorCode arrives as a string; "0" parses to 0, the only code onResponse
                    // handles.
                    err_code = Integer.parseInt(homeBean.getString("errorCode"));
                    Log.e("网络请求错误信息", homeBean.getString("msg") + "");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }

    @Override
    void initData() {

    }

}
