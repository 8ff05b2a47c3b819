/*
 * Shows a friend list fetched from the server. loadFriends posts a request for page 1 with a limit
 * of 10. MethodCallBack's parseNetworkResponse stores the parsed reply and its errorCode in the
 * activity's fields, and onResponse reads them to rebuild three parallel lists of avatar, nickname
 * and id. The first two lists feed Adapter_myfriend, and the ids back row clicks that open
 * DeleFriendActivity. Any event delivered to onEventMainThread repeats the load, and both the
 * title's right text and addFr open SearchfriendActivity.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_myfriend;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.AcitivityMyfriendBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class MyfriendActivity extends BaseActivity implements View.OnClickListener {
    private AcitivityMyfriendBinding binding;
    private TextView myfriendtextview;
    /**
     * Whole parsed reply of the latest non-empty response, written by parseNetworkResponse and
     * read by onResponse; an empty body leaves the previous reply in place.
     */
    JSONObject dataBean;
    JSONObject dataBean1;
    private String msg;
    private String msg1;
    /**
     * errorCode of the latest reply; only 0 makes onResponse update the list, and any other code
     * leaves the screen as it was.
     */
    private int err_code = 0;
    private Adapter_myfriend myfriendadapter;
    /**
     * friendname, headimg and useridlist are filled together for each entry, so one index refers
     * to the same friend in all three.
     */
    private List<String> friendname;
    private List<String> headimg;
    private List<String> useridlist;
    JSONObject jsonObject;
    private LinearLayout ll_have_no;
    private List<String> datalist;

    @Override
    void initData() {

    }


    @Override

    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.acitivity_myfriend);
        BaseTitle.setTitle(this, true, "我的好友", true, false);
        BaseTitle.tvRight.setText("添加好友");
        BaseTitle.ivRight.setVisibility(View.GONE);
        // The lists must exist before loadFriends runs, because the callback clears and refills
        // them.
        headimg = new ArrayList<>();
        friendname = new ArrayList<>();
        useridlist = new ArrayList<>();
        myfriendtextview = (TextView) findViewById(R.id.myfriendtextview);
        ll_have_no = (LinearLayout) findViewById(R.id.ll_have_no);

        loadFriends();

        BaseTitle.tvRight.setOnClickListener(this);

        binding.listview11.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyfriendActivity.this, DeleFriendActivity.class);
                // The clicked position is reduced by one before indexing the ids, so row position
                // 1 opens the first loaded friend.
                intent.putExtra("id", useridlist.get(position - 1));
                startActivity(intent);
            }
        });

        binding.addFr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyfriendActivity.this, SearchfriendActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Every event, whatever its type, triggers a fresh load of page 1.
        loadFriends();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, SearchfriendActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void loadFriends() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("page", "1");
            jsonObject.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first ten friends are requested; no other page is asked for in this class.
        LazyRequest.requestuk(jsonObject.toString(), "https://api.example//member/friend/get_list", new MethodCallBack(this, RequestInfo.class), MyfriendActivity.this, sharedPreferences);
    }


    private class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> type) {
            super(activity, type);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // err_code was set by parseNetworkResponse for this reply; a non-zero code falls
            // through with no change to the lists or views.
            switch (err_code) {
                case 0:
                    // a reload replaces the previously shown friends
                    headimg.clear();
                    friendname.clear();
                    useridlist.clear();
                    // With data holding two entries, the loop appends two avatars, nicknames and
                    // ids, a new adapter is built over the avatar and name lists, and the
                    // empty-state layout is hidden.
                    if (dataBean.getJSONArray("data").size() > 0) {
                        for (int i = 0; i < dataBean.getJSONArray("data").size(); i++) {
                            jsonObject = (JSONObject) dataBean.getJSONArray("data").get(i);
                            headimg.add(jsonObject.getString("avatar"));
                            friendname.add(jsonObject.getString("nickname"));
                            useridlist.add(jsonObject.getString("id"));
                        }
                        Log.i("headimg", "" + headimg);
                        Log.i("friendname", "" + friendname);
                        myfriendadapter = new Adapter_myfriend(MyfriendActivity.this, headimg, friendname);
                        binding.listview11.setAdapter(myfriendadapter);
                        ll_have_no.setVisibility(View.GONE);
                    } else {
                        // An empty result still refreshes any existing adapter, which now sees the
                        // cleared lists, and shows the empty-state layout.
                        if (myfriendadapter != null) myfriendadapter.notifyDataSetChanged();
                        ll_have_no.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body is read as a string here, before the superclass parse is called.
                String res = response.body().string();
                if (TextUtils.isEmpty(res)) {
                    return null;
                }
                Log.i("responseData", res + " ");
                dataBean = JSON.parseObject(res);
                // errorCode arrives as a string and is converted with Integer.parseInt, so a
                // non-numeric value throws NumberFormatException.
                err_code = Integer.parseInt(dataBean.getString("errorCode"));
                Log.d("errorcode", "" + err_code);
                msg = dataBean.getString("msg");
                Log.d("msg", msg.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }

    }
}
