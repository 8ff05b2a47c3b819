/*
 * Shows one day's riding figures with a calendar for picking the day. After the activity is
 * created it fills today's date, rank and appraisal text, sends a request with type "1", and
 * attaches the calendar listeners; each click on a past or current cell stores that day in date
 * and repeats the request. MethodCallBack.parseNetworkResponse parses the reply into the shared
 * sportData field, and onResponse writes distance, time, speed, calories and the chart from it.
 * ButterKnife binds the views in onCreateView, before onActivityCreated touches them.
 */
package jzy.com.magicrider.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.BrokenLine;
import jzy.com.magicrider.customview.calendarcard.CalendarCard;
import jzy.com.magicrider.customview.calendarcard.CardGridItem;
import jzy.com.magicrider.customview.calendarcard.OnCellItemClick;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.model.M_SportData;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.TimeFormat;
import jzy.com.magicrider.utils.ToastUtils;
import jzy.com.magicrider.utils.XiHuUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日报界面
 */
public class DataDayFragment extends BaseFragment {

    @Bind(R.id.calendarCard1)
    CalendarCard calendarCard;
    @Bind(R.id.calendar_show)
    ImageView calendar_show;
    @Bind(R.id.calendar_show_up)
    ImageView calendar_show_up;
    @Bind(R.id.tv_date)
    TextView textDate; // 数据界面日期
    @Bind(R.id.jl)
    TextView jl;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.speed)
    TextView speed;
    @Bind(R.id.kcal)
    TextView kcal;
    @Bind(R.id.brokenline)
    BrokenLine brokenLine;
    @Bind(R.id.day_appraise_tv)
    TextView day_appraise_tv;
    @Bind(R.id.rank)
    TextView rank;
    /**
     * The highlighted cell itself lives in calendarCard's tag; this field only receives it while
     * its highlight is cleared.
     */
    private View lastClickCalendar;
    private M_SportData sportData;
    private String url = "https://api.service.example/member/info/movement";
    /**
     * Sent as the request's date; it stays empty until a calendar cell is clicked and then holds
     * that day's epoch seconds as text.
     */
    private String date = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.activity_data_analyze_day, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    private void initData(String type) {

        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("date", date);
            // The body carries type and the current date field, e.g.
            // {"type":"1","date":"1500000000"} after a click.
            LazyRequest.requestuk(json.toString(), url, new MethodCallBack(RequestInfo.class), getActivity(), sharedPreferences);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        // The header starts at today in the device locale; a calendar click replaces it with the
        // chosen day.
        textDate.setText(format.format(new Date().getTime()));
        initData("1");
        initCalendar();
        // Rank and appraisal come from the inherited sharedPreferences, with 一 and 优秀 used when
        // nothing has been saved.
        rank.setText("第" + sharedPreferences.getString("myRank", "一") + "名");
        day_appraise_tv.setText(sharedPreferences.getString("progress_level", "优秀"));

    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // Both arrow icons toggle the calendar; calendar_show_up always leaves calendar_show
        // visible and itself hidden, and calendar_show does the reverse, so exactly one icon shows
        // after any click.
        calendar_show_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarCard.getVisibility() == View.VISIBLE) {
                    calendarCard.setVisibility(View.GONE);
                    calendar_show.setVisibility(View.VISIBLE);
                    calendar_show_up.setVisibility(View.GONE);
                } else {
                    calendarCard.setVisibility(View.VISIBLE);
                    calendar_show.setVisibility(View.VISIBLE);
                    calendar_show_up.setVisibility(View.GONE);
                }
            }
        });
        calendar_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarCard.getVisibility() == View.VISIBLE) {
                    calendarCard.setVisibility(View.GONE);
                    calendar_show.setVisibility(View.GONE);
                    calendar_show_up.setVisibility(View.VISIBLE);
                } else {
                    calendarCard.setVisibility(View.VISIBLE);
                    calendar_show.setVisibility(View.GONE);
                    calendar_show_up.setVisibility(View.VISIBLE);
                }
            }
        });
        calendarCard.setOnCellItemClick(new OnCellItemClick() {
            @Override
            public void onCellClick(View v, CardGridItem item) {
                // Cells later than the current moment only get a toast; the selected day,
                // highlight and request stay as they were.
                if (new Date().getTime() < item.getDate().getTime().getTime()) {
                    ToastUtils.showToast(getActivity(), "超过当前日期");
                } else {
                    // The tag holds the last selected cell view so its highlight is reset to white
                    // before the new cell is tagged and highlighted.
                    if (calendarCard.getTag() != null) {
                        lastClickCalendar = (View) calendarCard.getTag();
                        lastClickCalendar.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                    textDate.setText(format.format(item.getDate().getTime()));
                    calendarCard.setTag(v);
                    v.setBackgroundResource(R.drawable.choose_caladar);
                    // Milliseconds are divided by 1000 to give seconds, so 1500000000000 ms
                    // becomes "1500000000".
                    date = item.getDate().getTime().getTime() / 1000 + "";
                    initData("1");
                }
            }
        });

    }

    public class MethodCallBack<T> extends JsonCallback<T> {
        public MethodCallBack(Class<T> clazz) {
            super(clazz);
        }


        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // Nothing is written unless sportData is set and its errorCode is 0.
            if (sportData != null && sportData.getErrorCode() == 0) {
                jl.setText(MyUtils.convert(Float.parseFloat(sportData.getData().getPer_data().getTotal_mileage())) + "km");
                time.setText(TimeFormat.formatLongToTimeStr(sportData.getData().getPer_data().getConsuming_time()));
                speed.setText(MyUtils.convert(Float.parseFloat(sportData.getData().getPer_data().getAverage_velocity())) + "km/h");
                // The consume2Cal figure is multiplied by 500.0F and labelled in grams, so 0.2
                // becomes 100.0 before MyUtils.convert formats it.
                kcal.setText("卡路里消耗 " + MyUtils.convert(Float.parseFloat(sportData.getData().getPer_data().getTotal_calorie())) + "kCal" +
                        "≈减重" + MyUtils.convert(XiHuUtils.consume2Cal((int) Float.parseFloat(sportData.getData().getPer_data().getTotal_calorie())).floatValue() * 500.0F) + "g");
                // The chart is only updated when other_data has entries; each float is truncated
                // to int, so 3.9 is plotted as 3, and the date labels are passed as they come.
                if (sportData.getData().getOther_data() != null && sportData.getData().getOther_data().size() > 0) {
                    ArrayList<Integer> other_data = new ArrayList<>();
                    for (float f : sportData.getData().getOther_data())
                        other_data.add((int) f);
                    brokenLine.setValue(other_data, sportData.getData().getOther_data_date(), null);
                }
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
                    sportData = JSON.parseObject(responseData, M_SportData.class);
                    // A reply whose success is not "true" is still stored in sportData; only the
                    // msg toast is shown, with no dialog to close.
                    if (!homeBean.getString("success").equals("true")) {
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
