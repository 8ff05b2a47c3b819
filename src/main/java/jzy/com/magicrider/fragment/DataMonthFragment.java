/*
 * Shows monthly riding totals and a two-bar comparison of the two previous months. After the
 * activity is created it sends a request with type "3"; MethodCallBack.parseNetworkResponse stores
 * the parsed M_DateMonth in sportData, and onResponse fills the data-bound layout from that field
 * rather than from its t argument. The numeric getters of M_DateMonth are passed straight to
 * MyUtils and XiHuUtils, with no string parsing.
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
import jzy.com.magicrider.databinding.ActivityDataAnalyzeMonthBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_DateMonth;
import jzy.com.magicrider.utils.DateUtils;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.utils.XiHuUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DataMonthFragment extends BaseFragment {
    private ActivityDataAnalyzeMonthBinding binding;
    /**
     * Latest parsed reply, shared by the callback's two methods; an empty body leaves it
     * unchanged.
     */
    private M_DateMonth sportData;
    private String url = "https://api.service.example/member/info/movement";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because the callback writes into its views later.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_data_analyze_month, container, false);
        return binding.getRoot();
    }

    /**
     * The request is sent only after the activity is created, so binding, set in onCreateView,
     * is already available to the callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLine();
        initData("3");
    }

    private void initData(String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            // The body is {"type":"3"}; the figures shown are read from sportData, not from the
            // RequestInfo result.
            LazyRequest.requestuk(json.toString(), url, new MethodCallBack(getActivity(),RequestInfo.class), getActivity(), sharedPreferences);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化曲线
     */
    private void initLine() {

    }

    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {

            // Only a parsed reply with errorCode 0 updates the layout.
            if(sportData !=null&&sportData.getErrorCode()==0){

                binding.allMileage.setText(MyUtils.convert(sportData.getData().getPer_data().getTotal_mileage())+"km");
                // The double divisor keeps fractions, so 9000 becomes 2.5.
                binding.allTime.setText(MyUtils.convert(sportData.getData().getPer_data().getConsuming_time()/3600.00)+"h");
                binding.allConsume.setText(MyUtils.convert(sportData.getData().getPer_data().getTotal_calorie())+"kCal");

                binding.tvAlltime.setText("≈环西湖行走"+ XiHuUtils.date2Lap(sportData.getData().getPer_data().getConsuming_time())+"圈");
                binding.tvAllmilegal.setText("≈环西湖"+ XiHuUtils.mileage2Lap(sportData.getData().getPer_data().getTotal_mileage())+"圈");
                binding.tvConsume.setText("≈燃烧"+MyUtils.convert(XiHuUtils.consume2Cal(sportData.getData().getPer_data().getTotal_calorie()).floatValue() )+"斤脂肪");

                ArrayList<String> bottomText = new ArrayList<String>();
                bottomText.add("上月");
                bottomText.add("本月");
                float lastmonthdata=0;
                // Each month's list is summed as floats, e.g. 1.5, 2.5 and 3 give 7.0, which
                // setTwoLine receives truncated to 7 together with the list's size.
                for(int i=0;i<sportData.getData().getLast_month_data().size();i++){
                    lastmonthdata=lastmonthdata+sportData.getData().getLast_month_data().get(i);
                }
                float llastmonthdata=0;
                for(int i=0;i<sportData.getData().getBefore_last_month_data().size();i++){
                    llastmonthdata=llastmonthdata+sportData.getData().getBefore_last_month_data().get(i);
                }
                binding.brokenline.setTwoLine(bottomText, (int) lastmonthdata, (int) llastmonthdata, sportData.getData().getLast_month_data().size(), sportData.getData().getBefore_last_month_data().size());
                // The title spans the first entry of before_last_month to the last entry of
                // last_month, both parsed as yyyy-MM-dd and shown as month/day-month/day followed
                // by 月报; an empty list makes get throw here.
                Date date1 = DateUtils.getStringToDate(sportData.getData().getBefore_last_month().get(0), "yyyy-MM-dd");
                Date date2 =   DateUtils.getStringToDate(sportData.getData().getLast_month().get(sportData.getData().getLast_month().size()-1), "yyyy-MM-dd");
                Calendar c2 = Calendar.getInstance();
                c2.setTime(date1);
                Calendar c3 = Calendar.getInstance();
                c3.setTime(date2);
                // Calendar.MONTH is zero-based
                binding.dataTitle.setText((c2.get(Calendar.MONTH)+1)+"/"+c2.get(Calendar.DAY_OF_MONTH)+"-"+(c3.get(Calendar.MONTH)+1)+"/"+c3.get(Calendar.DAY_OF_MONTH)+"月报");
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
                    // The reply is parsed twice: generically to read success and msg, and into
                    // M_DateMonth, which is stored even when success is not "true".
                    sportData = JSON.parseObject(responseData, M_DateMonth.class);
                    if (!homeBean.getString("success").equals("true")) {
                       // A failed reply closes the progress dialog and shows the server's msg as a
                       // long toast on the main thread.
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
