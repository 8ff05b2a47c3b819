/*
 * Searches for friends by the text typed in and lists the matches. initView sets up the layout and
 * title, schedules the soft keyboard to toggle after a delay, and wires the search icon and the
 * list rows. searchFriends posts the query, and MethodCallBack parses the reply into the shared
 * m_searchFriend field before onResponse shows it. Tapping a row opens AddFriendActivity with that
 * row's data.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

import jzy.com.magicrider.R;
import jzy.com.magicrider.adapter.Adapter_SearchFriend;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.SearchFriendBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_SearchFriend;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 查找好友
 */

public class SearchfriendActivity extends  BaseActivity{
    private SearchFriendBinding binding;
    private Adapter_SearchFriend adapter_searchFriend;
    private InputMethodManager imm;
    @Override
    void initView() {

        binding= DataBindingUtil.setContentView(SearchfriendActivity.this,R.layout.search_friend);

        BaseTitle.setTitle(SearchfriendActivity.this,true,"添加好友",false,false);
        // Takes the input method service from the search field's context so the keyboard can be
        // toggled from the timer task.
        imm=(InputMethodManager)binding.etNicknamesearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Timer timer=new Timer();
        // Runs once, 500 ms after the layout is set, on the Timer's own thread; toggleSoftInput
        // shows the keyboard if it is hidden.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);//软键盘
            }
        },500);
        binding.imagesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFriends();
            }
        });
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards taps made before any successful result or when the last result was empty.
                // Position i indexes getData() directly, the same list the adapter was given.
                if (m_searchFriend!=null&&m_searchFriend.getData().size()!=0 ){
                    M_SearchFriend.DataBean dataBean = m_searchFriend.getData().get(i);
                    Intent intent = new Intent(SearchfriendActivity.this, AddFriendActivity.class);
                    intent.putExtra("avatar", dataBean.getAvatar());
                    intent.putExtra("nickname", dataBean.getNickname());
                    intent.putExtra("username", dataBean.getUsername());
                    intent.putExtra("moble", dataBean.getMobile());
                    intent.putExtra("province_id", dataBean.getProvince_id());
                    // The numeric id is turned into a string by appending an empty string.
                    intent.putExtra("user_id", dataBean.getId() + "");
                    intent.putExtra("applyfriend", dataBean.getApplyfriend());
                    intent.putExtra("isfriend", dataBean.getIs_friend());
                    intent.putExtra("city_id", dataBean.getCity_id());
                    intent.putExtra("province_name", dataBean.getProvinceName());
                    intent.putExtra("city_name", dataBean.getCityName());
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Last parsed search reply, replaced on every search; the row click listener reads it to find
     * the tapped entry.
     */
    private M_SearchFriend m_searchFriend;
    @Override
    void initData() {

    }

    //搜索好友
    public   void  searchFriends(){
        JSONObject params=new JSONObject();
        try {
            // The trimmed text is sent even when it is empty.
            params.put("search", binding.etNicknamesearch.getText().toString().trim());
            // Fixed to the first page of 10 results, with limit and page sent as strings.
            params.put("limit","10");
            params.put("page","1");
        }catch (Exception e){
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(), "https://api.rider.example/member/friend/search",
                new MethodCallBack(SearchfriendActivity.this, RequestInfo.class),this,sharedPreferences);

    }
    private class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // An empty body returns null and leaves m_searchFriend holding the previous reply,
                // or null before the first one.
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)){
                    return null;
                }else {
                    m_searchFriend = JSON.parseObject(responseData,M_SearchFriend.class);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.parseNetworkResponse(response);
        }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
            // On success the list is shown; otherwise the reply's msg is shown in a toast and the
            // current list stays as it is.
            if (m_searchFriend.isSuccess()){
                binding.listview.setVisibility(View.VISIBLE);
                // The adapter is created once; later searches swap its dataBean list and call
                // notifyDataSetChanged.
                if (adapter_searchFriend==null) {
                    adapter_searchFriend = new Adapter_SearchFriend(m_searchFriend.getData(), SearchfriendActivity.this);
                    binding.listview.setAdapter(adapter_searchFriend);
                }else {
                    adapter_searchFriend.dataBean=m_searchFriend.getData();
                    adapter_searchFriend.notifyDataSetChanged();
                }
                //当数据请求成功后,关闭输入键盘
                InputMethodManager imm2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the keyboard again so it closes after results arrive.
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }else {
                ToastUtils.showToast(SearchfriendActivity.this,m_searchFriend.getMsg());
            }
            super.onResponse(isFromCache, t, request, response);
        }
    }
}
