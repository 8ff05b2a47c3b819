/*
 * Shows the member's ride figures for today, the rank, the display name and a share button on one
 * home tab. onActivityCreated sets the date, the last saved rank and the click targets. After
 * that, every time the tab is visible (onResume while not hidden, or onHiddenChanged to shown)
 * initData sends two requests. Each callback's parseNetworkResponse keeps its parsed reply in a
 * fragment field, and its onResponse reads that field, not its t argument, to fill the views. The
 * info reply saves member_id and rebuilds the share link with it, and the sport reply saves myRank
 * so the next start shows that rank at once.
 */
package jzy.com.magicrider.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jzy.com.magicrider.Constant;
import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.activity.FriendRankActivity;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.HomeSportBinding;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.integration.umeng.UmengShare;
import jzy.com.magicrider.model.M_SportData;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;
import jzy.com.magicrider.utils.TimeFormat;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用：运动页（首页第二个标签）。显示今天的骑行数据和排名，可进入数据分析、好友排行和分享
 */
public class HomeSportFragment extends BaseFragment {

    /**
     * Set in onCreateView; every later method writes its views through it.
     */
    private HomeSportBinding binding;
    /**
     * Written by SportCallBack.parseNetworkResponse and read by its onResponse; null until a
     * non-empty reply has been parsed.
     */
    private M_SportData sportData;
    /**
     * The msg value of the raw sport reply, shown as a toast when that reply is not a success.
     */
    private String sportMsg;
    /**
     * The whole info reply kept as a generic JSON object; InfoCallBack reads success, data.id,
     * nickname and mobile from it.
     */
    private com.alibaba.fastjson.JSONObject userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_sport, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        binding.msportDate.setText(format.format(new Date()));
        // Before any rank was saved the default 一 is shown, giving 第一名; SportCallBack replaces it
        // with a positive rank from the server.
        binding.msportRank.setText("第" + sharedPreferences.getString("myRank", "一") + "名");

        binding.dataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MainDataAnalyzeFragment.class));
            }
        });
        // One listener serves both the crown and the rank text, so either one opens the friend
        // ranking.
        View.OnClickListener toRank = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FriendRankActivity.class));
            }
        };
        binding.msportCrown.setOnClickListener(toRank);
        binding.msportRank.setOnClickListener(toRank);
    }

    @Override
    public void onResume() {
        super.onResume();
        // UmengShare is shared by every screen, so it is set up again for this page each time the
        // page comes back.
        initShare();
        // A hidden tab still receives onResume; it loads later through onHiddenChanged, so each
        // show causes one load.
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    private void initShare() {
        // Before InfoCallBack has saved an id, the preference default null is concatenated as the
        // text "null"; InfoCallBack calls this method again once the id is stored.
        String share_url = Constant.H5_MATCH + "?member_id=" + sharedPreferences.getString("member_id", null);
        UmengShare.getInstance().init(getActivity(), binding.getRoot(), binding.msportShare, share_url, "让骑行更有趣，赶快加入幻行吧",
                "https://img.alicdn.com/imgextra/i4/2927000284/TB2zjGZXGzyQeBjy0FbXXbZapXa_!!2927000284.jpg", "点击查看详情");
    }

    /**
     * Asks for today's ride data (type 1, date = today 00:00 in epoch seconds) and for the
     * member's record, whose id the share links use.
     */
    private void initData() {
        // Clearing hour, minute, second and millisecond gives local midnight of today.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        try {
            JSONObject json = new JSONObject();
            json.put("type", "1");
            // Sent as whole seconds in text form. Midnight has no milliseconds, so the division by
            // 1000 is exact, e.g. 86400000 ms becomes "86400".
            json.put("date", today.getTimeInMillis() / 1000 + "");
            // RequestInfo.class only fixes the generic type; onResponse uses the sportData field
            // instead.
            LazyRequest.requestuk(json.toString(), Constant.MEMBER_INFO_MOVEMENT, new SportCallBack(RequestInfo.class), getActivity(), sharedPreferences);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The member info request sends an empty body.
        LazyRequest.requestuk("", Constant.USER_INFO_INFO, new InfoCallBack(RequestInfo.class), getActivity(), sharedPreferences);
    }

    private static float toFloat(String s) {
        // Null or empty text gives 0, so a missing figure shows as zero; any other text goes to
        // Float.parseFloat.
        return TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s);
    }

    private class SportCallBack<T> extends JsonCallback<T> {
        public SportCallBack(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // Nothing is drawn when no reply has been parsed, e.g. after an empty body.
            if (sportData == null) {
                return;
            }
            // success is compared as the string "true"; on failure the server's msg is shown only
            // when there is one.
            if (!"true".equals(sportData.getSuccess())) {
                if (!TextUtils.isEmpty(sportMsg)) {
                    ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), sportMsg);
                }
                return;
            }
            M_SportData.DataBean data = sportData.getData();
            if (data == null) {
                return;
            }
            M_SportData.DataBean.Per_data per = data.getPer_data();
            if (per != null) {
                // Mileage and calories pass through toFloat and then MyUtils.convert before their
                // units are appended; consuming_time goes to TimeFormat unchanged.
                binding.totalMileage.setText(MyUtils.convert(toFloat(per.getTotal_mileage())) + "km");
                binding.totalTime.setText(TimeFormat.formatLongToTimeStr(per.getConsuming_time()));
                binding.tvValue.setText(MyUtils.convert(toFloat(per.getTotal_calorie())) + "kCal");
            }
            // The time these figures were read.
            binding.closeTime.setText("截至" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            // A rank of 0 or less leaves the shown rank alone; a positive one is saved as myRank
            // for the next start and shown at once.
            if (data.getSort() > 0) {
                sharedPreferences.putString("myRank", data.getSort() + "");
                binding.msportRank.setText("第" + data.getSort() + "名");
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                // An empty body returns null and keeps the fields from the previous reply.
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                sportData = JSON.parseObject(responseData, M_SportData.class);
                // msg is read from the raw parsed object rather than from the model.
                sportMsg = JSON.parseObject(responseData).getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }

    private class InfoCallBack<T> extends JsonCallback<T> {
        public InfoCallBack(Class<T> clazz) {
            super(clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // A reply that is missing, unparsed or whose success is not "true" changes nothing.
            if (userInfo == null || !"true".equals(userInfo.getString("success"))) {
                return;
            }
            com.alibaba.fastjson.JSONObject data = userInfo.getJSONObject("data");
            // Without a member id nothing is saved, the name stays as it is and the share is not
            // rebuilt.
            if (data == null || TextUtils.isEmpty(data.getString("id"))) {
                return;
            }
            sharedPreferences.putString("member_id", data.getString("id"));
            String name = data.getString("nickname");
            // Shows the nickname, or the mobile number when the nickname is empty.
            binding.totalName.setText(TextUtils.isEmpty(name) ? data.getString("mobile") : name);
            // The reply may arrive after the fragment has left its activity; initShare needs the
            // activity, so it is skipped then.
            if (getActivity() != null) {
                initShare();
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                userInfo = JSON.parseObject(responseData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }
}
