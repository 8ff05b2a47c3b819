/*
 * Shows game equipment in one fragment frame, starting with the fragment for items already held
 * and tradable. A popup on the right lists equipment categories fetched page by page from the
 * server, with pull-down to reload and pull-up to page on. Picking a category swaps the frame to a
 * fragment built for that category's id. The callback's parse step stores the reply in
 * equipmentTypeBean, and onResponse then reads it to fill the shared adapter. The window is dimmed
 * to half alpha while the popup shows and is restored whichever way it closes.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_EquipmentType;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshBase;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.databinding.ActivityGameequipmentSecondBinding;
import jzy.com.magicrider.fragment.HavedEquipmentFragment;
import jzy.com.magicrider.fragment.NoHavedEquipmentFragment;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.EquipmentTypeBean;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.SharedPreferences;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEquipmentSecondActivity extends FragmentActivity implements PullToRefreshBase.OnRefreshListener2{

    /**
     * Re-fetched and given a new transaction each time the frame's fragment is swapped; a
     * committed transaction is not reused.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ImageView iv;
    private PopupWindow popupWindow;
    private PullToRefreshListView listView;
    /**
     * The row currently marked as chosen (orange text, tick visible), so the next pick can unmark
     * it; null until the first pick.
     */
    private View chosenRow;
    /**
     * Latest parsed category reply; written by the callback's parse step before onResponse reads
     * it, and null until the first reply arrives.
     */
    private EquipmentTypeBean equipmentTypeBean;
    /**
     * Created on the first successful non-empty reply and kept afterwards, so reopening the popup
     * reuses it instead of building a new one.
     */
    private Adapter_EquipmentType myAdapter_equipmenttype;
    private int flags = -2;
    /**
     * Set by getDataType and compared in onResponse to tell which request a reply belongs to.
     */
    private String url;
    /**
     * One-based page sent with the next category request; pull-up advances it and pull-down or
     * reopening resets it to 1.
     */
    private int page = 1;
    public ActivityGameequipmentSecondBinding binding;
    public SharedPreferences sharedPreferences;
    /**
     * Message 1 ends the list's refresh spinner on the main thread when a pull-up finds no further
     * page.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences=SharedPreferences.getInstance();
        // The layout must be set before the findViewById calls below, which look up views in it.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_gameequipment_second);
        BaseTitle.setTitle(this,true,"游戏装备",false,false);
        // The frame starts on the held-equipment fragment.
        showFragmentHaved();
        iv = (ImageView) findViewById(R.id.iv_right);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.mipmap.game_more);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopuWindow(v);
            }
        });

        ImageView bt_left = (ImageView) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 已有可交易的装备
     */
    private void showFragmentHaved() {
        HavedEquipmentFragment fragment = new HavedEquipmentFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        //绑定
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 装备类型接口
     */
    private void getDataType() {
        JSONObject params = new JSONObject();
        try {
            // page goes out as a number while limit is sent as the string "10", so each page holds
            // up to ten categories.
            params.put("page", page);
            params.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://hxapi.example/member/equipment/get_class_list";
        // The reply comes back through MethodCallBack, whose parse step fills equipmentTypeBean
        // and whose onResponse updates the list.
        LazyRequest.requestuk(
                params.toString(), url,
                new MethodCallBack<RequestInfo>(GameEquipmentSecondActivity.this, RequestInfo.class),
                GameEquipmentSecondActivity.this,sharedPreferences);
    }

    /**
     * 弹出popuwindow
     */
    private void showPopuWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_fragment_gameequipmenttype, null);
        Display d = this.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        // A fresh list view is inflated on every open and stored in the field, so replies and
        // refresh callbacks always act on the popup now showing.
        listView = (PullToRefreshListView) contentView.findViewById(R.id.lv);
        listView.setOnRefreshListener(this);
        final ImageView iv_exit = (ImageView) contentView.findViewById(R.id.iv_exit);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity behind the popup; each close path sets alpha back to 1.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // The popup starts again from the first page, which replaces the rows it showed last.
        page = 1;
        getDataType();
        // Attaches the adapter kept from earlier opens, so old rows show until page 1 replaces
        // them; on the first open it is still null, and onResponse attaches the new adapter
        // instead.
        listView.setAdapter(myAdapter_equipmenttype);
        popupWindow = new PopupWindow(contentView,
                d.getWidth() / 100 * 90, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置为可获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Taps outside the popup do not close it; the exit icon, a category pick or the
        // current-items entry do.
        popupWindow.setOutsideTouchable(false);
        // The back key dismisses it too; the screen is undimmed however it closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // 显示PopupWindow，停靠在右侧
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
        TextView dangqian = (TextView) contentView.findViewById(R.id.dangqian);
        // The current-items entry closes the popup and returns the frame to the held-equipment
        // fragment.
        dangqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                showFragmentHaved();

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Unmarks the previously chosen row before marking the tapped one.
                if (chosenRow != null) {
                    TextView font = (TextView) chosenRow.findViewById(R.id.tv);
                    font.setTextColor(getResources().getColor(R.color.black));
                    ImageView font_iv = (ImageView) chosenRow.findViewById(R.id.iv_select);
                    font_iv.setVisibility(View.GONE);
                }
                TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setTextColor(getResources().getColor(R.color.orange));
                ImageView iv = (ImageView) view.findViewById(R.id.iv_select);
                iv.setVisibility(View.VISIBLE);
                chosenRow = view;
                // Positions reported by this list run one ahead of the adapter's list, so position
                // 1 maps to list index 0.
                String id=myAdapter_equipmenttype.list.get(position-1).getId();
                showFragmentNoHaved(id);
                GameEquipmentSecondActivity.this.popupWindow.dismiss();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Dropped here; the next open builds a new popup anyway.
                popupWindow = null;
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        if (!popupWindow.isShowing()) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(p);
        }

    }

    /**
     * 未上架装备
     */
    private void showFragmentNoHaved(String id) {

        // The category id goes to the fragment as a string argument under the key "id".
        NoHavedEquipmentFragment fragment = new NoHavedEquipmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        //绑定
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Network callback for the category request: parseNetworkResponse runs first, stores the
     * parsed reply and reports server errors, then onResponse merges the rows into the adapter.
     */
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            Log.i("home", response.toString());
            if (url.equals("https://hxapi.example/member/equipment/get_class_list")) {
                // Only a successful reply with at least one row changes the list; an empty page
                // leaves the shown rows untouched.
                if (equipmentTypeBean.isSuccess() && equipmentTypeBean.getData().size()>0){
                    if (myAdapter_equipmenttype == null) {
                        myAdapter_equipmenttype = new Adapter_EquipmentType(GameEquipmentSecondActivity.this, equipmentTypeBean.getData());
                        listView.setAdapter(myAdapter_equipmenttype);
                    } else {
                        // Page 1 (a pull-down) replaces the rows; a later page is appended.
                        if (page == 1) {
                            // Page 1 takes the new list object in place of the old rows, while
                            // pages 2 and later are added to the end of what is already shown.
                            myAdapter_equipmenttype.list = equipmentTypeBean.getData();
                        } else {
                            myAdapter_equipmenttype.list.addAll(equipmentTypeBean.getData());
                        }
                        myAdapter_equipmenttype.notifyDataSetChanged();
                    }
                }
            }
            // Stops the refresh spinner whether or not the reply changed the list.
            listView.onRefreshComplete();
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                // An empty body returns null without parsing, so equipmentTypeBean keeps its
                // previous value.
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                Log.e("网络请求返回数据(装备分类列表)：", responseData);
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                Log.e("网络请求错误信息(装备分类列表)", "" + homeBean.getString("msg"));
                // The same text is parsed again into the typed bean that onResponse reads.
                equipmentTypeBean = com.alibaba.fastjson.JSONObject.parseObject(responseData, EquipmentTypeBean.class);
                Log.e("数据哦",""+(equipmentTypeBean.getData() == null ? 0 : equipmentTypeBean.getData().size()));
                // The server's success flag is compared as the string "true"; on any other value
                // the loading dialog is closed and the server's msg is shown as a long toast
                // posted to the main thread.
                if (homeBean.getString("success").equals("true")) {
                    url.equals("https://hxapi.example/member/equipment/get_class_list");
                } else {
                    closedialog();
                    Log.e("登录失败", homeBean.getString("msg"));
                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Empties both the adapter rows and the last reply's data before reloading, so no stale
        // categories remain during the fetch.
        if (myAdapter_equipmenttype != null) {
            myAdapter_equipmenttype.list.clear();
            //移除当前页面数据，刷新。(a failed reply has no data to clear)
            if (equipmentTypeBean.getData() != null) {
                equipmentTypeBean.getData().clear();
            }
            myAdapter_equipmenttype.notifyDataSetInvalidated();
        }
        // A pull-down always restarts at the first page, which onResponse treats as a replacement.
        page = 1;
        getDataType();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before checking totalPages; with totalPages "3" and page 3, page
        // becomes 4, the check fails, page goes back to 3, the spinner is stopped and a
        // no-more-data toast is shown.
        page++;
        // totalPages arrives as a string and is parsed here; no request is made until a successful
        // reply exists.
        if (equipmentTypeBean != null && equipmentTypeBean.isSuccess() && Integer.parseInt(equipmentTypeBean.getTotalPages()) >= page) {
            getDataType();
        } else {
            page--;
            handler.sendEmptyMessage(1);
            ToastUtils.showToast(GameEquipmentSecondActivity.this, "没有数据了");
        }

    }

}
