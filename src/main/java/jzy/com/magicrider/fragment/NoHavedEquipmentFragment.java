/*
 * Shows a pull-to-refresh list of equipment for one tag, lets the user pick one row, and posts
 * that pick to the equipment "used" endpoint. The list request always sends used "0" and limit
 * "10", along with the current page. onCreateView asks for page 1. Pull-down resets to page 1 and
 * pull-up moves to the next page. Each list reply is parsed in MethodCallBack.parseNetworkResponse
 * into the shared equipmentListBean field, and onResponse then reads that field to create or
 * update the adapter. A row tap sets equipment_id and selected, and the add button checks selected
 * before CommitData sends the pick.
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
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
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

public class NoHavedEquipmentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView listView;
    private String id,url;
    /**
     * Current page number. onResponse compares it with 1 to decide whether a reply replaces the
     * rows or is appended to them.
     */
    int page = 1;
    /**
     * Holds the last successfully parsed list reply and stays null until one arrives. It is
     * written during parsing and read by onResponse and onPullUpToRefresh.
     */
    private EquipmentListBean equipmentListBean;
    private Adapter_EquipmentList myAdapter_equipmentlist;
    private TextView addequipment;
    /**
     * The view of the row tapped last, kept so its check mark can be hidden when another row is
     * tapped.
     */
    private View chosenRow;
    private String equipment_id;
    /**
     * Becomes true on any row tap and goes back to false as soon as a pick is sent. After that the
     * user must tap a row again before the next send, even though equipment_id still holds the old
     * value.
     */
    private boolean selected=false;
    /**
     * Handles only message 1, which onPullUpToRefresh sends when there is no next page. The
     * spinner is ended only if it is still showing.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                if (listView.isRefreshing())
                {
                    listView.onRefreshComplete();
                }
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nohavedequipment, container, false);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv);
        listView.setOnRefreshListener(this);
        // Arguments carry the tag id under "id". It is reused for every later page request.
        id = getArguments().getString("id");
        // The first page is requested before any adapter exists, and the adapter is created in
        // onResponse once a non-empty list arrives.
        getDataNoUsed(id);
        addequipment= (TextView) v.findViewById(R.id.addequipment);
        addequipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected){
                    ToastUtils.showToast(getContext(),"请选择装备！");
                }else{
                    CommitData();
                    // The flag is cleared right after the request goes out, whatever the request's
                    // result turns out to be.
                    selected=false;
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position counts one leading row ahead of the rows shown, so the first row is
                    // position 1 and maps to index 0.
                    equipment_id = myAdapter_equipmentlist.list.get(position-1).getEquipment_id();
                // chosenRow is the row tapped last. Its check mark is hidden so only one row shows
                // as chosen.
                if (chosenRow!=null){
                    View selectFlag=chosenRow.findViewById(R.id.xuanzhong);
                    selectFlag.setVisibility(View.GONE);
                }
                View selectFlag=view.findViewById(R.id.xuanzhong);
                selectFlag.setVisibility(View.VISIBLE);
                chosenRow = view;
                selected=true;
            }
        });
        // On first creation the adapter field is still null here, so the list is really bound in
        // onResponse. If the view is rebuilt later, this line rebinds the adapter the fragment
        // already holds.
        listView.setAdapter(myAdapter_equipmentlist);
        return v;
    }
    /**
     * Sends the picked equipment_id as member_equipment_id. The reply goes to
     * AddEquipmentMethodCallBack, which only reports failures, and the list is not reloaded
     * afterwards.
     */
    private void CommitData() {
        JSONObject params = new JSONObject();
        try {
            params.put("member_equipment_id",equipment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(),
                "https://api.example/member/equipment/used",
                new AddEquipmentMethodCallBack(getActivity(), RequestInfo.class),
                getActivity(),sharedPreferences);
    }
    /**
     * The url field is set here because parseNetworkResponse compares it with the list endpoint
     * before filling equipmentListBean.
     */
    private void getDataNoUsed(String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("tag_id", id);
            params.put("used", "0");
            params.put("page", page);
            params.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url="https://api.example/member/equipment/get_list";
        LazyRequest.requestuk(params.toString(),
                url,
                new MethodCallBack(getActivity(), RequestInfo.class),
                getActivity(), sharedPreferences);
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A non-null adapter implies that equipmentListBean was already set, since the adapter is
        // only created from it. Both sets of rows are emptied so the list shows empty until the
        // page 1 reply fills it.
        if (myAdapter_equipmentlist != null) {
            myAdapter_equipmentlist.list.clear();
            equipmentListBean.getData().clear();
            myAdapter_equipmentlist.notifyDataSetInvalidated();
        }

        page = 1;
        getDataNoUsed(id);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        // getTotalPages() is a string and must parse as an int. A request goes out only while the
        // incremented page is at most that total (and a list has arrived); otherwise page is put
        // back. With a total of "3": pages 2 and 3 are requested in turn; page 3 becomes 4,
        // nothing is requested, and page returns to 3.
        if (equipmentListBean != null && Integer.parseInt(equipmentListBean.getTotalPages()) >= page) {//page  是当前页   比较与总页数  大于总页数是没有数据
            getDataNoUsed(id);
        } else {
            page--;
            ToastUtils.showToast(getContext(), "没有数据了");
            // Completion goes through the handler, so onRefreshComplete runs in a later message
            // rather than inside this pull-up callback.
            handler.sendEmptyMessage(1);
        }
    }
    /**
     * Handles list replies. parseNetworkResponse runs first and stores the bean, then onResponse
     * updates the adapter from it.
     */
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            Log.i("home", response.toString());
            // parseNetworkResponse runs first and fills equipmentListBean; this reads its result.
            // An empty list, or an empty or failed reply (t is null then), leaves the adapter as
            // it was.
            if (t != null && equipmentListBean.isSuccess()) {
                if (equipmentListBean.getData().size() > 0) {
                    if (myAdapter_equipmentlist == null) {
                        myAdapter_equipmentlist = new Adapter_EquipmentList(NoHavedEquipmentFragment.this.getActivity(), equipmentListBean.getData());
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
                }


            }
            // The spinner is ended on every reply, including empty and failed ones.
            listView.onRefreshComplete();
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body is read once as a string. It is then parsed twice: once generically to
                // check success, and once into the bean.
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                } else {

                    Log.e("装备列表点击请求：", responseData);

                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                    Log.e("装备列表点击请求", "" + homeBean.getString("msg"));
                    // Success is compared as the string "true". Any other value closes the dialog,
                    // shows msg on the main thread and returns null, so onResponse leaves the rows
                    // untouched.
                    if (homeBean.getString("success").equals("true")) {
                        if (url.equals("https://api.example/member/equipment/get_list")) {
                            equipmentListBean = com.alibaba.fastjson.JSONObject.parseObject(responseData,
                                    EquipmentListBean.class);
                        }
                    } else {
                        closedialog();
                        Log.e("登录失败", homeBean.getString("msg"));
                        ToastUtils.showOnMainThread(NoHavedEquipmentFragment.this.getContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                        return null;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            // Whatever the parent class returns here becomes t in onResponse, which checks it for
            // null.
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Handles the reply to a pick. onResponse only logs, so a failure is surfaced only by the
     * toast in parseNetworkResponse.
     */
    private class AddEquipmentMethodCallBack<T> extends DialogCallback<T> {

        public AddEquipmentMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            Log.i("home", response.toString());
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                } else {

                    Log.e("使用装备：", responseData);
                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                    Log.e("使用装备", "" + homeBean.getString("msg"));
                    // A reply whose success is not "true" closes the dialog and shows its msg.
                    // Even then the parent's parse result is still returned below.
                    if (!homeBean.getString("success").equals("true")) {
                        closedialog();
                        Log.e("登录失败", homeBean.getString("msg"));
                        ToastUtils.showOnMainThread(NoHavedEquipmentFragment.this.getContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }
}
