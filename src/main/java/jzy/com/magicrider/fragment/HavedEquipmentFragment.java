/*
 * Lists the user's owned equipment in a pull-to-refresh list that pages ten items at a time.
 * getDataUsed posts the current page, parseNetworkResponse stores a successful reply in
 * equipmentListBean, and onResponse then shows the rows or an empty panel. Pull-down resets to
 * page 1 and clears the rows. Pull-up advances the page only while totalPages allows it, and
 * otherwise uses handler message 1 to stop the spinner. The add button sends message 3 to
 * MainActivity's handler and message 2 to ResourceSpaceFragment's handler when that handler
 * exists, then finishes the host activity.
 */
package jzy.com.magicrider.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.adapter.Adapter_EquipmentList;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.EquipmentListBean;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HavedEquipmentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_havedequipment, container, false);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv);
        listView.setOnRefreshListener(this);
        getDataUsed();
        ll_have_no_buy = (LinearLayout) v.findViewById(R.id.ll_have_no_buy);
        add_buy = (Button) v.findViewById(R.id.add_buy);
        add_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.handler.sendEmptyMessage(3);
                if (ResourceSpaceFragment.handler!=null){
                    ResourceSpaceFragment.handler.sendEmptyMessage(2);
                }
                getActivity().finish();
            }
        });
        // The adapter is null on first creation; onResponse creates and attaches it once the first
        // non-empty page arrives.
        listView.setAdapter(myAdapter_equipmentlist);
        return v;
    }

    /**
     * 获取已拥有设备列表
     */
    private void getDataUsed() {
        JSONObject params = new JSONObject();
        try {
            // The page number is sent as an int and the limit as the string "10". The used and
            // tag_id filters are sent empty.
            params.put("used", "");
            params.put("tag_id", "");
            params.put("page", page);
            params.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // url is set before each request, and both callbacks compare against it to decide whether
        // the reply is the equipment list.
        url = "https://api.example/member/equipment/get_list";
        LazyRequest.requestuk(params.toString(), url, new MethodCallBack(getActivity(), RequestInfo.class), getActivity(), sharedPreferences);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Rows are cleared only once an adapter exists. Before the first non-empty page there is
        // nothing to clear.
        if (myAdapter_equipmentlist != null) {
            myAdapter_equipmentlist.list.clear();
            equipmentListBean.getData().clear();
            myAdapter_equipmentlist.notifyDataSetInvalidated();
        }
        // Resetting to page 1 makes onResponse replace the rows instead of appending them.
        page = 1;
        getDataUsed();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced first and requested only while the total is at least it. For
        // example, total "2" and page 1 → 2 requests page 2. Otherwise (or while no list has
        // arrived) the page is rolled back and message 1 stops the refresh indicator.
        page++;
        if (equipmentListBean != null && Integer.parseInt(equipmentListBean.getTotalPages()) >= page) {
            getDataUsed();
        } else {
            page--;
            handler.sendEmptyMessage(1);
            ToastUtils.showToast(getContext(), "没有数据了");
        }
    }

    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T data, Request request, @Nullable Response response) {
            Log.i("home", response.toString());
            // data is null for an empty or failed reply, which leaves the list as it is.
            if (url.equals("https://api.example/member/equipment/get_list") && data != null) {
               // Any successful reply with zero rows hides the list and shows the empty panel,
               // including a later page.
               if (equipmentListBean.isSuccess() && equipmentListBean.getData().size() > 0) {
                   listView.setVisibility(View.VISIBLE);
                   ll_have_no_buy.setVisibility(View.INVISIBLE);
                   // The first non-empty reply builds the adapter from the bean's own data list.
                   if (myAdapter_equipmentlist == null) {
                       myAdapter_equipmentlist = new Adapter_EquipmentList(HavedEquipmentFragment.this.getActivity(), equipmentListBean.getData());
                       listView.setAdapter(myAdapter_equipmentlist);
                   } else {
                       // Page 1 (a pull-down) replaces the rows; a later page is appended.
                       if (page == 1) {
                           myAdapter_equipmentlist.list = equipmentListBean.getData();
                       } else {
                           myAdapter_equipmentlist.list.addAll(equipmentListBean.getData());
                       }
                       myAdapter_equipmentlist.notifyDataSetChanged();
                   }
               } else {
                   listView.setVisibility(View.INVISIBLE);
                   ll_have_no_buy.setVisibility(View.VISIBLE);
               }
            }
           // Runs whatever the outcome, so the refresh indicator always stops after a reply.
           listView.onRefreshComplete();

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                Log.e("网络请求返回数据(已经拥有装备)：", responseData);
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);

                // msg is logged for every reply, not only failures.
                Log.e("网络请求错误信息(已经拥有装备)" , "" + homeBean.getString("msg"));
                // On failure, equipmentListBean keeps its previous value, and null is returned.
                if (homeBean.getString("success").equals("true")) {
                    if (url.equals("https://api.example/member/equipment/get_list")) {
                        // Only a successful reply replaces equipmentListBean. A failure keeps the
                        // previous page, and onPullUpToRefresh uses that page's totalPages.
                        equipmentListBean = com.alibaba.fastjson.JSONObject.parseObject(responseData, EquipmentListBean.class);
                    }
                } else {
                    // The loading dialog is closed and the server's msg is shown as a long toast.
                    closedialog();

                    Log.e("登录失败",homeBean.getString("msg"));
                    ToastUtils.showOnMainThread(HavedEquipmentFragment.this.getContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            // A successful reply, or an IO failure while reading, falls through to the base
            // parser.
            return super.parseNetworkResponse(response);
        }
    }

    private LinearLayout ll_have_no_buy;
    private PullToRefreshListView listView;
    private Button add_buy;
    private Adapter_EquipmentList myAdapter_equipmentlist;
    /**
     * 访问的网址
     */
    String url;
    /**
     * Pages are 1-based. Pull-up increments the page, and pull-down resets it to 1.
     */
    int page = 1;
    private EquipmentListBean equipmentListBean;
    /**
     * Only message 1 is handled, and it stops the refresh spinner if the list is still refreshing.
     */
    public  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
            }
        }
    };
}
