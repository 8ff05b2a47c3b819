/*
 * Loads completed tasks by sending status "2" and shows gold, silver and bronze medal counts plus
 * a list of grades. onCreateView inflates the binding and sends the request at once. The inner
 * callback's parseNetworkResponse reads the body and parses it into the achievementBean field.
 * onResponse then renders from that field rather than from its typed argument. The list adapter is
 * built on the first successful render and refilled on later ones.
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
import jzy.com.magicrider.databinding.FragmentMyachievementCompleteBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.AchievementBean;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class MyAchievement_complete extends BaseFragment {
    private FragmentMyachievementCompleteBinding binding;
    private MyachievementCompleteAdapter myachievementCompleteAdapter;
    /**
     * Set by parseNetworkResponse only when the server reports success, and read by onResponse, so
     * parsing must happen before rendering.
     */
    private AchievementBean achievementBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is assigned before getData, so the callback has views to write into when the
        // response arrives.
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_myachievement_complete,container,false);
        getData();
        return binding.getRoot();
    }

    private void getData(){
        JSONObject jsonObject=new JSONObject();
        try {
            // The request body is {"status":"2"}; the uncompleted tab sends "1" to the same
            // endpoint.
            jsonObject.put("status","2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback is typed with RequestInfo, but the data shown comes from achievementBean,
        // which is set during parsing.
        LazyRequest.requestuk(jsonObject.toString(),"https://api.app.example/member/info/get_complete_task",new MethodCallBack<>(getActivity(),RequestInfo.class),getActivity(),sharedPreferences);
    }

    private class MethodCallBack<T> extends DialogCallback<T>{
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            Log.i("home",response.toString());
            // Nothing has been parsed yet (an empty body, a read error, or no successful response
            // so far), so nothing is rendered.
            if (achievementBean == null) {
                return;
            }
            Log.i("home",achievementBean.getData().getOne());
            if (achievementBean.isSuccess()){
                // Each label is the medal name, then ×, then the count; for example, one = 3 gives
                // 金牌×3.
                binding.jingpai.setText("金牌×"+achievementBean.getData().getOne());
                binding.yingpai.setText("银牌×"+achievementBean.getData().getTwo());
                binding.tongpai.setText("铜牌×"+achievementBean.getData().getThird());
                if (!achievementBean.getData().getGrade().isEmpty()){
                    Log.e("ywc",achievementBean.getData().getGrade().get(0).getStatusName());
                }
                //加载集合进去
                if (myachievementCompleteAdapter==null){
                    myachievementCompleteAdapter=new MyachievementCompleteAdapter(getContext(),achievementBean.getData().getGrade());
                    binding.lv.setAdapter(myachievementCompleteAdapter);
                }else {
                    myachievementCompleteAdapter.data=achievementBean.getData().getGrade();
                    myachievementCompleteAdapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // OkHttp lets a response body be read only once, so this string is the single copy
                // used for both logging and parsing.
                String responseData=response.body().string();
                if(TextUtils.isEmpty(responseData)){
                    // An empty body leaves achievementBean unchanged and gives the callback a null
                    // result.
                    return null;
                }
                Log.e("已完成任务：",responseData);
                com.alibaba.fastjson.JSONObject homeBean= JSON.parseObject(responseData);
                Log.e("已完成任务msg",""+homeBean.getString("msg"));
                // On failure the dialog is closed, and the server's msg is logged and shown as a
                // long toast on the main thread; achievementBean keeps its earlier value.
                if (homeBean.getString("success").equals("true")){
                    achievementBean= com.alibaba.fastjson.JSONObject.parseObject(responseData,AchievementBean.class);
                }else{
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
