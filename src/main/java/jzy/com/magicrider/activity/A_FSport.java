/*
 * Lets the user pick favourite sports from a server-supplied tag list and hands the chosen ids
 * back to the screen that opened it. The caller passes its current selection as the "ids" string
 * list. initData requests the tag list, MethodCallBack turns it into grid items with
 * already-chosen ids pre-marked, and onResponse binds them to the grid. Taps toggle ids in that
 * same list, and both the confirm button and Back return it through setResult.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_Gridview;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.AFavouritesportBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_FSport;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.LogUtils;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱好运动
 */

public class A_FSport extends BaseActivity {
    private AFavouritesportBinding binding;
    /**
     * Grid items appended by parseNetworkResponse; onResponse wraps whatever it holds in a new
     * adapter.
     */
    private ArrayList<Adapter_Gridview.DataItem> arrayList;
    private Adapter_Gridview adapter_gridview;
    /**
     * Parsed tag list; stays null until a response arrives, and the click listener ignores taps
     * while it is null. Grid positions index straight into its data list.
     */
    private M_FSport m_fSport;

    /**
     * Selected ids as decimal strings, taken from the launching intent, edited in place by taps
     * and sent back under the same "ids" key.
     */
    private ArrayList<String> checklist;


    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.a_favouritesport);
        BaseTitle.setTitle(this, true, "喜欢的运动", false, false);
        BaseTitle.tvRight.setText("确定");
        BaseTitle.tvRight.setTextColor(Color.WHITE);
        BaseTitle.tvRight.setVisibility(View.VISIBLE);
        arrayList = new ArrayList();

        checklist = null;

        // The caller must supply "ids"; without it the screen shows a toast and returns before the
        // confirm and tap listeners are attached.
        checklist = getIntent().getStringArrayListExtra("ids");
        if (checklist == null) {
            ToastUtils.showToast(this, "数据有误,请返回重试");
            return;
        }
        BaseTitle.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });

        binding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.textview);
                if (m_fSport != null) {
                    // Ids are compared as strings. A tap on the tag with id 7 removes "7" and
                    // repaints white if it is present; otherwise it adds "7" and shows the checked
                    // background, so a second tap undoes the first.
                    if (checklist.contains("" + m_fSport.getData().get(position).getId())) {
                        checklist.remove("" + m_fSport.getData().get(position).getId());
                        tv.setBackgroundColor(getResources().getColor(R.color.white));

                    } else {
                        tv.setBackgroundResource(R.drawable.a_fs_checked);
                        checklist.add("" + m_fSport.getData().get(position).getId());
                        Log.e("爱好ID", checklist.toString());
                    }
                }
            }
        });


    }

    /**
     * Single exit path for confirm and Back: it returns the edited list with RESULT_OK and closes.
     * When checklist is null it does nothing, so the screen stays open.
     */
    private void returnData() {
        Intent intent = new Intent(A_FSport.this, A_UserInfo.class);

        if (checklist != null) {
            intent.putExtra("ids", checklist);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    void initData() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Every filter is sent as an empty string except type, which is the only one given a
            // value.
            jsonObject.put("search", "");
            jsonObject.put("type", "1");
            jsonObject.put("startdate", "");
            jsonObject.put("enddate", "");
            jsonObject.put("limit", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LazyRequest.request(jsonObject.toString(), "https://api.example/config/tag/get_list", new MethodCallBack<RequestInfo>(A_FSport.this, RequestInfo.class), this);

    }

    public class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public T parseNetworkResponse(Response response) {

            try {
                String responseData = response.body().string();

                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                LogUtils.e(TAG, responseData);
                // Kept in the activity field rather than only returned, because the grid click
                // listener later looks up ids by position in this same object.
                m_fSport = JSON.parseObject(responseData, M_FSport.class);

                if (m_fSport.isSuccess()){
                    for (int i = 0; i < m_fSport.getData().size(); i++) {

                        Adapter_Gridview.DataItem dataItem = new Adapter_Gridview.DataItem();
                        dataItem.text = m_fSport.getData().get(i).getName();
                        dataItem.id = m_fSport.getData().get(i).getId();

                        // mark items that were already selected
                        if (checklist != null && checklist.size() > 0) {
                            for (int j = 0; j < checklist.size(); j++) {
                                // Selected ids are strings while item ids are ints, so each is
                                // parsed. For checklist ["3","7"] and an item with id 7, the
                                // second pass matches, sets isClick and stops scanning.
                                if (Integer.parseInt(checklist.get(j)) == dataItem.id){
                                    dataItem.isClick=true;
                                    break;
                                }
                            }
                        }
                        arrayList.add(dataItem);
                    }
                } else {
                    // On a server failure the dialog is closed and the server's msg is shown; no
                    // items are added to arrayList in this case.
                    closedialog();
                    ToastUtils.showOnMainThread(getApplicationContext(), m_fSport.getMsg(), Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
            }
            return super.parseNetworkResponse(response);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {

            // The adapter is built from arrayList here, which is how the pre-marked isClick flags
            // reach the grid.
            adapter_gridview = new Adapter_Gridview(A_FSport.this, arrayList);
            binding.gridview.setAdapter(adapter_gridview);

        }

    }

    /**
     * Back does not call super; it goes through returnData, so the selection is returned the same
     * way as with the confirm button.
     */
    @Override
    public void onBackPressed() {
        returnData();
    }
}
