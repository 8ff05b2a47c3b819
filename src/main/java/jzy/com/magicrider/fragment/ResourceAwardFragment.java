/*
 * Shows the prize-exchange screen: a pull-to-refresh grid of exchange items, filtered by a
 * two-column drop-down menu for category and price order. onCreateView binds the layout and sets
 * up the menu and taps, then requests the tag list. When that tag reply arrives, onResponse starts
 * the first item load and fills the category column from the tags. Every request uses the same
 * MethodCallBack type, and the shared url field tells parseNetworkResponse and onResponse which
 * kind of reply they hold. That means a reply is read according to whichever request set url last.
 * Paging and filter state lives in page, tagId and sorttype, all three of which loadAward sends.
 */
package jzy.com.magicrider.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import jzy.com.magicrider.adapter.Adapter_Award;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.dropdown.OnMenuSelectedListener;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.databinding.ResourceAwardBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_CONFIGTAGLIST;
import jzy.com.magicrider.model.M_ExchangeAward;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.LogUtils;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceAwardFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    private ResourceAwardBinding binding;
    /**
     * Second menu column. Row 1 sends sorttype "1", row 2 sends "2", and row 0 sends an empty
     * sorttype.
     */
    private String[] sortPrice = {"价格", "从低到高", "从高到低"};
    /**
     * Built from the tag reply, with "全部" first and then each tag name, so menu row r stands for
     * tag r-1.
     */
    private String[] sortType = null;
    private ImageView imgLeft;
    private String url;
    private Adapter_Award adapter_award;
    private int page = 1;
    /**
     * Empty strings are what loadAward sends when row 0 of a column is chosen.
     */
    private String tagId = "";
    private String sorttype = "";
    /**
     * One array per menu column, category first and price second, matching ColumnIndex 0 and 1.
     */
    private List<String[]> menuList = new ArrayList<>();
    private M_CONFIGTAGLIST configGetList;
    /**
     * The last parsed exchange-list reply. It is set in parseNetworkResponse and read for success,
     * rows and total pages.
     */
    public M_ExchangeAward award;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.resource_award, container, false);
        init();
        // init runs first so the menu and grid listeners exist before the tag request goes out.
        initSort();
        return binding.getRoot();

    }

    /**
     * Requests tags with type ["4","5"] and the other fields empty. The first item load is started
     * only from this reply's onResponse.
     */
    private void initSort() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("4");
        jsonArray.put("5");
        try {
            json.put("page", "");
            json.put("limit", "");
            json.put("search", "");
            json.put("type", jsonArray);
            json.put("startdate", "");
            json.put("enddate", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example/config/tag/get_list";
        LazyRequest.requestuk(json.toString(),
                url,
                new MethodCallBack(getActivity(), RequestInfo.class),
                getActivity(), sharedPreferences);
    }

    private void init() {
        imgLeft = (ImageView) binding.getRoot().findViewById(R.id.bt_left);
        TextView title = (TextView) binding.getRoot().findViewById(R.id.tv_title);
        title.setText("奖品兑换");
        String[] headers = {"分类", "价格"};
        // Two columns, matching the two arrays added to menuList.
        binding.menu.setmMenuCount(2);
        binding.menu.setmCheckIcon(R.drawable.ico_make);
        binding.menu.setmUpArrow(R.drawable.arrow_up);
        binding.menu.setmDownArrow(R.drawable.arrow_down);
        binding.menu.setDefaultMenuTitle(headers);
        binding.menu.setShowDivider(true);//设置是否显示分割线
        binding.menu.setmArrowMarginTitle(20);
        binding.menu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int RowIndex, int ColumnIndex) {
                //加载一级页面
                page = 1;
                //加载分类数据
                if (ColumnIndex == 0) {
                    if (RowIndex == 0) {
                        tagId = "";
                    } else {
                        if (configGetList != null) {
                            if (configGetList.getData().size() > 0) {
                                // Row 0 is "全部", so the index shifts by one: RowIndex 3 picks the
                                // tag at index 2. If no tags were loaded, tagId keeps its previous
                                // value.
                                tagId = "" + configGetList.getData().get(RowIndex - 1).getId();
                            }
                        }
                    }

                    //加载价格排序数据
                } else if (ColumnIndex == 1) {
                    if (RowIndex == 0) {
                        sorttype = "";
                    } else if (RowIndex == 1) {
                        sorttype = "1";
                    } else if (RowIndex == 2) {
                        sorttype = "2";
                    }
                }
                // page is already 1, so the reply replaces the rows. The old rows are cleared just
                // after the request is sent, so the grid shows empty until that reply arrives.
                loadAward();
                if (adapter_award != null) {
                    adapter_award.data.clear();
                    adapter_award.notifyDataSetInvalidated();
                }
            }
        });

        //返回
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches MainActivity's shown fragment to index 2 through its static
                // showFragment.
                MainActivity.showFragment(2);
            }
        });
        binding.gridview1.setOnRefreshListener(this);
        binding.gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), A_EquipDatail.class);
                // Position indexes the rows shown (every page loaded since page 1), with no
                // offset. The detail screen is opened with type 2.
                intent.putExtra("id", adapter_award.data.get(position).getId());
                intent.putExtra("type", 2);
                intent.putExtra("equipment", adapter_award.data.get(position).getEquipment());
                startActivity(intent);
            }
        });
    }

    /**
     * Setting url here makes the next reply parse into award. It also makes the branch in
     * onResponse treat that reply as an item list.
     */
    private void loadAward() {
        JSONObject json = new JSONObject();
        //获取商品接口
        try {
            json.put("page", page);
            json.put("limit", "10");
            json.put("tag_id", tagId);
            json.put("sorttype", sorttype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example/product/exchange/get_exchange_list";
        LazyRequest.requestuk(json.toString(),
                url,
                new MethodCallBack(getActivity(), RequestInfo.class),
                getActivity(), sharedPreferences);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // page is reset before loadAward so the request asks for page 1 and onResponse replaces
        // the rows instead of appending to them.
        page = 1;
        if (adapter_award != null) {
            adapter_award.data.clear();
            adapter_award.notifyDataSetInvalidated();
        }
        loadAward();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (award != null) {
            if (award.isSuccess()) {
                if (award.getData().size() > 0) {
                    page++;
                    // With 3 total pages, pages 2 and 3 are requested in turn. Page 4 passes the
                    // total, so it steps back to 3 and nothing is requested.
                    // Nothing happens while award is null, unsuccessful or empty.
                    if (page > award.getTotalPages()) {
                        ToastUtils.showToast(getActivity(), "没有更多的数据了");
                        --page;
                        refreshView.onRefreshComplete();
                    } else {
                        loadAward();
                    }
                }
            }
        }
    }

    /**
     * Ends a running refresh spinner when the fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && binding.gridview1.isRefreshing()) {
            binding.gridview1.onRefreshComplete();
        }
    }

    public class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            // Which branch runs depends on url at the moment the reply is handled.
            if (url.equals("https://api.example/product/exchange/get_exchange_list")) {
                // The spinner is ended before success is checked, so failed replies stop it too.
                binding.gridview1.onRefreshComplete();
                if (award.isSuccess()) {
                    if (award.getData().size() > 0) {
                        if (adapter_award == null) {
                            adapter_award = new Adapter_Award(ResourceAwardFragment.this.getActivity(), award.getData());
                            binding.gridview1.setAdapter(adapter_award);
                        } else {
                            // Page 1 (a refresh or a new filter) replaces the rows; a later page
                            // is appended.
                            if (page == 1) {
                                adapter_award.data = award.getData();
                            } else {
                                adapter_award.data.addAll(award.getData());
                            }
                            adapter_award.notifyDataSetChanged();
                        }
                    }
                }
            } else if (url.equals("https://api.example/config/tag/get_list")) {
                // The item load starts before the tag reply's success is checked. It also switches
                // url to the exchange endpoint, but configGetList is already filled by then.
                loadAward();
                if (configGetList.isSuccess()) {
                    if (configGetList.getData().size() > 0) {
                        // The array is one longer than the tag list. With 3 tags it holds "全部"
                        // followed by the three names at indexes 1 to 3.
                        sortType = new String[configGetList.getData().size() + 1];
                        sortType[0] = "全部";
                        for (int i = 1; i < configGetList.getData().size() + 1; i++) {
                            sortType[i] = configGetList.getData().get(i - 1).getName();
                        }
                        // Both column arrays are appended each time a tag reply is handled here,
                        // category first and price second.
                        menuList.add(sortType);
                        menuList.add(sortPrice);
                        binding.menu.setmMenuItems(menuList);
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
                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                    LogUtils.e(ResourceAwardFragment.this.TAG, responseData);
                    if (url.equals("https://api.example/product/exchange/get_exchange_list")) {
                        // The reply is stored in award or configGetList before success is checked,
                        // so a failed reply replaces the earlier one as well.
                        award = JSON.parseObject(responseData, M_ExchangeAward.class);
                    } else if (url.equals("https://api.example/config/tag/get_list")) {
                        configGetList = com.alibaba.fastjson.JSONObject.parseObject(responseData, M_CONFIGTAGLIST.class);
                    }
                    // Success is compared as the string "true". On any other value the dialog is
                    // closed and msg is shown through the application context.
                    if (!homeBean.getString("success").equals("true")) {
                        closedialog();
                        ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(),
                                homeBean.getString("msg"),
                                Toast.LENGTH_LONG);
                    }
                }
            } catch (Exception e) {
            }
            // Whatever the parent class returns here becomes t in onResponse.
            return super.parseNetworkResponse(response);
        }
    }

}
