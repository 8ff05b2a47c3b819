/*
 * Shows the member's movement totals and a paged list of their competitions, filtered by one of
 * two map types chosen with two tabs. initView builds the layout, shows the days elapsed since the
 * "date" extra, and wires the tabs, pull-to-refresh and item clicks. initData then sends the
 * movement request and the first list page. Each callback parses the response body into the
 * sportData or m_mhx field inside parseNetworkResponse, and onResponse copies that field into the
 * views. The url field holds the endpoint requested last, and MethodCallBack branches on it to
 * decide which model to fill.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.Date;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_MHX;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.databinding.ActivityMhxBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_MHX;
import jzy.com.magicrider.model.M_SportData;
import jzy.com.magicrider.utils.DateUtils;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.TimeFormat;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_MHX extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    private ActivityMhxBinding binding;
    /**
     * Overwritten by every request method; MethodCallBack reads it when a response arrives, so it
     * reflects the latest request rather than the one being answered.
     */
    private String url;
    /**
     * Sent as "map_type" with each list request; the rlQx tab sets 1 and the rlHx tab sets 2.
     */
    private int map_type = 1;
    /**
     * One-based page of the list; reset to 1 by loadData and advanced by pull-up.
     */
    private int page = 1;
    private M_SportData sportData;
    /**
     * Replaced by each parsed list response; item clicks index into its data.
     */
    public M_MHX m_mhx;
    private Adapter_MHX adapter_mhx;


    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mhx);
        BaseTitle.setTitle(this, true, "我的幻行", false, false);
        // Days are the millisecond gap divided down with integer division, so 172,800,000 ms gives
        // 2 and a partial day is dropped.
        Date date_tody = new Date();
        long date_tody_mis = date_tody.getTime();
        String adddate = getIntent().getStringExtra("date");
        // Without the extra, or when the add date is not before now, the day view keeps its layout
        // text.
        if (adddate != null) {
            Date date_add = DateUtils.getStringToDate(adddate, "yyyy-MM-dd");
            long date_add_mis = date_add.getTime();
            if (date_tody_mis > date_add_mis) {
                long day = date_tody_mis - date_add_mis;
                if (day > 0) {
                    day = day / 1000 / 60 / 60 / 24;
                    binding.day.setText("" + day);
                }

            }
        }

        binding.rlHx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rlHx tab loads map type 2 and the rlQx tab below loads type 1.
                loadData(2);
            }
        });
        binding.rlQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1);
            }
        });
        binding.listview.setOnRefreshListener(this);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), A_CompeteDetail.class);
                // The click position is offset by one from the data list, so position 1 opens the
                // first element of m_mhx data.
                intent.putExtra("id", m_mhx.getData().get(position - 1).getId());
                intent.putExtra("match_id", m_mhx.getData().get(position - 1).getMatch_id());
                startActivity(intent);
            }
        });
    }


    /**
     * Highlights the chosen tab, empties the current list and requests page 1 of the new map type.
     */
    private void loadData(int map_type) {
        // 切换选中的标签并重新加载列表
        if (map_type == 1) {
            binding.tvQx.setTextColor(getResources().getColor(R.color.mhx_blue));
            binding.mhxVlin1.setVisibility(View.VISIBLE);
            binding.tvHx.setTextColor(getResources().getColor(R.color.mhx_gray));
            binding.mhxVline2.setVisibility(View.INVISIBLE);
        } else if (map_type == 2) {
            binding.tvQx.setTextColor(getResources().getColor(R.color.mhx_gray));
            binding.mhxVlin1.setVisibility(View.INVISIBLE);
            binding.tvHx.setTextColor(getResources().getColor(R.color.mhx_blue));
            binding.mhxVline2.setVisibility(View.VISIBLE);
        }
        if (adapter_mhx != null) {
            adapter_mhx.notifyDataSetInvalidated();
        }
        if (m_mhx != null && m_mhx.getData().size() > 0) {
            m_mhx.getData().clear();
        }
        // getCompetitionData reads the page and map_type fields, so both must be set before the
        // call.
        page = 1;
        this.map_type = map_type;
        getCompetitionData();   //查看比赛列表
    }

    /**
     * getMomentData sets url and getCompetitionData overwrites it at once; InfoMethodCallBack
     * never reads url, so only the list callback depends on it.
     */
    @Override
    void initData() {
        //获取运动数据
        getMomentData();
        //我的比赛列表
      getCompetitionData();
    }

    private void getMomentData() {
        try {
            JSONObject josnObject = new JSONObject();
            josnObject.put("type", "4");
            url = "https://api.example/member/info/movement";
            // InfoMethodCallBack always parses into sportData, whatever url holds when the
            // response comes back.
            LazyRequest.requestuk(josnObject.toString(), url, new InfoMethodCallBack(A_MHX.this, RequestInfo.class), this, sharedPreferences);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getCompetitionData() {
        try {

            JSONObject josnObject = new JSONObject();
            josnObject.put("map_type", map_type);
            // Both date bounds are sent empty and each page holds 10 items.
            josnObject.put("adddate1", "");
            josnObject.put("adddate2", "");
            josnObject.put("page", page);
            josnObject.put("limit", "10");
            url = "https://api.example/match/match/get_member_list";
            LazyRequest.requestuk(josnObject.toString(), url, new MethodCallBack(this, RequestInfo.class), A_MHX.this, sharedPreferences);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Re-requests the current page as is, without resetting page to 1.
        getCompetitionData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page is advanced first and rolled back if it passes totalPage; with totalPage "3", page
        // 3 is requested, while a step to 4 returns to 3, stops the refresh and shows the
        // no-more-data toast.
        page++;
        if (Integer.parseInt(m_mhx.getTotalPage()) >= page) {
            getCompetitionData();

        } else {
            page--;
            binding.listview.onRefreshComplete();
            ToastUtils.showToast(A_MHX.this, "没有数据了");
        }
    }


    /**
     * Handles list responses and, through the url check, movement responses.
     */
    public class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz)
        {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response)
        {
            if(url == "https://api.example/member/info/movement") {
                if (sportData != null && sportData.getErrorCode() == 0) {

                    // Fills the same three views as InfoMethodCallBack, but formats time with
                    // TimeFormat instead of hours.
                    binding.mileage.setText(sportData.getData().getPer_data().getTotal_mileage() + " km");
                    Log.e("公里", sportData.getData().getPer_data().getTotal_mileage());
                    binding.time.setText(TimeFormat.formatLongToTimeStr(sportData.getData().getPer_data().getConsuming_time()));
                    Log.e("耗时", "" + sportData.getData().getPer_data().getConsuming_time());
                    binding.kCal.setText(sportData.getData().getPer_data().getTotal_calorie() + " kCal");
                    Log.e("消耗", sportData.getData().getPer_data().getTotal_calorie());
                }
            }
            else if (url.equals("https://api.example/match/match/get_member_list")) {
                    // Stops the refresh indicator for every list response, successful or not.
                    binding.listview.onRefreshComplete();
                    if (m_mhx.isSuccess()) {
                        // An empty page leaves the adapter untouched; a non-empty one replaces the
                        // shown data, so a later page takes the place of earlier ones rather than
                        // being appended.
                        if (m_mhx.getData().size() > 0) {
                            if (adapter_mhx == null) {
                                adapter_mhx = new Adapter_MHX(A_MHX.this, m_mhx.getData());
                                binding.listview.setAdapter(adapter_mhx);
                            } else {
                                adapter_mhx.data = m_mhx.getData();
                                adapter_mhx.notifyDataSetChanged();
                            }
                        }
                    }
            }

        }

        /**
         * Reads the body, returns null when it is empty, checks "success" as a string, fills the
         * model chosen by url, and on failure closes the dialog and shows the server's "msg" on
         * the main thread. Any exception is swallowed before delegating to super.
         */
        @Override
        public T parseNetworkResponse(Response response)
        {
            try {

                String result = response.body().string();
                if(TextUtils.isEmpty(result))
                {
                    return null;
                }

                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(result);
                if (url.equals("https://api.example/member/info/movement")) {
                    sportData = com.alibaba.fastjson.JSONObject.parseObject(result, M_SportData.class);
                }else if (url.equals("https://api.example/match/match/get_member_list")) {
                    m_mhx = com.alibaba.fastjson.JSONObject.parseObject(result, M_MHX.class);
                }
                if(!(homeBean.getString("success").equals("true")))
                {
                    closedialog();
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {

            }

            return super.parseNetworkResponse(response);
        }

    }

    /**
     * Used only for the movement request; it fills sportData and shows time in hours.
     */
    public class InfoMethodCallBack<T> extends DialogCallback<T> {

        public InfoMethodCallBack(Activity activity, Class<T> clazz)
        {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response)
        {
                if (sportData != null && sportData.getErrorCode() == 0) {

                    binding.mileage.setText(sportData.getData().getPer_data().getTotal_mileage() + " km");
                    Log.e("公里", sportData.getData().getPer_data().getTotal_mileage());
                    // Consuming time is divided by 3600 as a double, so 5400 gives 1.5, which is
                    // passed through MyUtils.convert and given an "h" suffix.
                    binding.time.setText(MyUtils.convert((double) sportData.getData().getPer_data().getConsuming_time() / 3600) + "h");
                    Log.e("耗时", "" + sportData.getData().getPer_data().getConsuming_time());
                    binding.kCal.setText(sportData.getData().getPer_data().getTotal_calorie() + "Kcal");
                    Log.e("消耗", sportData.getData().getPer_data().getTotal_calorie());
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

                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(result);
                sportData = com.alibaba.fastjson.JSONObject.parseObject(result, M_SportData.class);
                // Failure handling matches MethodCallBack: the dialog is closed and the server's
                // "msg" is shown on the main thread.
                if(!(homeBean.getString("success").equals("true")))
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
