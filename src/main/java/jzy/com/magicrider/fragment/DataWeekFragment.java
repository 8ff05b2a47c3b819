/*
 * Shows a two-week activity report: when the view is created it posts a request with type "2" and
 * fills the totals, comparison chart and title from the reply. The nested callback's
 * parseNetworkResponse parses the raw reply into the shared sportData field, and onResponse then
 * reads that field rather than its own data argument. The binding must be inflated before any
 * reply arrives, because onResponse writes into its views.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeWeekBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_DateWeek;
import jzy.com.magicrider.utils.DateUtils;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.utils.XiHuUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DataWeekFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_data_analyze_week, container, false);
        // The layout's own title bar is hidden.
        binding.title.rl.setVisibility(View.GONE);
        initData("2");
        return binding.getRoot();
    }

    private void initData(String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            // The reply goes to MethodCallBack, whose parse step fills sportData before onResponse
            // renders it. The sharedPreferences passed along come from BaseFragment.
            LazyRequest.requestuk(json.toString(), url, new MethodCallBack(getActivity(), RequestInfo.class), getActivity(), sharedPreferences);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T data, Request request, @Nullable Response response) {
            // Rendering needs both a parsed reply and error code 0. Otherwise the views keep their
            // previous text.
            if (sportData != null && sportData.getErrorCode() == 0) {
                binding.allMileage.setText(sportData.getData().getPer_data().getTotal_mileage() + "km");
                // Consuming time is divided by 3600 and labelled hours, so 5400 becomes 1.5 before
                // MyUtils.convert is applied.
                binding.allTime.setText(MyUtils.convert(sportData.getData().getPer_data().getConsuming_time() / 3600.00) + "h");
                binding.allConsume.setText(MyUtils.convert(sportData.getData().getPer_data().getTotal_calorie()) + "kCal");
                binding.tvAlltime.setText("≈环西湖行走" + XiHuUtils.date2Lap(sportData.getData().getPer_data().getConsuming_time()) + "圈");
                binding.tvAllmilegal.setText("≈环西湖" + XiHuUtils.mileage2Lap(sportData.getData().getPer_data().getTotal_mileage()) + "圈");
                binding.tvConsume.setText("≈燃烧" + MyUtils.convert(XiHuUtils.consume2Cal(sportData.getData().getPer_data().getTotal_calorie()).floatValue()) + "斤脂肪");
                ArrayList<String> bottomText = new ArrayList<>();
                bottomText.add("上周");
                bottomText.add("本周");
                float lastweekdata = 0;
                int i = 0;
                // Each week's values are summed into a single float. For example, [1.5, 2.7] gives
                // 4.2.
                for (i = 0; i < sportData.getData().getLast_week_data().size(); i++) {
                    lastweekdata = lastweekdata + sportData.getData().getLast_week_data().get(i);
                }
                float llastweekdata = 0;
                for (i = 0; i < sportData.getData().getBefore_last_week_data().size(); i++) {
                    llastweekdata = llastweekdata + sportData.getData().getBefore_last_week_data().get(i);
                }
                // Both sums are truncated to int before charting, so 4.2 is drawn as 4. The first
                // sum is last week and the second is the week before it.
                binding.brokenline.setTwoLine(bottomText, (int) lastweekdata, (int) llastweekdata, 7);
                Date date1 = DateUtils.getStringToDate(sportData.getData().getBefore_last_week().get(0), "yyyy-MM-dd");
                Date date2 = DateUtils.getStringToDate(sportData.getData().getLast_week().get(sportData.getData().getLast_week().size() - 1), "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date1);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(date2);
                // The title spans the first day of the week before last to the seventh day of last
                // week. substring(5) drops the "yyyy-" prefix and the dashes become slashes, so
                // "yyyy-MM-dd" becomes "MM/dd". Both lists must hold that many entries, or this
                // throws.
                binding.dataTitle.setText(sportData.getData().getBefore_last_week().get(0).substring(5, sportData.getData().getBefore_last_week().get(0).length()).replace("-", "/")
                        + "-" + sportData.getData().getLast_week().get(6).substring(5, sportData.getData().getLast_week().get(6).length()).replace("-", "/") + "周报");

            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                // The reply is read twice: once loosely, for its success and msg keys, and once
                // into the typed model.
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                // sportData is replaced before the success check, so a failure reply also
                // overwrites it. onResponse then filters it by error code.
                sportData = JSON.parseObject(responseData, M_DateWeek.class);
                // A reply with no "success" key makes getString return null and throws here. The
                // catch below absorbs that.
                if (!homeBean.getString("success").equals("true")) {
                    closedialog();
                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Assigned at construction, so it is set before onCreateView starts the request.
     */
    private String url = "https://api.example/member/info/movement";
    private ActivityDataAnalyzeWeekBinding binding;
    private M_DateWeek sportData;
}
