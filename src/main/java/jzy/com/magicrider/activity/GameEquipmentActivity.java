/*
 * Shows the user's equipped gear in a horizontal list and lets them browse other gear by category
 * in a popup. initView requests the equipped list and wires the title buttons. The right icon
 * requests the category list and opens the popup, and picking a category requests the unequipped
 * gear carrying that tag. Every request writes its endpoint into the shared url field, and
 * MethodCallBack compares url again to parse the body into the category or gear bean and refresh
 * the matching adapter. Because url is a single field, the most recently started request decides
 * how any reply is handled.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_EquipmentList;
import jzy.com.magicrider.adapter.Adapter_EquipmentType;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityGameequipmentBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.EquipmentListBean;
import jzy.com.magicrider.model.EquipmentTypeBean;
import jzy.com.magicrider.utils.DensityUtil;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All setup runs in initView; initData is left empty.
 */
public class GameEquipmentActivity extends BaseActivity {
    private ActivityGameequipmentBinding binding;
    private EquipmentListBean equipmentListBean;
    private EquipmentTypeBean equipmentTypeBean;
    /**
     * Endpoint of the latest request, read by both callback methods to route a reply to the
     * category list or the gear list.
     */
    String url;
    /**
     * Adapter for the horizontal gear list binding.hlv, created on the first successful gear reply
     * and reused after that.
     */
    private Adapter_EquipmentList myAdapter_equipmentlist;
    /**
     * Adapter for the category ListView inside the popup, created on the first successful category
     * reply.
     */
    private Adapter_EquipmentType myAdapter_equipmenttype;
    ImageView iv;
    /**
     * ListView of the popup most recently built; the category reply attaches its adapter to it.
     */
    ListView listView;
    /**
     * Current popup; set to null when it is closed with the exit button.
     */
    PopupWindow popupWindow ;
    int width;
    private int code;

    @Override
    void initData() {

    }

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gameequipment);
        String used = "1";//查询配置的装备
        // Loads the equipped gear as soon as the layout is set, before the title buttons are
        // wired.
        getDataUsed(used);

        iv = (ImageView) findViewById(R.id.iv_right);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.mipmap.game_more);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category request goes out before the popup is built. showPopuWindow then
                // assigns listView, and the category reply attaches its adapter to that list.
                getDataType(); //获取其他装备的分类数据
                showPopuWindow(v);

            }
        });


        ImageView bt_left = (ImageView) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameEquipmentActivity.this.finish();
            }
        });

    }

    /**
     * Tag id, page and limit are fixed, so only the first page of up to 10 items is requested.
     */
    private void getDataUsed(String used) {
        ToastUtils.showToast(this, "getDataUsed");

        JSONObject params = new JSONObject();
        try {
            params.put("used", used);
            params.put("tag_id", "21");
            params.put("page", "1");
            params.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // url is set before the request so the callback can tell this reply apart from a category
        // reply.
        url = "https://api.app.example/member/equipment/get_list";
        LazyRequest.requestuk(params.toString(), "https://api.app.example/member/equipment/get_list", new MethodCallBack<RequestInfo>(this, RequestInfo.class), this, sharedPreferences);
    }

    private void getDataType() {

        JSONObject params = new JSONObject();
        try {
            params.put("page", "1");
            params.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.app.example/member/equipment/get_class_list";
        LazyRequest.requestuk(params.toString(), "https://api.app.example/member/equipment/get_class_list", new MethodCallBack<RequestInfo>(this, RequestInfo.class), this, sharedPreferences);
    }

    /**
     * Dims the activity window to alpha 0.3 while the category popup is open. The dismiss
     * listener, the exit button and a category pick each set alpha back to 1.
     */
    private void showPopuWindow(View v) {
        View contentView= LayoutInflater.from(this).inflate(R.layout.layout_fragment_gameequipmenttype,null);
        this.getWindowManager().getDefaultDisplay();
        //背景虚化
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        listView = (ListView) contentView.findViewById(R.id.lv);
        ImageView iv_exit = (ImageView) contentView.findViewById(R.id.iv_exit);
        // Still null on the first open, before any category reply has created the adapter; the
        // list stays empty until onResponse attaches one.
        listView.setAdapter(myAdapter_equipmenttype);
        popupWindow= new PopupWindow(contentView, DensityUtil.getWindowHeight(this), DensityUtil.getWindowWidth(this),true);//布局,宽，高，是否获取焦点

        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_common));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setFocusable(true);//获取焦点，否则无法点击
        popupWindow.setTouchable(true);//是否响应事件
        //点外面或返回键关掉时背景也不虚化
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        popupWindow.showAsDropDown(v);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);


        // Picking a category marks its row with orange text and a check icon, then requests that
        // category's unequipped gear. The popup stays open, but the dimming is lifted.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View tv = view.findViewById(R.id.tv);
                ((TextView)tv).setTextColor(GameEquipmentActivity.this.getResources().getColor(R.color.orange));

                View iv = view.findViewById(R.id.iv_select);
                iv.setVisibility(View.VISIBLE);

                // position indexes equipmentTypeBean's list, the same list the category adapter
                // was given.
                String tagId = equipmentTypeBean.getData().get(position).getId();
                getDataNoUsed(tagId);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //退出
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss also fires the dismiss listener, which restores alpha as well; clearing
                // the field drops the reference to the closed popup.
                popupWindow.dismiss();
                popupWindow = null;
                //背景不虚化
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sends the chosen category's id with used "0" to the same get_list endpoint, so the reply
     * replaces the equipped gear shown in binding.hlv.
     */
    private void getDataNoUsed(String tag_id) {

        JSONObject params = new JSONObject();
        try {
            params.put("tag_id", tag_id);
            params.put("used", "0");
            params.put("page", "1");
            params.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.app.example/member/equipment/get_list";
        LazyRequest.requestuk(params.toString(), "https://api.app.example/member/equipment/get_list", new MethodCallBack<RequestInfo>(this, RequestInfo.class), this, sharedPreferences);
    }

    /**
     * Callback shared by all three requests. It reads the beans that parseNetworkResponse stored
     * in the activity rather than its t argument.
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
            // Category replies refresh the popup list; the null, success and size checks leave the
            // current adapter untouched when a reply has no categories.
            if (url.equals("https://api.app.example/member/equipment/get_class_list")) {
                 if (equipmentTypeBean != null && equipmentTypeBean.isSuccess() && equipmentTypeBean.getData().size() > 0) {

                     if (myAdapter_equipmenttype == null) {
                         myAdapter_equipmenttype = new Adapter_EquipmentType(GameEquipmentActivity.this, equipmentTypeBean.getData());
                         listView.setAdapter(myAdapter_equipmenttype);
                     } else {
                         // Swapping the list reference and notifying is enough, because the
                         // adapter is already attached to a ListView.
                         myAdapter_equipmenttype.list = equipmentTypeBean.getData();
                         myAdapter_equipmenttype.notifyDataSetChanged();
                     }
                 }
            }

            // Equipped and per-category gear replies both land here and share one adapter, so the
            // newest reply replaces whatever binding.hlv showed.
            if (url.equals("https://api.app.example/member/equipment/get_list")) {
                 if (equipmentListBean != null && equipmentListBean.isSuccess() && equipmentListBean.getData().size() > 0) {

                     if (myAdapter_equipmentlist == null) {
                         myAdapter_equipmentlist = new Adapter_EquipmentList(GameEquipmentActivity.this, equipmentListBean.getData());
                         binding.hlv.setAdapter(myAdapter_equipmentlist);
                     } else {
                         myAdapter_equipmentlist.list = equipmentListBean.getData();
                         myAdapter_equipmentlist.notifyDataSetChanged();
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
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(body);


                // Beans are replaced only on success; on failure the previous bean stays, so
                // onResponse may show it again. The dialog is closed and msg is toasted on the
                // main thread, since this method runs off it.
                if (homeBean.getString("success").equals("true")) {
                    if (url.equals("https://api.app.example/member/equipment/get_class_list")) {
                        equipmentTypeBean = com.alibaba.fastjson.JSONObject.parseObject(body, EquipmentTypeBean.class);
                    }
                    if (url.equals("https://api.app.example/member/equipment/get_list")) {
                        equipmentListBean = com.alibaba.fastjson.JSONObject.parseObject(body, EquipmentListBean.class);
                    }

                } else {
                    closedialog();
                    Log.e("登录失败", homeBean.getString("msg"));
                    ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);

                }

            } catch (IOException e) {
                // A read failure is only logged; the superclass result is still returned.
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }
}
