/*
 * Lists the user's orders in a pull-to-refresh list with two tabs: the prize tab sets product_type
 * to 2 and the equipment tab sets it to 1. Each fetch posts a JSON body carrying product_type and
 * page to the order list endpoint through LazyRequest. MethodCallBack handles the result in two
 * steps: parseNetworkResponse stores the parsed bean in myIndentBean on success, and onResponse
 * then builds or refreshes the adapter, or shows the empty view instead. Tab clicks and pull-down
 * reset page to 1, pull-up moves to the next page while it is within the total, and onResume
 * fetches again with the current tab and page.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_IndentListView;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.databinding.ActivityMineOrderBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.MyIndentBean;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

public class MyIndentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private ArrayList<JSONObject> dataBean = new ArrayList<> ();
    private Adapter_IndentListView myAdapter;
    private MyIndentBean myIndentBean;
    /**
     * The default of 1 matches the value the equipment tab sets.
     */
    private int product_type = 1;
    public List<MyIndentBean.DataBean> data;
    /**
     * This is the 1-based page sent to the server. Tab switches and pull-down reset it to 1.
     */
    private int page = 1;
    private ActivityMineOrderBinding myIndent;

    @Override
    void initView() {
        myIndent = DataBindingUtil.setContentView(this, R.layout.activity_mine_order);

        BaseTitle.setTitle(this, true, "我的订单", false, false);
        //设置刷新效果
        myIndent.myindentlistview.setOnRefreshListener(this);

        myIndent.prizeIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myIndent.prizeIndentIndicator.setVisibility(View.VISIBLE);
                myIndent.prizeIndent.setTextColor(getResources().getColor(R.color.orange));
                myIndent.equipmentIndentIndicator.setVisibility(View.GONE);
                myIndent.equipmentIndent.setTextColor(getResources().getColor(R.color.gray));
                product_type = 2;
                page = 1;
                // A non-null adapter means a successful response already set myIndentBean, whose
                // data list is the one the adapter was last given. Clearing it blanks the old
                // tab's rows before the new request returns.
                if (myAdapter != null) {
                    myIndentBean.getData().clear();
                    myAdapter.notifyDataSetChanged();
                }

                getData();
            }
        });
        myIndent.equipmentIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myIndent.equipmentIndent.setTextColor(getResources().getColor(R.color.orange));
                myIndent.prizeIndent.setTextColor(getResources().getColor(R.color.gray));
                myIndent.equipmentIndentIndicator.setVisibility(View.VISIBLE);
                myIndent.prizeIndentIndicator.setVisibility(View.GONE);
                product_type = 1;
                page = 1;
                if (myAdapter != null) {
                    myIndentBean.getData().clear();
                    myAdapter.notifyDataSetChanged();
                }
                getData();
            }
        });
        myIndent.myindentlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyIndentActivity.this, OderDetailActivity.class);
                // The subtraction maps list positions onto the bean's data one lower, so position
                // 1 opens the order at index 0.
                intent.putExtra("id", myIndentBean.getData().get(position - 1).getId());
                startActivity(intent);
            }
        });
        //标题
        ImageView bt_left = (ImageView) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    void initData() {

    }

    private void firstGetData() {
        getData();
    }

    private void getData() {

        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen refetches the current tab and page.
        getListData();
    }

    private void getListData() {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            // Status, dates and equipment go out as empty strings. Only product_type and page
            // change between calls, and the page size is fixed at 10.
            params.put("status", "");
            params.put("startdate", "");
            params.put("enddate", "");
            params.put("product_type", product_type);
            params.put("equipment", "");
            params.put("page", page);
            params.put("limit", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The response is routed to MethodCallBack, which parses it and updates the list.
        LazyRequest.requestuk(params.toString(), "https://api.example/order/index/get_list", new MethodCallBack(this,
                        RequestInfo.class),
                this,
                sharedPreferences);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The rows are cleared first so the list appears empty until page 1 arrives.
        if (myAdapter != null) {
            myAdapter.data.clear();
        }
        dataBean.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        page = 1;
        getListData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: with getTotalPage() 3 and page 1, pull-ups ask for pages 2 and 3. The next
        // one raises page to 4, fails 3 >= 4, and rolls back to 3.
        page += 1;
        if (myIndentBean.getTotalPage() >= page) {
            getListData();
        } else {
            page--;
            // No request is sent on this branch, so onResponse will not end the pull. Message 1 to
            // the handler stops the refresh spinner instead.
            handler.sendEmptyMessage(1);
            ToastUtils.showToast(this, "没有数据了");
        }
    }

    /**
     * This handler only acts on message 1, and only ends the refresh when the list is still
     * refreshing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (myIndent.myindentlistview.isRefreshing()) {
                    myIndent.myindentlistview.onRefreshComplete();
                }
            }
        }
    };

    /**
     * parseNetworkResponse reads the body and stores the result in myIndentBean. onResponse then
     * renders from that field rather than from its own t argument.
     */
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            Log.i("home", response.toString());
            // The refresh indicator stops for every response, whether or not it succeeded.
            myIndent.myindentlistview.onRefreshComplete();
            // myIndentBean only changes on a successful parse, so this checks the latest bean that
            // succeeded; it is null while none has.
            if (myIndentBean != null && myIndentBean.isSuccess() && myIndentBean.getData().size() > 0) {
                myIndent.myindentlistview.setVisibility(View.VISIBLE);
                myIndent.kong.setVisibility(View.INVISIBLE);
                // The adapter is created once. Later responses replace its data list wholesale, so
                // it always shows exactly the latest page.
                if (myAdapter == null) {
                    myAdapter = new Adapter_IndentListView(MyIndentActivity.this, myIndentBean.getData());
                    myIndent.myindentlistview.setAdapter(myAdapter);
                } else {
                    myAdapter.data = myIndentBean.getData();
                    myAdapter.notifyDataSetChanged();
                }
            } else {
                // The empty-state view kong takes the list's place when there is no successful
                // bean or its data is empty.
                myIndent.myindentlistview.setVisibility(View.INVISIBLE);
                myIndent.kong.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String string = response.body().string();
                if (TextUtils.isEmpty(string)) {
                    // An empty body returns null without calling super and leaves myIndentBean
                    // unchanged.
                    return null;
                }
                Log.e("网络请求返回数据(我的订单)：", string);
                JSONObject homeBean = com.alibaba.fastjson.JSON.parseObject(string);
                Log.e("网络请求错误信息", "" + homeBean.getString("msg"));
                // The success field is read as a string and must equal "true". Any other value
                // keeps the previous myIndentBean and shows msg as a long toast.
                if (homeBean.getString("success").equals("true")) {
                    myIndentBean = JSONObject.parseObject(string, MyIndentBean.class);
                } else {
                    closedialog();
                    Log.e("登录失败", homeBean.getString("msg"));
                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }

            } catch (IOException e) {
                // A read failure is only logged, and execution falls through to the super call
                // below.
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }

}
