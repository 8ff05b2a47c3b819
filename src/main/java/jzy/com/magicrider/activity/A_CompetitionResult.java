/*
 * Shows a competition result screen. initView inflates the bound layout and sets up the title bar
 * with a share icon. MethodCallBack only inspects replies: when the success flag is anything other
 * than true, it closes the progress dialog and shows the server message. Its onResponse takes no
 * action.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.databinding.AcitivityCompetitiveResultsBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class A_CompetitionResult extends BaseActivity {
    private AcitivityCompetitiveResultsBinding binding;
    private String url;

    @Override
    void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.acitivity_competitive_results);
        BaseTitle.setTitle(this, true, "竞技结果", true, false);
        BaseTitle.ivRight.setImageResource(R.drawable.msport_share);
        // Setting this listener replaces any earlier click handling on the shared right icon; its
        // body does nothing.
        BaseTitle.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    void initData() {
        JSONObject jsonObject = new JSONObject();
    }


    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {


        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }

                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);

                // A success value other than the string true closes the dialog and posts msg as a
                // long toast. A missing key throws inside the try and is silently swallowed.
                if (!homeBean.getString("success").equals("true")) {
                    closedialog();

                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
            }

            // The value returned comes from DialogCallback's own parse, not from homeBean.
            return super.parseNetworkResponse(response);
        }
    }
}
