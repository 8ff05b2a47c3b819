/*
 * Shows one race result: it reads the record id and match id from the launching intent, sets up
 * the title bar and a share button, and then sends two JSON requests, one for the rider's detail
 * and one for the match member list. Each callback's parseNetworkResponse maps the raw JSON into
 * the activity fields competeDetail or competeDetailList. Its onResponse then copies those fields
 * into the bound views. The request methods and MethodCallBack all share the url field, so the
 * order of calls in initData decides which endpoint url holds afterwards.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_CompeteDetail;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityCompeteDetailBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.integration.umeng.UmengShare;
import jzy.com.magicrider.model.M_CompeteDetail;
import jzy.com.magicrider.model.M_CompeteDetailList;
import jzy.com.magicrider.utils.ChangeTime;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赛事详情
 */
public class A_CompeteDetail extends BaseActivity {
    private ActivityCompeteDetailBinding binding;
    /**
     * id selects the detail record and match_id selects the member list. Each request method
     * overwrites url, and MethodCallBack reads it to decide which model to fill and show.
     */
    private String id,match_id,url;
    private Adapter_CompeteDetail adapter;
    /**
     * Only a callback's parse step fills these fields. They stay null until a non-empty reply
     * arrives, and onResponse reads them directly.
     */
    private M_CompeteDetail competeDetail = null;
    private M_CompeteDetailList competeDetailList = null;

    @Override
    void initView() {
        id=getIntent().getStringExtra("id");
        match_id=getIntent().getStringExtra("match_id");
        Log.e("----------","" + id);
        // finish() only schedules the activity to close, so the rest of initView still runs with
        // the empty id.
        if(TextUtils.isEmpty(id)){
            finish();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compete_detail);
        BaseTitle.setTitle(this, true, "比赛详情", false, false);
        BaseTitle.ivRight.setImageResource(R.drawable.msport_share);
        BaseTitle.ivRight.setVisibility(View.VISIBLE);

        // The member id comes from sharedPreferences; if it is missing, string concatenation
        // appends the text null.
        String share_url = "http://h5.rideapp.example/match/index/movement?member_id="+sharedPreferences.getString("member_id",null);
        // Sharing is wired to the title bar's right icon, which the two lines above give the share
        // image and make visible.
        UmengShare.getInstance()
                .init(this, binding.getRoot(), BaseTitle.ivRight,
                        share_url, "让骑行更有趣，赶快加入幻行吧", "https://img.rideapp.example/share.jpg", "点击查看详情");

    }

    @Override
    void initData() {
        // Detail is requested first and the member list second, so once both methods return, url
        // holds the member list endpoint.
        getCompeteDetail();
        getCompeteList();
    }

    private void getCompeteList() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("match_id",match_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.rideapp.example/match/match/get_match_member";
        // Sends {"match_id": ...} and handles the reply with MethodCallBack, whose branches follow
        // the current url value rather than this request.
        LazyRequest.requestuk(jsonObject.toString(), url, new A_CompeteDetail.MethodCallBack(this, RequestInfo.class), this);
    }

    private void getCompeteDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url = "https://api.rideapp.example/match/match/info";
        // Sends {"id": ...}. DetailMethodCallBack always parses into competeDetail, whatever url
        // holds.
        LazyRequest.requestuk(jsonObject.toString(), url, new A_CompeteDetail.DetailMethodCallBack(this, RequestInfo.class),this);
    }


    /**
     * Handles the member list reply. Both of its methods branch on the activity's url field, so
     * they fill and show competeDetailList only while url holds the member endpoint.
     */
    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // This branch mirrors DetailMethodCallBack, but it prints consuming_time as received
            // with a /h suffix and leaves adddate unset.
            if (url.equals("https://api.rideapp.example/match/match/info")){
                if (competeDetail.isSuccess() && competeDetail.getData() != null) {

                    binding.tvRanking.setText("第" + competeDetail.getData().getRanking() + "名");
                    binding.averageRate.setText("平均心率" + competeDetail.getData().getHeart_rate()+"bpm");
                    binding.highRate.setText("最高心率" + competeDetail.getData().getTop_heart_rate()+"bpm");
                    binding.km.setText(competeDetail.getData().getTotal_mileage() + "km");
                    binding.tvTime.setText(competeDetail.getData().getConsuming_time() + "/h");
                    binding.tvKcal.setText(competeDetail.getData().getCalorie() + " kCal");
                    binding.averageSpeed.setText("平均速度" + competeDetail.getData().getAverage_velocity()+"km/h");
                    binding.highSpeed.setText("最高速度" + competeDetail.getData().getTop_speed()+"km/h");
                }
            }else if (url.equals("https://api.rideapp.example/match/match/get_match_member")){

                // UI操作
                if (competeDetailList.isSuccess() && competeDetailList.getData().size()>0) {
                    // The adapter is built on the first non-empty list and attached to listview.
                    // Later lists replace its data field and trigger a redraw. An empty list
                    // leaves the previous rows on screen.
                    if (adapter == null) {
                        adapter = new Adapter_CompeteDetail(A_CompeteDetail.this, competeDetailList.getData());
                        binding.listview.setAdapter(adapter);
                    } else {
                        adapter.data = competeDetailList.getData();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The model fields are set here as a side effect; the value handed back comes from
                // the superclass parse below.
                String responseData = response.body().string();
                // An empty body returns null before any field is assigned, so the models keep
                // their earlier values.
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }

                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);

                if (url.equals("https://api.rideapp.example/match/match/info")){
                    competeDetail = JSON.parseObject(responseData, M_CompeteDetail.class);
                }else if (url.equals("https://api.rideapp.example/match/match/get_match_member")){
                    competeDetailList = JSON.parseObject(responseData, M_CompeteDetailList.class);
                }

                // Any value other than the string true closes the progress dialog and posts the
                // server's msg as a long toast. A missing key makes getString return null, and the
                // resulting exception is swallowed by the empty catch.
                if (!homeBean.getString("success").equals("true")) {
                    closedialog();

                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
            }

            return super.parseNetworkResponse(response);
        }
    }


    /**
     * Handles the detail reply on its own. Parse always fills competeDetail, and onResponse writes
     * every stat, including the formatted add date, into the views.
     */
    public class DetailMethodCallBack<T> extends DialogCallback<T> {
        public DetailMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            if (competeDetail.isSuccess() && competeDetail.getData() != null) {
                binding.adddate.setText(ChangeTime.getStrTime(competeDetail.getData().getAdddate()));
                binding.tvRanking.setText("第" + competeDetail.getData().getRanking() + "名");
                binding.averageRate.setText("平均心率" + competeDetail.getData().getHeart_rate()+"bpm");
                binding.highRate.setText("最高心率" + competeDetail.getData().getTop_heart_rate()+"bpm");
                binding.km.setText(competeDetail.getData().getTotal_mileage() + "km");
                // consuming_time is parsed as whole seconds and divided by 3600.0, so 5400 gives
                // 1.5 before MyUtils.convert adds nothing but the h suffix follows. A non-numeric
                // value makes Integer.parseInt throw NumberFormatException.
                binding.tvTime.setText(MyUtils.convert(Integer.parseInt(competeDetail.getData().getConsuming_time()) / 3600.0) + "h");
                binding.tvKcal.setText(competeDetail.getData().getCalorie() + " kCal");
                binding.averageSpeed.setText("平均速度" + competeDetail.getData().getAverage_velocity()+"km/h");
                binding.highSpeed.setText("最高速度" + competeDetail.getData().getTop_speed()+"km/h");
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }

                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);

                // Unlike MethodCallBack, there is no url check here: every non-empty reply is
                // mapped to M_CompeteDetail, even when success is not true.
                competeDetail = JSON.parseObject(responseData, M_CompeteDetail.class);


                if (!homeBean.getString("success").equals("true")) {
                    closedialog();

                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
            }

            return super.parseNetworkResponse(response);
        }
    }
}
