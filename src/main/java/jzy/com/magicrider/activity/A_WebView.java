/*
 * Shows one article chosen by category. initView sets up the WebView with adaptive layout and zoom
 * turned off. initData posts the category_id extra as JSON to the single-article endpoint, and the
 * callback fills the title bar and the WebView. parseNetworkResponse parses the body into the
 * m_singleArticle field and toasts the server's msg on failure; onResponse then reads that field,
 * so nothing is shown if parsing failed and left it null.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.AWebviewBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_SingleArticle;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.utils.WebViewManager;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_WebView extends BaseActivity {

    private AWebviewBinding binding;
    private WebViewManager webViewManager;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.a_webview);
        // WebViewManager wraps the bound WebView; its settings are applied here, before any
        // content arrives through the request made in initData.
        webViewManager = new WebViewManager(binding.webview);

        //禁用自适应
        webViewManager.disableAdaptive();

        //禁用缩放
        webViewManager.disableZoom();
    }

    @Override
    void initData() {
        //接收上个页面传输过来的ID
        String category_id = getIntent().getStringExtra("category_id");
        //json格式请求
        JSONObject json = new JSONObject();
        try {
            json.put("category_id",category_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other screens' requests, this one is sent without the sharedPreferences
        // argument.
        LazyRequest.requestuk(json.toString(),"https://api.service.example/article/article/get_single_article",new MethodCallBack(this,RequestInfo.class),this);
    }

    public class MethodCallBack<T> extends DialogCallback<T> {
        private M_SingleArticle m_singleArticle;

        public MethodCallBack(Activity activity, Class<T> cls) {
            super(activity, cls);
        }

        @Override
        public void onResponse(boolean isFromCache, T PojoList, Request request, @Nullable Response response) {

            // The null check and isSuccess both guard the getData calls; a failed reply leaves the
            // title and page untouched.
            if (m_singleArticle != null){
                if (m_singleArticle.isSuccess()){
                    //设置自定义标题栏文字
                    BaseTitle.setTitle(A_WebView.this,true,m_singleArticle.getData().getTitle(),false,false);
                    //加载网页
                    binding.webview.loadData(m_singleArticle.getData().getContent(), "text/html; charset=UTF-8",null);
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
                //解析数据并判断请求是否成功
                m_singleArticle = com.alibaba.fastjson.JSONObject.parseObject(responseData, M_SingleArticle.class);
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);

                if (!homeBean.getString("success").equals("true")){
                    closedialog();
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return super.parseNetworkResponse(response);
        }
    }
}
