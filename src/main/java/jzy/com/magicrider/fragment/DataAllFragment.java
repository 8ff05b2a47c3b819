/*
 * Shows a member's cumulative riding totals: on view creation it posts {"type":"4"} to the
 * movement endpoint through LazyRequest, and the inner MethodCallBack fills the data-bound layout
 * from the reply. parseNetworkResponse parses the body into the sportData field, and onResponse
 * reads that field rather than its own t argument, so the two methods share state through the
 * fragment. Distance, time and calories each get a total plus an equivalent from XiHuUtils.
 */
package jzy.com.magicrider.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeAlBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_SportData;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.utils.XiHuUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DataAllFragment extends BaseFragment{
    private ActivityDataAnalyzeAlBinding binding;
    /**
     * Latest parsed reply, written by parseNetworkResponse and read by onResponse; an empty body
     * leaves the previous value in place.
     */
    private M_SportData sportData;
    private String url = "https://api.service.example/member/info/movement";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be assigned before initData runs, because the callback writes its
        // results into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_data_analyze_al,container,false);
        initData("4");
        return binding.getRoot();
    }

    private void initData(String type){

        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            // The callback is built with RequestInfo.class, but the figures onResponse shows come
            // from sportData.
            LazyRequest.requestuk(json.toString(), url, new MethodCallBack(getActivity(),RequestInfo.class), getActivity(), sharedPreferences);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // The layout is only written when a reply was parsed and its errorCode is 0; otherwise
            // it keeps what it showed before.
            if (sportData != null && sportData.getErrorCode() == 0) {
                binding.allMileage.setText(MyUtils.convert(Float.parseFloat(sportData.getData().getPer_data().getTotal_mileage()))+"km");
                // Dividing by the double 3600.00 keeps the fraction, so 5400 becomes 1.5 rather
                // than 1 before MyUtils.convert formats it.
                binding.allTime.setText(MyUtils.convert(sportData.getData().getPer_data().getConsuming_time()/3600.00)+"h");
                binding.allConsume.setText(MyUtils.convert(Float.parseFloat(sportData.getData().getPer_data().getTotal_calorie()))+"kCal");
                binding.tvAlltime.setText("≈环西湖行走"+ XiHuUtils.date2Lap(sportData.getData().getPer_data().getConsuming_time())+"圈");
                // The mileage string is parsed and then truncated to int for mileage2Lap, so
                // "12.7" is passed as 12; a non-numeric string makes Float.parseFloat throw here.
                binding.tvAllmilegal.setText("≈环西湖"+ XiHuUtils.mileage2Lap((int) Float.parseFloat(sportData.getData().getPer_data().getTotal_mileage()))+"圈");
                binding.tvConsume.setText("≈燃烧"+MyUtils.convert(XiHuUtils.consume2Cal((int) Float.parseFloat(sportData.getData().getPer_data().getTotal_calorie())).floatValue() )+"斤脂肪");
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // 解析json
                String responseData = response.body().string();
                if (!TextUtils.isEmpty(responseData)) {
                    com.alibaba.fastjson.JSONObject homeBean = JSON
                            .parseObject(responseData);
                    // The body is parsed twice: once generically to read success and msg, and once
                    // into M_SportData, which is stored even when success is not "true".
                    sportData = JSON.parseObject(responseData, M_SportData.class);
                    if (!homeBean.getString("success").equals("true")) {
                        // On a failed reply the progress dialog is closed and the server's msg is
                        // shown as a long toast posted to the main thread.
                        closedialog();
                        ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
            }
            return super.parseNetworkResponse(response);
        }
    }
}
