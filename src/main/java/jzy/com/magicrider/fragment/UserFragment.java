/*
 * Shows the signed-in member's profile page. It requests member info when the view is created,
 * when the fragment resumes and whenever its hidden state changes. MethodCallBack parses each
 * reply into userInfo and then fills the name, account, points, level progress and avatar views
 * from it. A grid of entries opens other screens by position, passing along the join date and coin
 * value taken from that reply. The edit icon opens the user info screen for a result, and a
 * returned image path replaces the avatar. userInfo and UB are shared between the network callback
 * and the click handlers, so both stay empty until a reply has been parsed.
 */
package jzy.com.magicrider.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.Subscribe;

import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.A_DataWeek;
import jzy.com.magicrider.activity.A_MHX;
import jzy.com.magicrider.activity.A_Setting;
import jzy.com.magicrider.activity.A_UserInfo;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.activity.GameEquipmentSecondActivity;
import jzy.com.magicrider.activity.MyAchievementActivity;
import jzy.com.magicrider.activity.MyAdressActivity;
import jzy.com.magicrider.activity.MyIndentActivity;
import jzy.com.magicrider.activity.MyMessage;
import jzy.com.magicrider.activity.MyfriendActivity;
import jzy.com.magicrider.activity.UbAvtivity;
import jzy.com.magicrider.adapter.MineAdapter;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityMineManagerBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.MSGLoginSuccess;
import jzy.com.magicrider.model.M_UserInfo;
import jzy.com.magicrider.utils.ImageManager;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.MyUtils;

import okhttp3.Request;
import okhttp3.Response;

public class UserFragment extends BaseFragment {

    private ActivityMineManagerBinding binding;
    private MineAdapter mineAdapter;
    /**
     * Written by MethodCallBack.parseNetworkResponse and read by its onResponse and by the first
     * grid entry; it is null until a reply parses.
     */
    public M_UserInfo userInfo;
    /**
     * Coin value from the last successful reply, passed to UbAvtivity as the "ub" extra; it is
     * null before any reply.
     */
    private String UB;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_mine_manager, container, false);
        // Clearing userInfo makes the first grid entry send no date and keeps onResponse from
        // redrawing until a new reply has been parsed.
        userInfo = null;
        initData();
        return binding.getRoot();
    }

    private void initData() {
        // Posts an empty body to the member info endpoint, and each reply is handled by a fresh
        // MethodCallBack. onCreateView and onResume both call this, so a newly shown fragment
        // sends the request twice.
        LazyRequest.requestuk("", "https://api.example/member/info/info", new MethodCallBack(getActivity(), RequestInfo.class), getActivity(), sharedPreferences);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    /**
     * Runs once the activity exists, because the adapter and every click target need
     * getActivity(); the binding it uses was created in onCreateView.
     */
    private void init() {
        mineAdapter = new MineAdapter(getActivity());

        //设置适配器
        binding.gridview.setAdapter(mineAdapter);
        // 屏蔽网格的滑动
        binding.gridview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true only for ACTION_MOVE swallows drags so the grid cannot scroll,
                // while down and up events still reach the grid and item clicks keep working.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });




        binding.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.StartActivity(getActivity(), A_Setting.class);
            }
        });
        binding.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), A_UserInfo.class);
                // Request code 100 is sent, but onActivityResult looks only at the result code.
                startActivityForResult(intent, 100);

            }
        });
        //设置点击事件
        binding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Dispatches on position alone, so each index must match the entry MineAdapter shows
            // there; positions above 8 do nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), A_MHX.class);
                    // The join date is attached only after a successful reply; otherwise A_MHX
                    // starts without the "date" extra.
                    if (userInfo != null && userInfo.isSuccess()) {
                        intent.putExtra("date", userInfo.getData().getAdddate());
                    }
                    startActivity(intent);
                }
                if (position == 1) {
                    startActivity(new Intent(getActivity(), A_DataWeek.class));
                }
                if (position == 2) {
                    Intent intent = new Intent(getActivity(), MyfriendActivity.class);
                    startActivity(intent);
                }
                if (position == 3) {
                    MyUtils.StartActivity(getActivity(), MyAchievementActivity.class);
                }
                if (position == 4) {
                    Intent intent = new Intent(getActivity(), UbAvtivity.class);
                    // UB is still null here if no successful reply has arrived yet.
                    intent.putExtra("ub", UB);
                    startActivity(intent);
                }
                if (position == 5) {
                    Intent intent = new Intent(getActivity(), GameEquipmentSecondActivity.class);
                    startActivity(intent);
                }
                if (position == 6) {
                    MyUtils.StartActivity(getActivity(), MyMessage.class);
                }
                if (position == 7) {
                    MyUtils.StartActivity(getActivity(), MyIndentActivity.class);
                }
                if (position == 8) {
                    MyUtils.StartActivity(getActivity(), MyAdressActivity.class);
                }
            }
        });

    }

    @Subscribe
    public void onEventMainThread(MSGLoginSuccess msgLoginSuccess) {
        if (msgLoginSuccess.isSuccess()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns result code 120 is handled here; the avatar is replaced only
        // when the "img_head" path is non-empty.
        if (resultCode == 120) {
            Log.i("aaaaa", data.getStringExtra("img_head") + "");
            Log.i("aaaaa", "1111111");
            if (!TextUtils.isEmpty(data.getStringExtra("img_head"))) {
                ImageManager.getInstance().loadCircleImage(getActivity(), data.getStringExtra("img_head"), binding.img);
            }

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes member info every time the fragment returns to the foreground.
        initData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called both when the fragment is hidden and when it is shown, so each switch triggers a
        // new request.
        initData();

    }

    /**
     * onResponse reads only userInfo, which parseNetworkResponse fills from the raw body; the
     * parsed T argument is not consulted.
     */
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            if (userInfo != null && userInfo.isSuccess()) {

                // The name line falls back to the mobile number when the nickname is empty; when
                // both are empty, the views keep their previous text.
                if (!TextUtils.isEmpty(userInfo.getData().getMobile()) && !TextUtils.isEmpty(userInfo.getData().getNickname())) {
                    binding.account.setText("账号:" + userInfo.getData().getMobile());
                    binding.name.setText(userInfo.getData().getNickname());
                } else if (TextUtils.isEmpty(userInfo.getData().getNickname()) && !TextUtils.isEmpty(userInfo.getData().getMobile())) {
                    binding.account.setText("账号:" + userInfo.getData().getMobile());
                    binding.name.setText(userInfo.getData().getMobile());

                } else if (!TextUtils.isEmpty(userInfo.getData().getNickname()) && TextUtils.isEmpty(userInfo.getData().getMobile())) {
                    binding.account.setText("账号:" + userInfo.getData().getMobile());
                    binding.name.setText(userInfo.getData().getNickname());
                } else if (TextUtils.isEmpty(userInfo.getData().getMobile()) && TextUtils.isEmpty(userInfo.getData().getNickname())) {

                }

                // Points get a suffix, so "120" becomes "120积分"; an empty value leaves the old
                // text.
                if (!TextUtils.isEmpty(userInfo.getData().getPoints())) {
                    binding.integral.setText(userInfo.getData().getPoints() + "积分");
                }


                // The ratio string is a fraction scaled to a percentage and truncated by the cast,
                // so "0.456" gives 45.6 and then 45.
                int progress = (int) (Double.parseDouble(userInfo.getData().getGrade().getRatio()) * 100);
                Log.e("---progress---",progress+"");
                binding.progress.setProgress(progress);
                binding.needMore.setText("距离下次升级还要:" + userInfo.getData().getGrade().getNext_grade() + "点");
                // Stored for the fifth grid entry.
                UB = userInfo.getData().getCoin();
                if (!TextUtils.isEmpty(userInfo.getData().getAvatar())) {
                    ImageManager.getInstance().loadCircleImage(getActivity(), userInfo.getData().getAvatar(), binding.img);
                }

            }


        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body is read once into a string. An empty body returns null and leaves
                // userInfo as it was, and a read or parse error is caught, so userInfo also stays
                // unchanged.
                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    userInfo = JSON.parseObject(result, M_UserInfo.class);
                } else {
                    return null;
                }
            } catch (Exception e) {
            }
            return super.parseNetworkResponse(response);
        }
    }
}
