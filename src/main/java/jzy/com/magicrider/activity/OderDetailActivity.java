/*
 * Shows one order's details. initView reads the order id from the launching intent and sets up the
 * layout, and initData posts that id to the order-detail endpoint, so initView has to run first.
 * MethodCallBack's parseNetworkResponse maps a successful reply onto IndentDetailBean; otherwise
 * it calls closedialog and toasts the server message. onResponse copies the bean's fields into the
 * bound views. The back button in the title finishes the activity.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.IndentDetailBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.IndentDetailBean;
import jzy.com.magicrider.utils.ChangeTime;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OderDetailActivity extends BaseActivity {


    public IndentDetailBinding binding;

    /**
     * Order id taken from the intent extra "id" and sent unchanged as the only request field.
     */
    private String id;
    /**
     * Built from the full reply text rather than only its data part, so the bean carries both the
     * top-level success flag and the nested data object.
     */
    private IndentDetailBean indentDetailBean;

    @Override
    void initView() {
        id = getIntent().getStringExtra("id");
        binding = DataBindingUtil.setContentView(this, R.layout.indent_detail);
        BaseTitle.setTitle(this, true, "订单详情", false, false);
        ImageView bt_left = (ImageView) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OderDetailActivity.this.finish();
            }
        });
    }

    @Override
    void initData() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(jsonObject.toString(), "https://api.example/order/index/detail", new MethodCallBack(this, RequestInfo.class), OderDetailActivity.this, sharedPreferences);
    }


    private class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> type) {
            super(activity, type);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // indentDetailBean is assigned only in parseNetworkResponse when success is "true", so
            // it is null after a refused answer.
            if (indentDetailBean != null && indentDetailBean.isSuccess()) {
                // Equipment 1 shows the address row, but the address check below sets its
                // visibility again, so an empty addr hides it regardless.
                if (indentDetailBean.getData().getEquipment() == 1) {
                    binding.llAddress.setVisibility(View.VISIBLE);
                } else {
                    binding.llAddress.setVisibility(View.GONE);
                }
                binding.name.setText("收货人：" + indentDetailBean.getData().getContacts());
                binding.tele.setText(indentDetailBean.getData().getPhone());
                //商品简述
                Glide.with(getApplication()).load(indentDetailBean.getData().getProduct_img()).into(binding.icon);
                Log.i("adddss", "" + indentDetailBean.getData().getAddr());
                // For an addr that is null or empty, both address sections are hidden; otherwise
                // they are shown with the prefixed address text.
                if (TextUtils.isEmpty(indentDetailBean.getData().getAddr())) {
                    binding.linearinfo.setVisibility(View.GONE);
                    binding.llAddress.setVisibility(View.GONE);
                } else {
                    binding.linearinfo.setVisibility(View.VISIBLE);
                    binding.llAddress.setVisibility(View.VISIBLE);
                    binding.address.setText("收货地址：" + indentDetailBean.getData().getAddr());
                }
                binding.lineargood.setVisibility(View.VISIBLE);
                binding.goodName.setText(indentDetailBean.getData().getProduct_name());
                // need_pay is shown with the U币 suffix appended.
                binding.price.setText(indentDetailBean.getData().getNeed_pay() + "U币");
                binding.dingdan.setText("订单编号：" + indentDetailBean.getData().getSn());
                // adddate is formatted for display by ChangeTime.getStrTime.
                binding.createtime.setText("创立时间：" + ChangeTime.getStrTime(indentDetailBean.getData().getAdddate()));
                // An empty express company or tracking number means the order has not shipped, so
                // placeholder text is shown instead of the value.
                if (indentDetailBean.getData().getExpress_company().equals("")) {
                    binding.kuaidi.setText("承运来源：暂未发货");
                } else {
                    binding.kuaidi.setText("承运来源：" + indentDetailBean.getData().getExpress_company());
                }
                if (indentDetailBean.getData().getExpress_sn().equals("")) {
                    binding.kuaididanhao.setText("快递单号：暂未发货");
                } else {
                    binding.kuaididanhao.setText("快递单号：" + indentDetailBean.getData().getExpress_sn());
                }
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body is consumed here as a string before the superclass parse runs.
                String res = response.body().string();
                if (TextUtils.isEmpty(res)) {
                    return null;
                }
                Log.e("网络请求返回数据：" + "", res);
                com.alibaba.fastjson.JSONObject reply = JSON.parseObject(res);
                Log.e("网络请求错误信息", reply.getString("msg") + "");
                // success is compared as the string "true"; any other value takes the failure
                // path.
                if (reply.getString("success").equals("true")) {
                    JSON.parseObject(reply.getString("data").toString());
                    indentDetailBean = com.alibaba.fastjson.JSONObject.parseObject(res, IndentDetailBean.class);
                } else {
                    // On failure the dialog is closed and the server msg is shown as a long toast
                    // posted to the main thread, while indentDetailBean stays unset.
                    closedialog();
                    Log.e("登录失败", reply.getString("msg"));
                    ToastUtils.showOnMainThread(getApplicationContext(), reply.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }

    }

}
