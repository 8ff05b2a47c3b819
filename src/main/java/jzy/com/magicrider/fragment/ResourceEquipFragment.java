/*
 * Shows a paged grid of equipment listings from the server, with a three-column drop-down menu
 * that filters by kind and by tag and sorts by price. onCreateView sets up the views, asks for
 * page 1 of the list, then asks for the tag list that fills the middle menu column. Each
 * callback's parseNetworkResponse stores its reply in a field (equipMarket or configGetList), and
 * its onResponse then reads that field. Menu picks, pull-down and pull-up change the shared filter
 * fields and page, then call loadGood, which builds the request from them.
 */
package jzy.com.magicrider.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.A_EquipDatail;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.activity.MainActivity;
import jzy.com.magicrider.adapter.Adapter_Equip;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.dropdown.DropDownMenu;
import jzy.com.magicrider.customview.dropdown.OnMenuSelectedListener;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.databinding.ResourceEquipBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_CONFIGTAGLIST;
import jzy.com.magicrider.model.M_EquipMarket;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.LogUtils;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//装备
public class ResourceEquipFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * One-based page number sent by loadGood. Pull-down and every menu pick reset it to 1, and
     * pull-up raises it.
     */
    private int page=1;
    private String equipment = "";//1 实物装备 2 虚拟装备
    private String equ_id = "";//type（用途id）
    /**
     * Endpoint of whichever request was built last; initSort and loadGood both overwrite it.
     */
    private String url;
    private M_EquipMarket equipMarket;
    private Adapter_Equip adapter_equip;
    private ResourceEquipBinding binding;
    /**
     * Tag list parsed in MethodCallBack.parseNetworkResponse; its entries, shifted by one, back
     * the middle menu column and the equ_id lookup.
     */
    private M_CONFIGTAGLIST configGetList;
    private DropDownMenu mMenu;
    private ImageView imgLeft;
    /**
     * Column arrays in menu order: type, use, price. Filled only the first time the menu has no
     * adapter.
     */
    private List<String[]> menuList = new ArrayList<>();
    /**
     * Row 0 clears equipment, row 1 sends "2" and row 2 sends "1" (see the menu listener).
     */
    private String[] sortType = {"全部", "虚拟装备", "实物装备"};
    /**
     * Row 0 clears sorttype, and rows 1 and 2 send "1" and "2".
     */
    private String[] sortPrice = {"价格", "从低到高", "从高到低"};
    private String[] extraMenuItems = null;
    private String sorttype = "";//1 正序 2 倒序
    /**
     * Built from configGetList with "全部" at index 0, so row i above 0 maps to tag i-1.
     */
    private String[] sortUse = null;
    /**
     * Type sent with the tag-list request; it starts as "2", and the type column sets it to "3" or
     * "2" before fetching tags again.
     */
    private String configType = "2";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run after this inflate, because it finds every view through the binding's
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.resource_equip, container, false);
        init();
        // Two requests are sent one after the other, each with its own callback, so the list and
        // the tag menu fill in whatever order the replies come.
        loadGood();
        initSort();
        return binding.getRoot();
    }

    private void initSort() {
        // Only type carries a value; the paging, search and date fields go out empty.
        JSONObject json = new JSONObject();
        try {
            json.put("page", "" );
            json.put("limit", "");
            json.put("search", "");
            json.put("type", configType);
            json.put("startdate","");
            json.put("enddate","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example/config/tag/get_list";
        // MethodCallBack parses the reply into configGetList, then builds or updates the menu
        // columns.
        LazyRequest.requestuk(json.toString(), url, new MethodCallBack(getActivity(), RequestInfo.class), getActivity(), sharedPreferences);
    }

    private void init() {
        //初始化控件

        imgLeft=(ImageView)binding.getRoot().findViewById(R.id.bt_left);
        TextView tvTitle=(TextView)binding.getRoot().findViewById(R.id.tv_title);
        tvTitle.setText("装备市场");
        // The back button asks MainActivity to show its fragment 2.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.showFragment(2);
            }
        });

        String[] headers = {"类型", "用途","价格"};//请保证headers长度与下面的View长度一致
        mMenu=(DropDownMenu)binding.getRoot().findViewById(R.id.menu);
        mMenu.setBackgroundResource(R.color.white);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(headers);
        mMenu.setShowDivider(true);
        mMenu.setmArrowMarginTitle(20);
        binding.pullRefreshGrid.getRefreshableView();
        // Shown in place of the grid while its adapter has no rows.
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setText("空空如也，请拉动屏幕加载……");
        binding.pullRefreshGrid.setEmptyView(tv);
        // This fragment receives both the pull-down and the pull-up callbacks.
        binding.pullRefreshGrid.setOnRefreshListener(this);
        binding.pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), A_EquipDatail.class);
                // Position i indexes the rows the adapter shows: every page loaded since page 1.
                intent.putExtra("id",adapter_equip.data.get(i).getId());
                // Type 1 marks an equipment item for the detail screen; ResourceSpaceFragment
                // sends 2 for awards.
                intent.putExtra("type",1);
                intent.putExtra("equipment",adapter_equip.data.get(i).getEquipment());
                startActivity(intent);
            }
        });

    }

    private void loadGood(){
        JSONObject json = new JSONObject();
        try {
            // Page goes as a number and limit as the string "10"; empty filter strings send no
            // filter.
            json.put("page",page);
            json.put("limit","10");
            json.put("virtual", equipment);
            json.put("tag_id", equ_id);
            json.put("sorttype",sorttype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example/product/equipment/get_equipment_list";
        // GoodMethodCallBack stores the reply in equipMarket, then fills or extends the grid.
        LazyRequest.requestuk(json.toString(), url, new GoodMethodCallBack(getActivity(), RequestInfo.class), getActivity(), sharedPreferences);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Rows are cleared before the request, so the empty view shows until the page-1 reply
        // arrives.
        page=1;
        if(adapter_equip!=null){
            adapter_equip.data.clear();
            adapter_equip.notifyDataSetInvalidated();
        }
        loadGood();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves on to the next page only when the previous reply succeeded with at least one row.
        if (null != equipMarket && equipMarket.isSuccess() && equipMarket.getData().size() > 0) {
            page++;
            // With getTotalPages() 3, moving from page 3 to 4 triggers the toast, and page drops
            // back to 3 with no request, so the rows shown stay as they are.
            if(page>equipMarket.getTotalPages()){
                ToastUtils.showToast(getActivity(), "没有更多的数据了");
                page --;
                refreshView.onRefreshComplete();
            } else {
                // GoodMethodCallBack's onResponse ends the refresh for this request.
                loadGood();
            }
        }
    }
    /**
     * Handles the tag-list reply: parseNetworkResponse fills configGetList, and onResponse turns
     * it into the middle menu column and installs the listener that drives every filter.
     */
    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            LogUtils.e(TAG, "url"+request.url()+"body"+request.body());
            // Relies on parseNetworkResponse having set configGetList from this same reply.
            if (configGetList.isSuccess() && configGetList.getData().size() > 0) {
                // With 3 tags, sortUse has length 4: "全部" followed by the three tag names.
                sortUse = new String[configGetList.getData().size() + 1];
                sortUse[0] = "全部";
                for(int i=1;i<configGetList.getData().size()+1;i++){
                    sortUse[i] = configGetList.getData().get(i-1).getName();
                }
                // After a type change fetches tags again, only column 1 is swapped; on the first
                // reply all three columns are installed.
                if (mMenu.getAdapterSize() > 0) {
                    mMenu.updateAdapter(1,sortUse);
                } else {
                    menuList.add(sortType);
                    menuList.add(sortUse);
                    menuList.add(sortPrice);
                    mMenu.setmMenuItems(menuList);
                }
                // Set again on each successful tag reply.
                mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
                    @Override
                    public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                        // Every pick restarts at page 1, so the next list reply replaces the rows
                        // instead of appending.
                        page = 1;
                        if (ColumnIndex == 0) {
                            // Choosing a type clears the tag filter, because the tag list is
                            // fetched again for that type.
                            equ_id = "";
                            if (RowIndex == 0) {
                                equipment = "";
                            } else if(RowIndex ==1) {
                                configType = "3";
                                // Sends another tag request; its reply refills column 1 through
                                // this same callback.
                                initSort();
                                equipment ="2";//虚拟装备
                            }else if(RowIndex ==2){
                                configType = "2";
                                initSort();
                                equipment ="1";//实物装备
                            }
                        } else if (ColumnIndex == 1) {
                            if (RowIndex == 0) {
                                equ_id ="";
                            } else {
                                if (configGetList != null&& configGetList.getData().size()>0) {
                                    // Row 2 takes configGetList entry 1, which matches sortUse[2].
                                    equ_id = configGetList.getData().get(RowIndex-1).getId()+"";
                                }
                            }
                        } else if (ColumnIndex == 2) {
                            if (RowIndex == 0) {
                                sorttype = "";
                            } else if (RowIndex == 1) {
                                sorttype = "1";
                            }else if (RowIndex == 2) {
                                sorttype = "2";
                            }
                        }
                        // The adapter's rows are cleared right after the request goes out; the
                        // page-1 reply then replaces them.
                        loadGood();
                        if (adapter_equip != null) {
                            adapter_equip.data.clear();
                            adapter_equip.notifyDataSetInvalidated();
                        }
                    }
                });
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                } else {
                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                    LogUtils.e(TAG, responseData);
                    // The whole reply is parsed into configGetList whatever its success flag;
                    // onResponse checks isSuccess before using it.
                    configGetList = com.alibaba.fastjson.JSONObject.parseObject(responseData, M_CONFIGTAGLIST.class);
                    // When success is anything but "true", the dialog is closed and the server's
                    // msg is posted as a toast on the main thread.
                    if (!homeBean.getString("success").equals("true")) {
                        closedialog();
                        ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment during a refresh ends the refresh indicator.
        if(hidden&&binding.pullRefreshGrid.isRefreshing()){
            binding.pullRefreshGrid.onRefreshComplete();
        }
    }
    /**
     * Handles the equipment-list reply: parseNetworkResponse stores it in equipMarket, and
     * onResponse ends the refresh and either creates the grid adapter, replaces its rows on page
     * 1, or appends a later page.
     */
    public  class GoodMethodCallBack<T> extends DialogCallback<T> {
        public GoodMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            LogUtils.e(TAG, "url"+request.url()+"body"+request.body());
            // Ends the refresh on every reply before the success check, so a failed or empty reply
            // still stops the indicator.
            binding.pullRefreshGrid.onRefreshComplete();
            if(equipMarket.isSuccess()&&equipMarket.getData().size()>0){
                if(adapter_equip==null){
                    // The first successful reply creates the adapter over that page's list; later
                    // replies use the branch below.
                    adapter_equip = new Adapter_Equip(getActivity(), equipMarket.getData());
                    binding.pullRefreshGrid.setAdapter(adapter_equip);
                }else{
                    // Page 1 (a refresh or a new filter) replaces the rows; a later page is appended.
                    if (page == 1) {
                        adapter_equip.data = equipMarket.getData();
                    } else {
                        adapter_equip.data.addAll(equipMarket.getData());
                    }
                    adapter_equip.notifyDataSetChanged();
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
                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                    LogUtils.e(TAG, responseData);
                    // Overwritten by each reply. Pull-up paging reads it.
                    equipMarket = JSON.parseObject(responseData, M_EquipMarket.class);
                    if (!homeBean.getString("success").equals("true")) {
                        closedialog();
                        ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                }
            } catch (Exception e) {
            }
            return super.parseNetworkResponse(response);
        }
    }

}
