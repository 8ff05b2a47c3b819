/*
 * Shows the weekly health report. After initView binds the layout and title, initData sends a type
 * value to the member movement endpoint. MethodCallBack parses the reply into the sportData field.
 * onResponse then fills in total mileage, time and calories, and sums the two weekly series into
 * the two-line chart. It also builds a header from the first date of the week before last and the
 * seventh date of last week. sportData is the only state passed from the parse step to onResponse.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityDataAnalyzeWeekBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_DateWeek;
import jzy.com.magicrider.utils.DateUtils;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.TimeFormat;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class A_DataWeek extends BaseActivity {
    private ActivityDataAnalyzeWeekBinding binding;
    private M_DateWeek sportData;
    /**
     * Fixed endpoint; only the JSON type value changes what is requested.
     */
    private String url = "https://api.rideapp.example/member/info/movement";

    /**
     * 网络请求
     */
    private void initData(String type) {
        // This overloads the no-arg initData. The type string goes into the JSON body as is, and a
        // JSONException only prints its trace, so nothing is sent.
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            LazyRequest.requestuk(json.toString(), url, new MethodCallBack(this, RequestInfo.class), this, sharedPreferences);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_analyze_week);
        BaseTitle.setTitle(this, true, "健康周报", false, false);
    }

    @Override
    void initData() {
        // The lifecycle hook always requests type "2".
        initData("2");
    }

    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // This checks errorCode == 0, whereas the parse step checks the success string. A null
            // sportData, from an empty or unparsable body, skips all updates.
            if (sportData != null && sportData.getErrorCode() == 0) {
                binding.allMileage.setText(sportData.getData().getPer_data().getTotal_mileage() + "km");
                Log.e("总里程", sportData.getData().getPer_data().getTotal_mileage() + "");
                binding.allTime.setText(TimeFormat.formatLongToTimeStr(sportData.getData().getPer_data().getConsuming_time()));
                binding.allConsume.setText(sportData.getData().getPer_data().getTotal_calorie() + "kCal");
                ArrayList<String> bottomText = new ArrayList<>();
                bottomText.add("上周");
                bottomText.add("本周");

                // Each week's list is summed as a float and cast to int for the chart, which
                // truncates fractions: 12.4 and 3.9 sum to 16.3, drawn as 16.
                float lastweekdata = 0;
                for (int i = 0; i < sportData.getData().getLast_week_data().size(); i++) {
                    lastweekdata = lastweekdata + sportData.getData().getLast_week_data().get(i);
                }
                float llastweekdata = 0;
                for (int i = 0; i < sportData.getData().getBefore_last_week_data().size(); i++) {
                    llastweekdata = llastweekdata + sportData.getData().getBefore_last_week_data().get(i);
                }

                // The labels come first, then last week's total, then the week-before-last total,
                // with 7 passed as given.
                binding.brokenline.setTwoLine(bottomText, (int) lastweekdata, (int) llastweekdata, 7);

                Date date1 = DateUtils.getStringToDate(sportData.getData().getBefore_last_week().get(0), "yyyy-MM-dd");
                Date date2 = DateUtils.getStringToDate(sportData.getData().getLast_week().get(sportData.getData().getLast_week().size() - 1), "yyyy-MM-dd");
                Calendar c3 = Calendar.getInstance();
                c3.setTime(date1);
                Calendar c4 = Calendar.getInstance();
                c4.setTime(date2);

                // Dates are expected as yyyy-MM-dd: substring(5) drops the year and its dash, and
                // replace turns MM-dd into MM/dd, giving MM/dd-MM/dd周报. This needs a non-empty
                // before_last_week list and at least seven last_week entries, or get throws.
                binding.dataTitle.setText
                        (sportData.getData().getBefore_last_week().get(0).substring(5, sportData.getData().getBefore_last_week().get(0).length()).replace("-", "/")
                                + "-"
                                + sportData.getData().getLast_week().get(6).substring(5, sportData.getData().getLast_week().get(6).length()).replace("-", "/") + "周报");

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

                // sportData is replaced on every non-empty body, even when success is not true, so
                // onResponse relies on errorCode to filter.
                sportData = JSON.parseObject(responseData, M_DateWeek.class);

                if (!homeBean.getString("success").equals("true")) {
                    closedialog();

                    ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                // Failures, including a missing success key, are printed and fall through to the
                // superclass parse.
                e.printStackTrace();
            }

            return super.parseNetworkResponse(response);
        }
    }
}
