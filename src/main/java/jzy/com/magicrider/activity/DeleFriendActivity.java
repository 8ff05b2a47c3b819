/*
 * Loads the profile of the friend whose id comes in the intent and fills the bound views, and a
 * delete button sends the same id to the delete endpoint. Both requests share MethodCallBack,
 * which parses the reply into homeBean. It then acts on the URL it was built with: the profile URL
 * fills the views, and any other URL reports success, posts the friend id on EventBus and closes
 * the screen.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import jzy.com.magicrider.Constant;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.DeletefriendBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.ImageManager;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类的作用：好友资料。显示 intent 里 id 对应好友的资料，点击 delete_friend 删除该好友后关闭。
 */
public class DeleFriendActivity extends BaseActivity {
    private DeletefriendBinding binding;
    /**
     * Read from the intent in initView; initData sends it too as member_friend_id, so it has to be
     * set before initData runs.
     */
    private String id;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.deletefriend);
        BaseTitle.setTitle(this, true, "好友资料", false, false);
        id = getIntent().getStringExtra("id");
        binding.deleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject params = new JSONObject();
                params.put("member_friend_id", id);
                LazyRequest.requestuk(params.toString(), Constant.DELETEFRIEND, new MethodCallBack<RequestInfo>(DeleFriendActivity.this, RequestInfo.class, Constant.DELETEFRIEND), DeleFriendActivity.this, sharedPreferences);
            }
        });
    }

    @Override
    void initData() {
        JSONObject params = new JSONObject();
        params.put("member_friend_id", id);
        LazyRequest.requestuk(params.toString(), Constant.FRIENDINFO, new MethodCallBack<RequestInfo>(this, RequestInfo.class, Constant.FRIENDINFO), this, sharedPreferences);
    }

    private void showInfo(JSONObject data) {
        ImageManager.getInstance().loadCircleImage(this, data.getString("avatar"), binding.imageviewhead);
        binding.usernickname.setText(data.getString("nickname"));
        binding.genderdetail.setText(data.getString("gender"));
        binding.birthdetail.setText(data.getString("birthdate"));
        binding.heightdetail.setText(data.getString("stature"));
        binding.weightdetail.setText(data.getString("weight"));
        // Each hobby name gets a trailing space, so hobbies A and B show as "A B ". A missing
        // hobbie array leaves the text empty.
        String hob = "";
        JSONArray hobbie = data.getJSONArray("hobbie");
        if (hobbie != null) {
            for (int i = 0; i < hobbie.size(); i++) {
                hob = hob + hobbie.getJSONObject(i).getString("name") + " ";
            }
        }
        binding.sportsdetail.setText(hob);
        String zone = "";
        // Province, city and area names join with no separator, and empty or missing ones are
        // skipped, so a province and area with no city show just those two names run together.
        for (String key : new String[]{"province_name", "city_name", "area_name"}) {
            if (!TextUtils.isEmpty(data.getString(key))) {
                zone = zone + data.getString(key);
            }
        }
        binding.zonedetail.setText(zone);
        binding.signdetail.setText(data.getString("sign"));
    }

    private class MethodCallBack<T> extends DialogCallback<T> {
        private String url;
        private JSONObject homeBean;

        public MethodCallBack(Activity activity, Class<T> clazz, String url) {
            super(activity, clazz);
            this.url = url;
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // A null homeBean means an empty or unparsable body, and nothing is shown.
            if (homeBean == null) {
                return;
            }
            // success is compared as text, so only the value true counts; any other value shows
            // the server's msg.
            if (!"true".equals(homeBean.getString("success"))) {
                ToastUtils.showToast(DeleFriendActivity.this, homeBean.getString("msg"));
                return;
            }
            if (url.equals(Constant.FRIENDINFO)) {
                showInfo(homeBean.getJSONObject("data"));
            } else {
                ToastUtils.showToast(DeleFriendActivity.this, "删除成功");
                // 好友列表 (MyfriendActivity) 收到事件后重新加载
                EventBus.getDefault().post(id);
                finish();
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String data = response.body().string();
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                homeBean = JSON.parseObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }
    }
}
