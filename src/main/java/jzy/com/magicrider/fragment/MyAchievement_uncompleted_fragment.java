/*
 * Loads uncompleted tasks by sending status "1" to the same endpoint the completed tab uses, and
 * lists their grades with the shared MyachievementCompleteAdapter. The request is sent from
 * onCreateView. parseNetworkResponse stores a successful result in achievementBean, and onResponse
 * then builds or refreshes the list from that field.
 */
package jzy.com.magicrider.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.adapter.MyachievementCompleteAdapter;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.FragmentMyachievementNocompleteBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.AchievementBean;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class MyAchievement_uncompleted_fragment extends BaseFragment {
    private FragmentMyachievementNocompleteBinding binding;
    private MyachievementCompleteAdapter myachievementCompleteAdapter;
    /**
     * Set only from a response whose success field is the text true, and read by onResponse when
     * rendering.
     */
    public AchievementBean achievementBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding exists before getData runs, so the callback can reach binding.lv when the
        // response arrives.
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_myachievement_nocomplete,container,false);
        getData();
        return binding.getRoot();
    }

    private void getData(){
        JSONObject jsonObject=new JSONObject();

        try {
            // Status 1 selects uncompleted tasks; the completed tab sends 2.
            jsonObject.put("status","1");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback is typed with RequestInfo, but the list is built from achievementBean,
        // which is filled during parsing.
        LazyRequest.requestuk(jsonObject.toString(),"https://api.app.example/member/info/get_complete_task",new MethodCallBack<>(getActivity(),RequestInfo.class),getActivity(),sharedPreferences);
    }

    private class MethodCallBack<T> extends DialogCallback<T>{
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            Log.i("home",response.toString());
            // Renders only once a successful parse has stored a bean; an empty body or a failed
            // request leaves the list as it was.
            if (achievementBean != null && achievementBean.isSuccess()){
                if (achievementBean.isSuccess()){
                    // The adapter is built once. Later responses replace its data and call
                    // notifyDataSetChanged, so the ListView keeps the same adapter.
                    if (myachievementCompleteAdapter==null){
                        myachievementCompleteAdapter=new MyachievementCompleteAdapter(getContext(),achievementBean.getData().getGrade());
                        binding.lv.setAdapter(myachievementCompleteAdapter);
                    }else {
                        myachievementCompleteAdapter.data=achievementBean.getData().getGrade();
                        myachievementCompleteAdapter.notifyDataSetChanged();
                    }
                }

            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body can be read only once, so this string serves both the log and the
                // parse.
                String responseData=response.body().string();
                if(TextUtils.isEmpty(responseData)){
                    return null;
                }
                Log.e("未完成任务：",responseData);
                com.alibaba.fastjson.JSONObject homeBean= JSON.parseObject(responseData);
                Log.e("未完成任务",""+homeBean.getString("msg"));
                if (homeBean.getString("success").equals("true")){
                    achievementBean= com.alibaba.fastjson.JSONObject.parseObject(responseData,AchievementBean.class);
                    // Logs the first grade's status name only when the list has entries, so get(0)
                    // is never called on an empty list.
                    if (!achievementBean.getData().getGrade().isEmpty()){
                        Log.e("wwc",achievementBean.getData().getGrade().get(0).getStatusName());
                    }
                }else{
                    // On failure the dialog is closed, and the server's msg is logged and shown as
                    // a long toast on the main thread.
                    closedialog();
                    Log.e("登录失败",homeBean.getString("msg"));
                    ToastUtils.showOnMainThread(getContext(),homeBean.getString("msg"),Toast.LENGTH_LONG);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home","网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }
}
