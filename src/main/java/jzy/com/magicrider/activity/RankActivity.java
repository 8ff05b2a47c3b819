/*
 * Builds the friend ranking screen with a day tab and a week tab. initView sets the layout, title
 * and share button, then init() creates the fragments, tab views and lists, and SettabSelection(0)
 * opens the day tab. Each time the day tab is selected, a ranking request is sent and a
 * RankAdapter is built over the activity's lists. The request's callback runs parseNetworkResponse
 * first, storing databean and err_code, and then onResponse reads them to refill those same list
 * objects. The week tab only switches fragments and sends no request.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.RankAdapter;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.databinding.DayrankBinding;
import jzy.com.magicrider.fragment.DayRankFragment;
import jzy.com.magicrider.fragment.WeekRankFragment;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.integration.umeng.UmengShare;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 好友排行
 */

public class RankActivity extends BaseActivity implements View.OnClickListener{
    private DayrankBinding binding;
    private  DayRankFragment dayfragment;
    private  WeekRankFragment weekrankfragment;
    private  View mainView;
    private  View daylayout,weeklayout;
    private  TextView dayranktext,weekranktext;
    private  FragmentManager fragmentManager;
    private  ImageView dayrankimg,weekrankimg;
    /**
     * Parallel lists with one entry per ranked friend; onResponse fills them together, so index j
     * of every list describes row j of the data array.
     */
    private List<String> avatarlist;
    private List<String> nicknamelist;
    private List<Integer> milelist;
    private List<Float> consumlist;
    private List<Float> averagelist;
    private List<Float> calorlilist;
    private List<Float> heartratelist;
    private List<Integer> sortlist;
    private List<Integer> ismelist;
    /**
     * Holds the member's own entry as nine values in a fixed order: avatar, nickname, sort, is_me,
     * mileage, time, velocity, calories, heart rate. It stays empty until a row flagged is_me 1 is
     * parsed.
     */
    private List<Object> melist;
    /**
     * Scalar copies of the response's me object, overwritten whenever a row flagged is_me 1 is
     * met.
     */
    private int meisme;
    private float meconsuming;
    private float memileage;
    private float meheartrate;
    private float meavevelocity;
    private float mecalories;
    private String meavatar;
    private String menickname;
    private int mesort;
    private String msg;
    /**
     * Written by parseNetworkResponse and read by onResponse. As an int field it starts at 0 until
     * a response is parsed.
     */
    private int err_code;
    private String data;
    private PullToRefreshListView listview;
    private RankAdapter adapter ;
    private SharedPreferences sp;
    /**
     * Parsed response body shared between the callback's two methods; onResponse reads its data
     * array and its me object.
     */
    JSONObject databean;
    @Override
    void initView() {
        // The layout must be set first because the title setup and init() look up views inside it.
        binding = DataBindingUtil.setContentView(this, R.layout.rank);
        BaseTitle.setTitle(this, true, "好友排行榜", true, false);
        BaseTitle.ivRight.setImageResource(R.mipmap.rank_share);

        mainView = findViewById(R.id.LinearLayout);
       // The share link carries the member_id kept in the base activity's preferences.
       final String share_url = "http://h5.rider.example/match/index/data_analysis?member_id="+sharedPreferences.getString("member_id", null);
         UmengShare.getInstance().init(this, mainView,BaseTitle.ivRight,
                 share_url,
        "让骑行更有趣，赶快加入幻行吧",
        "https://img.alicdn.com/imgextra/i4/2927000284/TB2zjGZXGzyQeBjy0FbXXbZapXa_!!2927000284.jpg",
        "点击查看详情");

        // init() must run before SettabSelection, which uses the fragments, tab views and lists it
        // creates.
        init();
        listview =new PullToRefreshListView(RankActivity.this);
        // Assigned before SettabSelection because that method begins a transaction on it.
        fragmentManager = getFragmentManager();
       SettabSelection(0);
    }

    /**
     * Creates both fragments, finds the tab labels and indicator images, and wires both tab
     * containers to onClick. It allocates the lists once; later responses clear and refill these
     * same instances instead of replacing them.
     */
    public  void init(){
        dayfragment=new DayRankFragment();
        weekrankfragment=new WeekRankFragment();
        daylayout=findViewById(R.id.dayrank);
        weeklayout=findViewById(R.id.weekrank);
        dayranktext=(TextView)findViewById(R.id.dayranktext);
        weekranktext=(TextView)findViewById(R.id.weekranktext);
        dayrankimg=(ImageView)findViewById(R.id.imagelineday);
        weekrankimg=(ImageView)findViewById(R.id.imagelineweek);
        sp=new SharedPreferences();
        daylayout.setOnClickListener(this);
        weeklayout.setOnClickListener(this);

        avatarlist=new ArrayList<String>();
        nicknamelist=new ArrayList<String>();
        milelist=new ArrayList<Integer>();
        consumlist=new ArrayList<Float>();  //消耗时间
        averagelist=new ArrayList<Float>();  //平均速度
        calorlilist=new ArrayList<Float>(); //消耗卡路里
        heartratelist=new ArrayList<Float>();  //平均心率
        sortlist=new ArrayList<Integer>();
        ismelist=new ArrayList<Integer>();
        melist=new ArrayList<Object>();
    }

    @Override
    public void onClick(View view) {
        // Maps the day container to index 0 and the week container to index 1; any other id is
        // ignored.
        switch(view.getId()){
            case R.id.dayrank:
                SettabSelection(0);
                break;
            case R.id.weekrank:
                SettabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * Clears both tab indicators and hides both fragments inside one transaction, then marks the
     * chosen tab and adds or shows its fragment before a single commit. Index 0 also sends a new
     * day ranking request every time it is selected.
     */
    public void SettabSelection(int index){
        clearSelection();
        FragmentTransaction transaction =fragmentManager.beginTransaction();
       hideFragments(transaction);
        switch(index){
            case 0:
                dayrankimg.setImageResource(R.mipmap.rank_choiced);
                dayranktext.setTextColor(Color.BLACK);
                // The first time, a fresh fragment replaces the field and is added into the tab's
                // own container; later selections only show the one already added.
                if(!dayfragment.isAdded()){
                    dayfragment=new DayRankFragment();
                    transaction.add(R.id.dayrank,dayfragment);
                }else {
                    transaction.show(dayfragment);

                }
                // The request is only sent here; the adapter below is built straight away with the
                // same list objects, so on the first pass it starts from empty lists.
                todayrankJson();
                adapter = new RankAdapter(RankActivity.this, avatarlist,nicknamelist, milelist,consumlist,averagelist,calorlilist,heartratelist,sortlist,ismelist,melist);
                listview.setAdapter(adapter);
                break;
            case 1:
                weekrankimg.setImageResource(R.mipmap.rank_choiced);
                weekranktext.setTextColor(Color.BLACK);
                if(!weekrankfragment.isAdded()){
                    weekrankfragment=new WeekRankFragment();
                    transaction.add(R.id.weekrank,weekrankfragment);
                }else{
                    transaction.show(weekrankfragment);

                }
               break;
            default:
                break;
        }
        // One commit applies the hide, add or show steps together.
        transaction.commit();
    }

    /**
     * Resource 0 removes both indicator images and both labels are set black; SettabSelection then
     * restores the indicator of the chosen tab.
     */
    public void clearSelection(){
        dayrankimg.setImageResource(0);
        dayranktext.setTextColor(Color.BLACK);
        weekrankimg.setImageResource(0);
        weekranktext.setTextColor(Color.BLACK);
    }
    /**
     * The null checks matter only before init(), which assigns both fields.
     */
    public void hideFragments(FragmentTransaction transaction){
        if(dayfragment!=null){
            transaction.hide(dayfragment);
        }
        if(weekrankfragment!=null){
            transaction.hide(weekrankfragment);
        }
    }

    @Override
    void initData() {

    }
   /**
    * Asks for the first page of 10 ranked friends, with page and limit sent as strings.
    * LazyRequest.requestuk receives the request body, the endpoint, the callback and the sp
    * helper.
    */
   public void todayrankJson(){
        JSONObject params=new JSONObject();
        params.put("page","1");
        params.put("limit","10");
        LazyRequest.requestuk(params.toString(), "https://api.rider.example//member/friend/friend_sort",
                new DayMethodCallBack(RankActivity.this, RequestInfo.class),this,sp);
    }
    /**
     * Callback for the day ranking request. parseNetworkResponse reads the body into the
     * activity's databean and err_code, and onResponse acts on them later.
     */
    private class DayMethodCallBack<T> extends DialogCallback<T> {
        public DayMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // Only err_code 0 is handled; any other code leaves the lists and melist as they were.
            switch (err_code) {
                case 0:
                    // A reload replaces the rows and the member's own entry.
                    avatarlist.clear();
                    nicknamelist.clear();
                    milelist.clear();
                    consumlist.clear();
                    averagelist.clear();
                    calorlilist.clear();
                    heartratelist.clear();
                    sortlist.clear();
                    ismelist.clear();
                    melist.clear();
                    // The data field is read back as a string and parsed as an array of row
                    // objects, each carrying its day figures as strings.
                    JSONArray array = JSON.parseArray(databean.getString("data").toString());
                    for (int j = 0; j < array.size(); j++) {
                        avatarlist.add(array.getJSONObject(j).getString("avatar"));
                        nicknamelist.add(array.getJSONObject(j).getString("nickname"));
                        // Numeric fields arrive as strings and are parsed. For example "12"
                        // becomes 12, while a value such as "12.5" makes Integer.parseInt throw
                        // NumberFormatException.
                        milelist.add(Integer.parseInt(array.getJSONObject(j).getString("total_mileage_day")));
                        consumlist.add(Float.parseFloat(array.getJSONObject(j).getString("consuming_time_day")));
                        averagelist.add(Float.parseFloat(array.getJSONObject(j).getString("average_velocity_day")));
                        calorlilist.add(Float.parseFloat(array.getJSONObject(j).getString("calorie_day")));
                        heartratelist.add(Float.parseFloat(array.getJSONObject(j).getString("heart_rate_day")));
                        sortlist.add(Integer.parseInt(array.getJSONObject(j).getString("sort")));
                        ismelist.add(Integer.parseInt(array.getJSONObject(j).getString("is_me")));
                        // A flagged row takes its values from the separate me object, not from the
                        // row itself. Every flagged row appends nine more entries, so one flagged
                        // row leaves melist with 9 entries.
                        if (Integer.parseInt(array.getJSONObject(j).getString("is_me"))==1){
                            meavatar=databean.getJSONObject("me").getString("avatar");
                            menickname=databean.getJSONObject("me").getString("nickname");
                            mesort=databean.getJSONObject("me").getInteger("sort");
                            meisme=databean.getJSONObject("me").getInteger("is_me");
                            memileage=databean.getJSONObject("me").getFloat("total_mileage_day");
                            meconsuming=databean.getJSONObject("me").getFloat("consuming_time_day");
                            meavevelocity=databean.getJSONObject("me").getFloat("average_velocity_day");
                            mecalories=databean.getJSONObject("me").getFloat("calorie_day");
                            meheartrate=databean.getJSONObject("me").getFloat("heart_rate_day");
                            // The order of these adds is the fixed positional layout of melist.
                            melist.add(meavatar);
                            melist.add(menickname);
                            melist.add(mesort);
                            melist.add(meisme);
                            melist.add(memileage);
                            melist.add(meconsuming);
                            melist.add(meavevelocity);
                            melist.add(mecalories);
                            melist.add(meheartrate);
                        }
                    }
            }

        }
        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                } else {
                    Log.i("responseData",responseData + " ");
                    databean = JSON.parseObject(responseData);
                    // errorCode arrives as a string; "0" becomes 0, the only code onResponse
                    // handles.
                    err_code=Integer.parseInt(databean.getString("errorCode"));
                    Log.d("errorcode",err_code+"");
                    msg=databean.getString("msg");
                    Log.d("msg",msg.toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }
}
