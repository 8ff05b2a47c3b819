/*
 * Shows a friends' mileage ranking with a day tab and a week tab, plus a share button in the title
 * bar. initView builds the layout and the share setup. initData then requests the day ranking and
 * wires up the tabs. Each tab click sets the shared type field and calls getData, which posts type
 * to the ranking endpoint. MethodCallBack.parseNetworkResponse parses the reply into the day or
 * week bean according to type, and onResponse fills the caller's own row and the list for that
 * same type. type is read when the reply is handled, not when the request was sent, so the most
 * recent tab choice decides how any reply is parsed and shown.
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
import com.bumptech.glide.Glide;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.ActivityFriendRankDayAdapter;
import jzy.com.magicrider.adapter.ActivityFriendRankWeekAdapter;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityFriendRankBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.integration.umeng.UmengShare;
import jzy.com.magicrider.model.ActivityFriendRankDayBean;
import jzy.com.magicrider.model.ActivityFriendRankWeekBean;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides initView and initData of BaseActivity; sharedPreferences, used for member_id and
 * passed to every request, is inherited from it.
 */
public class FriendRankActivity extends BaseActivity{
    private ActivityFriendRankBinding binding;
    private ActivityFriendRankDayAdapter activityFriendRankDayAdapter;
    private ActivityFriendRankWeekAdapter activityFriendRankWeekAdapter;
    /**
     * "0" selects the day ranking and "1" the week ranking; it is sent as the request's type and
     * read again by both callback methods to pick which bean and adapter to use.
     */
    private String type;
    /**
     * Set by parseNetworkResponse from the latest day reply and read by onResponse and the day tab
     * handler; it stays null until a day reply has been parsed.
     */
    public ActivityFriendRankDayBean activityFriendRankDayBean;
    /**
     * Set by parseNetworkResponse from the latest week reply and read by onResponse and the week
     * tab handler; it stays null until a week reply has been parsed.
     */
    public ActivityFriendRankWeekBean activityFriendRankWeekBean;
    /**
     * Container view handed to UmengShare together with the title's right icon.
     */
    private View linearLayout;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend_rank);
        BaseTitle.setTitle(FriendRankActivity.this,true,"好友排行榜",true,false);
        BaseTitle.ivRight.setImageResource(R.mipmap.rank_share);

        linearLayout = this.findViewById(R.id.linearLayout);

        // The share link carries the member_id stored in sharedPreferences, so each user shares a
        // page for their own id.
        String share_url = "http://h5.app.example/match/index/data_analysis?member_id="+sharedPreferences.getString("member_id",null);
        // Registers the share content (link, title text, image, description) with UmengShare
        // against the right title icon, whose picture was just set to the share icon.
        UmengShare.getInstance().init(FriendRankActivity.this,linearLayout,BaseTitle.ivRight,share_url,"让骑行更有趣，赶快加入幻行吧"
                ,"https://img.alicdn.com/imgextra/i4/2927000284/TB2zjGZXGzyQeBjy0FbXXbZapXa_!!2927000284.jpg","点击查看详情");

    }

    @Override
    void initData() {
        // The day ranking is loaded first, before any tab has been clicked.
        type = "0";
        getData(type);
        // Tab listeners are attached only after the first request has been sent.
        checkRankType();
    }

    /**
     * Each tab click restyles both tabs and empties the chosen tab's old rows so they aren't shown
     * while waiting, then sets type and requests again. Clicking the tab that is already active
     * simply reloads it.
     */
    private void checkRankType() {
        //查看最近日排行榜
        binding.rankDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rankDayText.setTextColor(getResources().getColor(R.color.green));
                binding.rankDayLine.setVisibility(View.VISIBLE);
                binding.rankWeekText.setTextColor(getResources().getColor(R.color.gray));
                binding.rankWeekLine.setVisibility(View.INVISIBLE);
                // Skipped until a reply of this type has built the adapter; both the bean's list
                // and the adapter's list are cleared because they may be the same list or two
                // different ones.
                if(activityFriendRankDayAdapter !=null && activityFriendRankDayBean.getData() != null){
                    activityFriendRankDayBean.getData().clear();
                    activityFriendRankDayAdapter.data.clear();
                }

                type = "0";
                getData(type);
            }
        });

        //查看最近周排行榜
        binding.rankWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rankWeekText.setTextColor(getResources().getColor(R.color.green));
                binding.rankWeekLine.setVisibility(View.VISIBLE);
                binding.rankDayText.setTextColor(getResources().getColor(R.color.gray));
                binding.rankDayLine.setVisibility(View.INVISIBLE);
                type = "1";
                if(activityFriendRankWeekAdapter !=null && activityFriendRankWeekBean.getData() != null){
                    activityFriendRankWeekBean.getData().clear();
                    activityFriendRankWeekAdapter.data.clear();
                }
                getData(type);
            }
        });
    }

    /**
     * limit and page go out as empty strings, so only type changes between calls; each call gets a
     * fresh MethodCallBack.
     */
    private void getData(String type){
        JSONObject params = new JSONObject();
        try {
            params.put("limit","");
            params.put("page","");
            params.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(),"https://api.app.example//member/friend/friend_sort", new MethodCallBack<RequestInfo>(FriendRankActivity.this,RequestInfo.class),FriendRankActivity.this,sharedPreferences);
    }

    /**
     * Callback shared by both tabs: parseNetworkResponse stores the parsed bean in the activity's
     * fields, and onResponse reads those fields rather than its t argument.
     */
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        /**
         * 获取数据成功的调用
         *
         * @param isFromCache 数据是否来自缓存
         * @param t           数据结果
         * @param request
         * @param response
         */
        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            Log.i("home",response.toString());
            // Only the block matching the current type runs, since type holds exactly one of the
            // two values at a time.
            if(type.equals("0")){
                Log.e("日---","0");
                // A successful, non-empty day list fills the own-rank row and the list. Otherwise
                // the own-rank row is hidden and both adapters are emptied, so neither tab shows
                // old rows.
                if(activityFriendRankDayBean.isSuccess() && activityFriendRankDayBean.getData().size()>0){
                    // Scans the whole list without stopping; the entry whose is_me is "1" fills
                    // the header. Example: three entries where index 1 has is_me "1" and sort 2
                    // show that entry's avatar, nickname and daily mileage, with the rank text
                    // 第2名. If several entries match, the last one wins; if none matches, the
                    // header keeps its previous contents.
                    for(int i=0;i<activityFriendRankDayBean.getData().size();i++){
                        if(activityFriendRankDayBean.getData().get(i).getIs_me().equals("1")){
                            Glide.with(FriendRankActivity.this).load(activityFriendRankDayBean.getData().get(i).getAvatar()).into(binding.icon);
                            binding.name.setText(activityFriendRankDayBean.getData().get(i).getNickname());
                            binding.juli.setText(activityFriendRankDayBean.getData().get(i).getTotal_mileage_day());
                            binding.sort.setText("第"+activityFriendRankDayBean.getData().get(i).getSort()+"名");
                        }
                    }
                    // The first successful reply creates the adapter over the bean's list. Later
                    // replies swap in the new list and reattach the adapter, so the ListView shows
                    // the day adapter again even if the week adapter was attached.
                    if(activityFriendRankDayAdapter ==null){
                        activityFriendRankDayAdapter = new ActivityFriendRankDayAdapter(FriendRankActivity.this,activityFriendRankDayBean.getData());
                        binding.rankList.setAdapter(activityFriendRankDayAdapter);
                    }else{
                        activityFriendRankDayAdapter.data.clear();
                        activityFriendRankDayAdapter.data = activityFriendRankDayBean.getData();
                        binding.rankList.setAdapter(activityFriendRankDayAdapter);
                        activityFriendRankDayAdapter.notifyDataSetChanged();
                        activityFriendRankDayAdapter.notifyDataSetInvalidated();
                    }
                }else{
                    binding.myself.setVisibility(View.INVISIBLE);

                    if(activityFriendRankDayAdapter !=null ){
                        activityFriendRankDayAdapter.data.clear();
                        activityFriendRankDayAdapter.notifyDataSetChanged();
                        activityFriendRankDayAdapter.notifyDataSetInvalidated();
                    }

                    if(activityFriendRankWeekAdapter !=null ){
                        activityFriendRankWeekAdapter.data.clear();
                        activityFriendRankWeekAdapter.notifyDataSetChanged();
                        activityFriendRankWeekAdapter.notifyDataSetInvalidated();
                    }
                }

            }



            if(type.equals("1")){
                Log.e("周---","1");
                // Same flow as the day block, but it shows total_mileage_week, and when reusing
                // the adapter it replaces the adapter's list reference without clearing the old
                // one first.
                if(activityFriendRankWeekBean.isSuccess()&& activityFriendRankWeekBean.getData().size()>0){
                    for(int i=0;i<activityFriendRankWeekBean.getData().size();i++){
                        if(activityFriendRankWeekBean.getData().get(i).getIs_me().equals("1")){
                            Glide.with(FriendRankActivity.this).load(activityFriendRankWeekBean.getData().get(i).getAvatar()).into(binding.icon);
                            binding.name.setText(activityFriendRankWeekBean.getData().get(i).getNickname());
                            binding.juli.setText(activityFriendRankWeekBean.getData().get(i).getTotal_mileage_week());
                            binding.sort.setText("第"+activityFriendRankWeekBean.getData().get(i).getSort()+"名");
                        }
                    }
                    if(activityFriendRankWeekAdapter ==null){
                        activityFriendRankWeekAdapter = new ActivityFriendRankWeekAdapter(FriendRankActivity.this,activityFriendRankWeekBean.getData());
                        binding.rankList.setAdapter(activityFriendRankWeekAdapter);
                    }else{
                        activityFriendRankWeekAdapter.data = activityFriendRankWeekBean.getData();
                        binding.rankList.setAdapter(activityFriendRankWeekAdapter);
                        activityFriendRankWeekAdapter.notifyDataSetChanged();
                        activityFriendRankWeekAdapter.notifyDataSetInvalidated();
                    }
                }else {
                    binding.myself.setVisibility(View.INVISIBLE);
                    if(activityFriendRankDayAdapter !=null ){
                        activityFriendRankDayAdapter.data.clear();
                        activityFriendRankDayAdapter.notifyDataSetChanged();
                        activityFriendRankDayAdapter.notifyDataSetInvalidated();
                    }

                    if(activityFriendRankWeekAdapter !=null ){
                        activityFriendRankWeekAdapter.data.clear();
                        activityFriendRankWeekAdapter.notifyDataSetChanged();
                        activityFriendRankWeekAdapter.notifyDataSetInvalidated();
                    }
                }

            }

        }

        /**
         * 解析Response转成T的过程会在子线程中进行
         *
         * @param response OkHttp3.x的Response对象
         * @return 数据封装结果
         */
        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // Reads the body stream once; an empty body makes this callback return null.
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                Log.e("网络请求返回数据：", body);
                // Parsed loosely first to read msg and success, then again below into the typed
                // bean.
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(body);
                Log.e("网络请求错误信息", "" + homeBean.getString("msg"));

                // type is read at parse time, so the bean that gets filled is the one for
                // whichever tab is selected at that moment.
                if(type.equals("0")){
                    activityFriendRankDayBean = com.alibaba.fastjson.JSONObject.parseObject(body, ActivityFriendRankDayBean.class);
                    if (activityFriendRankDayBean.getData() != null) {
                        Log.e("排行大小004",""+activityFriendRankDayBean.getData().size());
                    }
                }

                if(type.equals("1")){
                    activityFriendRankWeekBean = com.alibaba.fastjson.JSONObject.parseObject(body, ActivityFriendRankWeekBean.class);
                }
                // The bean was already replaced above, so a reply whose success is not "true"
                // still becomes the current bean. The dialog is closed, and msg is shown through
                // showOnMainThread because this method runs off the main thread.
                if (!homeBean.getString("success").equals("true")) {
                    closedialog();
                    Log.e("登录失败", homeBean.getString("msg"));

                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);

                }

            } catch (IOException e) {
                // A read failure is only logged; the method still returns the superclass result.
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }
}
