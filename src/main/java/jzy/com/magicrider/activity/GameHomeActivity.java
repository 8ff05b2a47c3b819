/*
 * Shows the equipment list in a pull-to-refresh list created in code, loading it once when the
 * view is built. The callback's parse step stores the parsed reply, its errorCode and its msg in
 * fields, and onResponse then reads them. For code 0 each item's fields are appended to parallel
 * lists that the adapter holds by reference, so notifying it shows the new rows. Tapping any row
 * makes the choice mark visible.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.GameHomeAdapter;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.customview.pulltorefresh.PullToRefreshListView;
import jzy.com.magicrider.databinding.GameHomeBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class GameHomeActivity extends BaseActivity{
    /**
     * data_bean holds the whole parsed reply, set in parseNetworkResponse and read in onResponse;
     * jsonchildobject is the item being copied.
     */
    JSONObject data_bean,jsonchildobject;
    /**
     * Taken from the reply's errorCode; only 0 copies rows into the lists.
     */
    private int ercode;
    private String message;
    private GameHomeBinding binding;
    private PullToRefreshListView listView;
    /**
     * Entry i of idlist, picturelist, adddatelist, namelist and desclist all describe the same
     * item, so the lists are always appended together.
     */
    private List<Integer> idlist,equipmentidlist,usedlist;
    private List<String> picturelist;
    private List<String>adddatelist;
    private List<String>namelist;
    private List<String>desclist;
    private ImageView choiced;
    private GameHomeAdapter adapter;
    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.game_home);
        BaseTitle.setTitle(this, true, "游戏装备", true, false);
        BaseTitle.ivRight.setImageResource(R.mipmap.game_more);
        listView = new PullToRefreshListView(this);
        // Below the title bar, above the choice mark, filling the rest of the screen.
        ((ViewGroup) binding.getRoot()).addView(listView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        choiced=(ImageView)findViewById(R.id.choiced);
        idlist=new ArrayList<>();
        equipmentidlist=new ArrayList<>();
        usedlist=new ArrayList<>();
        picturelist=new ArrayList<>();
        adddatelist=new ArrayList<>();
        namelist=new ArrayList<>();
        desclist=new ArrayList<>();
        toJson();
        // The adapter gets the same list objects the callback appends to, so new rows show once
        // notifyDataSetChanged is called.
        adapter=new GameHomeAdapter(GameHomeActivity.this,idlist,picturelist,adddatelist,namelist,desclist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                choiced.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    void initData() {

    }

    public void toJson(){
        //设置参数
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            // Every filter is sent empty, so the request carries no page, limit, used or tag
            // value.
            params.put("page", "");
            params.put("limit", "");
            params.put("used","");
            params.put("tag_id","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(
                params.toString(),
                "https://hxapi.example/equipment/equipment/get_list",
                new MethodCallBack<RequestInfo>(GameHomeActivity.this, RequestInfo.class),
                GameHomeActivity.this,sharedPreferences);

    }
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // Any errorCode other than 0 leaves the lists and the adapter unchanged.
            switch (ercode) {
                case 0:
                    // The reply's data field is re-read as a JSON array; each element is taken as
                    // an object holding one item.
                    JSONArray jsonArray = JSON.parseArray(data_bean.getString("data").toString());
                    for (int i = 0; i < jsonArray.size(); i++) {
                        jsonchildobject= (JSONObject) jsonArray.get(i);
                        // The id arrives as a string and is parsed to int; a non-numeric id throws
                        // NumberFormatException.
                        idlist.add(Integer.parseInt(jsonchildobject.getString("id")));
                        adddatelist.add(jsonchildobject.getString("adddate"));
                        namelist.add(jsonchildobject.getString("name"));
                        picturelist.add(jsonchildobject.getString("img"));
                        desclist.add(jsonchildobject.getString("desc"));

                    }
                    // One notification after the loop redraws all the rows appended above.
                    adapter.notifyDataSetChanged();

                    break;
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                Log.i("responseData", responseData + " ");//(Json)
                data_bean = com.alibaba.fastjson.JSON.parseObject(responseData);
                // errorCode is read as a string and parsed, so a missing or non-numeric code
                // throws NumberFormatException instead of setting ercode.
                ercode = Integer.parseInt(data_bean.getString("errorCode"));
                Log.d("errorcode", "" + ercode);
                message = data_bean.getString("msg");
                Log.d("msg", message.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }
}
