/*
 * Shows the list of maps of one kind and reloads it on pull-down or when a tab is tapped. After
 * the activity is created, the tabs and refresh listener are wired and chooseType starts the first
 * load. chooseType records map_type, recolours the tabs and calls initData, which posts
 * {"map_type": n} with a fresh MethodCallBack. That callback parses the reply into its own fields
 * in parseNetworkResponse and uses them in onResponse to fill or refresh the shared adapter, while
 * onAfter ends any pull spinner. The static instance and public handler let outside code reach the
 * fragment to redraw rows.
 */
package jzy.com.magicrider.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import jzy.com.magicrider.Constant;
import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.adapter.Adapter_HomeSportSquare;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.databinding.HomeSportSquareBinding;
import jzy.com.magicrider.http.callback.JsonCallback;
import jzy.com.magicrider.model.M_HomeMap;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用：首页运动广场。休闲、竞技、VR 三个标签选择地图种类，下拉刷新地图列表
 */
public class HomeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * The fragment last created; Adapter_HomeSportSquare hands its handler to SilentInstall.
     */
    public static HomeFragment instance;

    /**
     * Hears SilentInstall: what 1 when a map was installed silently (obj is the apk path), what 0
     * when it went to the system installer. An installed map changes its row.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 redraws here; a message with what 0 changes nothing.
            if (msg.what == 1 && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Set in onCreateView; onActivityCreated and every callback use it afterwards.
     */
    private HomeSportSquareBinding binding;
    /**
     * Null until the first successful reply, then kept and refilled for every later tab or
     * refresh.
     */
    private Adapter_HomeSportSquare adapter;
    /**
     * The map kind sent as map_type: 1 休闲 (rest), 2 竞技 (competiton), 3 VR.
     */
    private int map_type = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each newly created fragment replaces the previous one here.
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab views, listview and included title all come from this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_sport_square, container, false);
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.tv_title)).setText("运动广场");
        // The back button is made invisible, not gone, so it still takes up its place in the title
        // bar.
        root.findViewById(R.id.bt_left).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.iv_right).setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment itself receives the pull-down and pull-up events.
        binding.listview.setOnRefreshListener(this);
        binding.rest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType(1);
            }
        });
        binding.competiton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType(2);
            }
        });
        binding.vr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType(3);
            }
        });
        // On first creation map_type is 1, so the 休闲 tab loads first.
        chooseType(map_type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A map may have been installed or removed by the system installer meanwhile.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the chosen tab and loads that kind of map.
     */
    private void chooseType(int type) {
        map_type = type;
        // The chosen tab is orange; the other two get the fixed grey 0xff333333.
        int orange = getResources().getColor(R.color.orange);
        int normal = 0xff333333;
        binding.rest.setTextColor(type == 1 ? orange : normal);
        binding.competiton.setTextColor(type == 2 ? orange : normal);
        binding.vr.setTextColor(type == 3 ? orange : normal);
        // Every tab change sends a new request, even for the tab already shown.
        initData();
    }

    private void initData() {
        try {
            // For map_type 2 the body sent is {"map_type":2}.
            JSONObject json = new JSONObject();
            json.put("map_type", map_type);
            // The callback stores the map_type current at send time, so a late reply can be
            // recognised. sharedPreferences comes from BaseFragment.
            LazyRequest.requestuk(json.toString(), Constant.MAP_MAP_GETLIST, new MethodCallBack(RequestInfo.class, map_type), getActivity(), sharedPreferences);
        } catch (JSONException e) {
            // A failure building the JSON is only logged, and no request goes out.
            e.printStackTrace();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down reloads the current tab's list.
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The whole list comes in one reply, so there is nothing more to load.
        binding.listview.onRefreshComplete();
    }

    /**
     * A new instance is made for every request, so success, msg and homeMap belong to that one
     * reply and start out null.
     */
    public class MethodCallBack<T> extends JsonCallback<T> {
        /**
         * The kind this request asked for; a reply for a tab no longer chosen is dropped.
         */
        private final int type;
        private M_HomeMap homeMap;
        /**
         * Kept as text; only the exact string "true" counts as success.
         */
        private String success;
        private String msg;

        public MethodCallBack(Class<T> clazz, int type) {
            super(clazz);
            this.type = type;
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // If the user taps tab 1 and then tab 2 before the first reply returns, that reply has
            // type 1 while map_type is 2, so it is ignored.
            if (type != map_type) {
                return;
            }
            // A missing or non-"true" success leaves the list unchanged and shows msg when there
            // is one.
            if (!"true".equals(success)) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), msg);
                }
                return;
            }
            ArrayList<M_HomeMap.DataBean> list = new ArrayList<>();
            // A reply with no data gives an empty list, which still replaces whatever was shown.
            if (homeMap != null && homeMap.getData() != null) {
                list.addAll(homeMap.getData());
            }
            if (adapter == null) {
                // The activity is passed twice; the adapter may use it in two different roles.
                adapter = new Adapter_HomeSportSquare(getActivity(), list, getActivity());
                binding.listview.setAdapter(adapter);
            } else {
                // The adapter is kept, so downloads it is tracking keep their progress.
                adapter.data.clear();
                for (M_HomeMap.DataBean bean : list) {
                    // The list was just cleared, so contains only finds beans already added from
                    // this reply. Equal beans in one reply are kept once.
                    if (!adapter.data.contains(bean)) {
                        adapter.data.add(bean);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onAfter(isFromCache, t, call, response, e);
            // Only ends the spinner when a pull started it; a tab tap leaves nothing to stop.
            if (binding.listview.isRefreshing()) {
                binding.listview.onRefreshComplete();
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The whole body is read into a string here, before any parsing.
                String responseData = response.body().string();
                // An empty body leaves success null, so onResponse takes the failure path.
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                // The reply is parsed twice: as a plain object to read the success and msg flags,
                // then into M_HomeMap for the list.
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                success = homeBean.getString("success");
                msg = homeBean.getString("msg");
                homeMap = JSON.parseObject(responseData, M_HomeMap.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }
}
