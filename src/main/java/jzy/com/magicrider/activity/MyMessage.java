/*
 * Shows the member's messages in a list, each one a raw JSON object from the server, and turns
 * taps into further requests. A row opens its detail, a friend-request row offers accept and
 * refuse, and the detail dialog offers delete. All requests share MethodCallBack, which parses the
 * reply into homeBean and branches on the URL it was built with. The list reply replaces messages,
 * and accept, refuse and delete each end by calling initData to reload it. detailId links a tapped
 * row to its later delete request.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.Constant;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityMessagedetailBinding;
import jzy.com.magicrider.databinding.ActivityMymessageBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类的作用：我的消息。列出会员的消息；好友申请可同意或拒绝；点开一条显示详情，可删除。
 */
public class MyMessage extends BaseActivity {
    private ActivityMymessageBinding binding;
    /**
     * Backing list for MessageAdapter. It is filled in place on each list reply, so the adapter
     * keeps the same list object.
     */
    private List<JSONObject> messages = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * The dialog opened last; the delete reply dismisses this one.
     */
    private Dialog detailDialog;
    /**
     * Id of the row tapped last. It is set before its detail is requested, and the dialog's delete
     * button sends it, so delete removes whichever message was tapped most recently.
     */
    private String detailId;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mymessage);
        BaseTitle.setTitle(this, true, "我的消息", false, false);
        adapter = new MessageAdapter();
        binding.listview.setAdapter(adapter);
        // llHaveNo takes the list's place while messages is empty.
        binding.listview.setEmptyView(binding.llHaveNo);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                detailId = messages.get(position).getString("id");
                JSONObject params = new JSONObject();
                params.put("id", detailId);
                LazyRequest.requestuk(params.toString(), Constant.User_MESSAGE_DETAIL, new MethodCallBack<RequestInfo>(MyMessage.this, RequestInfo.class, Constant.User_MESSAGE_DETAIL), MyMessage.this, sharedPreferences);
            }
        });
    }

    @Override
    void initData() {
        // Only page 1 with up to 20 messages is requested, and every reload asks for page 1 again.
        JSONObject params = new JSONObject();
        params.put("page", "1");
        params.put("limit", "20");
        LazyRequest.requestuk(params.toString(), Constant.USER_MESSAGE_LIST, new MethodCallBack<RequestInfo>(this, RequestInfo.class, Constant.USER_MESSAGE_LIST), this, sharedPreferences);
    }

    /**
     * 同意或拒绝好友申请：url 为 Constant.ADDFRIENDS 或 Constant.REFUSEFRIENDS，发送申请人的 id。
     */
    private void answerFriend(String url, String memberId) {
        JSONObject params = new JSONObject();
        params.put("member_friend_id", memberId);
        LazyRequest.requestuk(params.toString(), url, new MethodCallBack<RequestInfo>(this, RequestInfo.class, url), this, sharedPreferences);
    }

    /**
     * 在对话框中显示消息详情，标题栏右侧的“删除”删掉这条消息。
     */
    private void showDetail(JSONObject data) {
        // Inflated anew on each call, so each detail opens a new Dialog with its own views.
        ActivityMessagedetailBinding detail = ActivityMessagedetailBinding.inflate(getLayoutInflater());
        detail.title.setText(data.getString("title"));
        detail.time.setText(data.getString("adddate"));
        detail.content.setText(data.getString("content"));
        View root = detail.getRoot();
        ((TextView) root.findViewById(R.id.tv_title)).setText("消息详情");
        // The title bar inside the detail layout is reused: its right icon is hidden and its right
        // text becomes the delete button.
        root.findViewById(R.id.iv_right).setVisibility(View.GONE);
        TextView delete = (TextView) root.findViewById(R.id.tv_right);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject params = new JSONObject();
                params.put("id", detailId);
                LazyRequest.requestuk(params.toString(), Constant.DELMESSAGE, new MethodCallBack<RequestInfo>(MyMessage.this, RequestInfo.class, Constant.DELMESSAGE), MyMessage.this, sharedPreferences);
            }
        });
        detailDialog = new Dialog(this);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setContentView(root);
        root.findViewById(R.id.bt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });
        detailDialog.show();
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused as the list scrolls. Every text, the answer bar's visibility and
            // both listeners are set again below, so a reused row shows only the current message.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_mymessage_item, parent, false);
            }
            JSONObject message = messages.get(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(message.getString("title"));
            ((TextView) convertView.findViewById(R.id.content)).setText(message.getString("content"));
            ((TextView) convertView.findViewById(R.id.time)).setText(message.getString("adddate"));
            // 好友申请由申请人用 member/message/create 发出，带有申请人 member_id
            final String memberId = message.getString("member_id");
            // A null or empty member_id hides the answer buttons: member_id "15" shows accept and
            // refuse, and a missing one shows neither.
            convertView.findViewById(R.id.ll_answer).setVisibility(TextUtils.isEmpty(memberId) ? View.GONE : View.VISIBLE);
            convertView.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's memberId, and the next getView on a reused
                    // view replaces it with a listener for the new row.
                    answerFriend(Constant.ADDFRIENDS, memberId);
                }
            });
            convertView.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerFriend(Constant.REFUSEFRIENDS, memberId);
                }
            });
            return convertView;
        }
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
            // Null when the body was empty or failed to parse; the reply is then dropped without a
            // message.
            if (homeBean == null) {
                return;
            }
            if (!"true".equals(homeBean.getString("success"))) {
                ToastUtils.showToast(MyMessage.this, homeBean.getString("msg"));
                return;
            }
            if (url.equals(Constant.USER_MESSAGE_LIST)) {
                // Cleared before filling, so a reply with no data array leaves the list empty and
                // the empty view appears.
                messages.clear();
                JSONArray data = homeBean.getJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        messages.add(data.getJSONObject(i));
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (url.equals(Constant.User_MESSAGE_DETAIL)) {
                showDetail(homeBean.getJSONObject("data"));
            } else if (url.equals(Constant.DELMESSAGE)) {
                // detailDialog is the dialog from the last showDetail, whose delete button made
                // this request.
                detailDialog.dismiss();
                initData();
            } else {
                // 同意或拒绝好友申请后刷新列表
                ToastUtils.showToast(MyMessage.this, homeBean.getString("msg"));
                initData();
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
