/*
 * Shows another user's profile from values passed in the launching intent and lets the current
 * user send that user a friend request. Tapping the button starts two requests in a row: addFriend
 * posts to the friend-add endpoint, and only if that reply reports success does sendRequestMessage
 * post a message to the same user. Each request has its own DialogCallback subclass that reads the
 * raw reply in parseNetworkResponse, and onResponse moves the flow on. The second callback does
 * not touch views itself; it sends what 1 to myHandler, which updates and disables the button.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.SearchfrienddetailBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.AddFriendBean;
import jzy.com.magicrider.model.AddFriendSecond;
import jzy.com.magicrider.utils.ImageManager;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

public class AddFriendActivity extends BaseActivity{
    /**
     * Filled by the first callback from the reply body; onResponse reads it to decide whether to
     * send the second request.
     */
    private AddFriendBean addFriendBean;
    private AddFriendSecond addFriendSecond;
    private  Intent intent;
    private TextView anickname;
    private TextView aprovincename;
    private TextView aprovincenumber;
    private TextView acityname;
    private TextView acitynumber;
    /**
     * Id of the profile's user, from the "user_id" extra; sent as member_friend_id in the first
     * request and as friend_id in the second.
     */
    private String a_id;
    private String a_username,a_avatar,a_mobile,a_nickname,a_provincename,a_citynam;
    private SearchfrienddetailBinding binding;
    private int a_isfriend,a_applyfriend;
    private int a_provinceid,a_cityid;
    boolean flags=false;

    @Override
    void initView() {
        binding= DataBindingUtil.setContentView(this, R.layout.searchfrienddetail);
        BaseTitle.setTitle(this,true,"好友资料",false,false);
        // The button starts enabled; myHandler turns focus and enabling off after a successful
        // request so it cannot be sent again.
        binding.detailAddfriend.setFocusable(true);
        binding.detailAddfriend.setEnabled(true);
        intent=getIntent();
        //控件查找
        anickname = (TextView) findViewById(R.id.nick_name);
        aprovincename = (TextView)findViewById(R.id.province_name) ;
        aprovincenumber = (TextView)findViewById(R.id.province_number) ;
        acityname =(TextView) findViewById(R.id.city_name);
        acitynumber = (TextView)findViewById(R.id.city_number);
        //获取intent传过来的数据
        a_id=intent.getStringExtra("user_id");
        a_provinceid=intent.getIntExtra("province_id",0);
        a_cityid=intent.getIntExtra("city_id",0);
        a_applyfriend=intent.getIntExtra("applyfriend",0);
        a_isfriend=intent.getIntExtra("isfriend",0);
        a_username=intent.getStringExtra("username");
        a_avatar = intent.getStringExtra("avatar");
        a_mobile =intent.getStringExtra("moble");
        a_nickname = intent.getStringExtra("nickname");
        a_provincename= intent.getStringExtra("province_name");
        a_citynam= intent.getStringExtra("city_name");
        a_applyfriend=intent.getIntExtra("applyfriend",0);
        Log.d("applyfriend",""+a_applyfriend);
        a_username=intent.getStringExtra("username");
        a_avatar = intent.getStringExtra("avatar");
        binding.username.setText(a_username);
        anickname.setText(a_nickname);
        aprovincename.setText(a_provincename);
        aprovincenumber.setText(""+a_provinceid);
        acityname.setText(a_citynam);
        acitynumber.setText(""+a_cityid);
        ImageManager.getInstance().loadCircleImage(this,a_avatar,binding.useravatar);
        // Only when both flags are not 1 does the button get a click listener; in the other two
        // cases it just shows a status message and tapping does nothing.
        if(a_isfriend==1){
            binding.detailAddfriend.setText("已经是好友不能重复添加！");
        }else{
            if(a_applyfriend==1) {
                binding.detailAddfriend.setText("已经发送过好友申请，等待确认！");
            }else {
                binding.detailAddfriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFriend();
                    }
                });
            }}
    }
    @Override
    void initData() {

    }
    /**
     * Created with the no-argument constructor while the activity is built, so messages are
     * handled on that thread's looper; this lets the second callback's parse step change the
     * button through a message instead of touching the view directly.
     */
    Handler myHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only code sent, and it means the message request succeeded; the button
            // then shows that the request was sent and is disabled.
            if(msg.what==1){
                binding.detailAddfriend.setText("已申请，请等待！");
                binding.detailAddfriend.setFocusable(false);
                binding.detailAddfriend.setEnabled(false);
            }
        }
    };


    /**
     * The JSON body holds a single key, member_friend_id; the reply is handled by
     * AddFriendMethodCallBack, and the saved sharedPreferences instance is passed along with the
     * request.
     */
    public void addFriend(){
        JSONObject params=new JSONObject();
        Log.e("申请者ID",a_id);
        params.put("member_friend_id",a_id);
        LazyRequest.requestuk(params.toString(), "https://api.example/member/friend/add", new AddFriendMethodCallBack(AddFriendActivity.this, RequestInfo.class),AddFriendActivity.this, sharedPreferences);
    }
    private JSONObject dataBean,dataBean1,dataBean2,datachild;
    private JSONArray hobbyarray;
    private String msg,datainfo,data1,msg1;
    private int err_code,err_code1,err_code2;
    /**
     * Callback for the friend-add request; parseNetworkResponse runs first and sets addFriendBean,
     * then onResponse reads it.
     */
    private class AddFriendMethodCallBack<T> extends DialogCallback<T> {
        public AddFriendMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            Log.i("home",response.toString());
            // addFriendBean is assigned only in parseNetworkResponse, and only when the server's
            // success field is "true"; a refused request leaves it null.
            if (addFriendBean != null && addFriendBean.isSuccess()){
                Log.e("第一步","success");
                sendRequestMessage();
            }else{
                Log.e("第一步","fail");
            }
        }
        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body is read into a string once here; an empty body returns null without
                // setting addFriendBean, so onResponse takes the fail branch.
                String data = response.body().string();
                if(TextUtils.isEmpty(data)) return null;
                Log.e("2网络请求返回数据(添加好友)：",data);
                JSONObject  homeBean=JSON.parseObject(data);
                Log.e("3网络请求错误信息",""+homeBean.getString("msg"));
                // Any value of success other than the text "true" counts as a refusal: the
                // progress dialog is closed and the server's msg is shown as a long toast.
                if(homeBean.getString("success").equals("true")) {
                    addFriendBean = JSONObject.parseObject(data, AddFriendBean.class);
                }  else {
                    closedialog();
                    Log.e("登录失败",homeBean.getString("msg"));
                    ToastUtils.showOnMainThread(AddFriendActivity.this.getApplicationContext(),homeBean.getString("msg"), Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home","网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Second step, run only after a successful friend-add reply; sends friend_id with an empty
     * content string to the message endpoint.
     */
    private void sendRequestMessage() {
        JSONObject params=new JSONObject();
        params.put("friend_id",a_id);
        params.put("content","");
        LazyRequest.requestuk(params.toString(), "https://api.example/member/message/create", new MethodCallBackSecond(AddFriendActivity.this, RequestInfo.class),AddFriendActivity.this, sharedPreferences);
    }



    /**
     * Callback for the message request; its onResponse only logs, and all result handling is in
     * parseNetworkResponse.
     */
    private class MethodCallBackSecond<T> extends DialogCallback<T> {
        public MethodCallBackSecond(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }
        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            Log.i("home",response.toString());
        }
        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String data = response.body().string();
                if(TextUtils.isEmpty(data)) return null;
                Log.e("2网络请求返回数据(添加好友)：",data);
                dataBean=JSON.parseObject(data);
                Log.e("3网络请求错误信息",""+dataBean.getString("msg"));
                // On success the button update goes through myHandler; on failure only the dialog
                // is closed and the button stays enabled, so the user can tap again and repeat
                // both requests.
                if(dataBean.getString("success").equals("true")) {
                    myHandler.sendEmptyMessage(1);
                }  else {
                    closedialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("home","网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }

    }
}
