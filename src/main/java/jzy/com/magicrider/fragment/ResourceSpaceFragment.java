/*
 * Shows a two-item preview of equipment and of awards, and swaps ResourceAwardFragment or
 * ResourceEquipFragment into a container when a header is tapped or the static handler gets a
 * message. onCreateView asks for the equipment list, and that reply's onResponse asks for the
 * award list, so the two requests run one after the other. One callback class serves both requests
 * and tells them apart by the shared url field, which each loader sets just before it sends.
 * parseNetworkResponse stores the reply in equipMarket or award, and onResponse builds each grid's
 * adapter once.
 */
package jzy.com.magicrider.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import jzy.com.magicrider.MyApplication;
import jzy.com.magicrider.R;
import jzy.com.magicrider.activity.A_EquipDatail;
import jzy.com.magicrider.activity.BaseFragment;
import jzy.com.magicrider.adapter.Adapter_Award;
import jzy.com.magicrider.adapter.Adapter_Equip;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.HomeResourceSpaceBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.model.M_EquipMarket;
import jzy.com.magicrider.model.M_ExchangeAward;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源空间
 */
public class ResourceSpaceFragment extends BaseFragment {

    private HomeResourceSpaceBinding spaceBinding;
    private Adapter_Equip adapter_equip;
    private  M_EquipMarket equipMarket;
    private M_ExchangeAward award;
    private Adapter_Award adapter_award;

    private ResourceAwardFragment awardFragment;
    private ResourceEquipFragment equipFragment;
    /**
     * Static so other classes can post what 1 or 2 to switch lists; init assigns it.
     */
    public  static  Handler handler=null;
    private FragmentManager fragmentManager;
    /**
     * Only read here, so both requests ask for page 1.
     */
    private int page = 1;
    private int equipment = 1;
    private String url;
    public static ResourceSpaceFragment newInstance(String param1, String param2) {
        ResourceSpaceFragment fragment = new ResourceSpaceFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        spaceBinding = DataBindingUtil.inflate(inflater, R.layout.home_resource_space,container, false);
        ButterKnife.bind(getActivity());
        init();
        // The award request follows from this request's callback.
        loadGood();
        return spaceBinding.getRoot();
    }

    private void loadGood(){
        JSONObject json = new JSONObject();
        try {
            json.put("page",page);
            // Two items fill each preview grid.
            json.put("limit","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example/product/equipment/get_equipment_list";
        LazyRequest.requestuk(json.toString(), url, new MethodCallBack(getActivity(), RequestInfo.class), getActivity(), sharedPreferences);
    }
    private void loadAward(){
        JSONObject json = new JSONObject();
        try {
            json.put("page",page);
            json.put("limit","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = "https://api.example/product/exchange/get_exchange_list";
        // url now names the exchange list, which is how MethodCallBack routes the reply.
        LazyRequest.requestuk(json.toString(), url, new MethodCallBack(getActivity(), RequestInfo.class), getActivity(), sharedPreferences);

    }
    private void init() {
       // Messages with what 1 or 2 call showFragment; any other value is ignored.
       handler=new Handler(){
           @Override
           public void handleMessage(Message msg) {
               super.handleMessage(msg);
               if(msg.what==2){
                   showFragment(2);
               }else if(msg.what==1){
                   showFragment(1);
               }
           }
       };
        // Each child is created once here, and showFragment reuses these same instances.
        fragmentManager = getFragmentManager();
        equipFragment = new ResourceEquipFragment();
        awardFragment = new ResourceAwardFragment();
        spaceBinding.resourceAwardLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showFragment(1);
            }
        });
        spaceBinding.resourceEquipLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(2);
            }
        });
        spaceBinding.gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps work only after a successful, non-empty reply; i indexes equipMarket's
                // data, which the adapter shows.
                if (equipMarket.isSuccess() && equipMarket.getData().size() > 0) {
                Intent intent = new Intent(getActivity(), A_EquipDatail.class);
                intent.putExtra("id",equipMarket.getData().get(i).getId());
                intent.putExtra("type",1);
                intent.putExtra("equipment",equipMarket.getData().get(i).getEquipment());
                startActivity(intent);
                }
            }
        });
        spaceBinding.gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (award.isSuccess() && award.getData().size() > 0) {
                    Intent intent = new Intent(getActivity(), A_EquipDatail.class);
                    intent.putExtra("id",award.getData().get(i).getId());
                    // Type 2 marks an award item for the detail screen.
                    intent.putExtra("type",2);
                    intent.putExtra("equipment",award.getData().get(i).getEquipment());
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 1 shows the award list and 2 the equipment list. Any other value leaves fragment as whatever
     * the tag lookup found.
     */
    public void showFragment(int i){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hides whatever is tagged "ResourceSpaceFragment"; the children are added below under
        // their simple class names.
        Fragment fragment= fragmentManager.findFragmentByTag("ResourceSpaceFragment");
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
        if(i==1){
            fragment = awardFragment;
        }else  if(i==2){
            fragment = equipFragment;
        }
        // A child already added is shown again; otherwise it is added on first use.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets the commit go through even after state is saved, and
        // executePendingTransactions applies it now, so isAdded is current on the next call.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }
    public class MethodCallBack<T> extends DialogCallback<T> {
        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean b, T t, Request request, @Nullable Response response) {
            // Chooses the branch by url's value when the reply is handled, not by which request
            // was sent.
            if(url.equals("https://api.example/product/exchange/get_exchange_list")){
                if (award.isSuccess() && award.getData().size() > 0) {
                    // The adapter is built only once, so later replies do not refresh the grid.
                    if(adapter_award==null) {
                        adapter_award = new Adapter_Award(getActivity(), award.getData());
                        spaceBinding.gridview2.setAdapter(adapter_award);
                    }
                }
            }else if(url.equals("https://api.example/product/equipment/get_equipment_list")){
                // loadAward is called before equipMarket is read, and it switches url to the
                // exchange list for the award reply.
                loadAward();
                if(equipMarket.isSuccess()&&equipMarket.getData().size()>0){
                    if(adapter_equip==null) {
                        adapter_equip = new Adapter_Equip(getActivity(), equipMarket.getData());
                        spaceBinding.gridview1.setAdapter(adapter_equip);
                    }
                }
            }
        }
        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                } else {
                    com.alibaba.fastjson.JSONObject homeBean = JSON.parseObject(responseData);
                    // The current url decides which model field receives the parsed reply.
                    if(url.equals("https://api.example/product/exchange/get_exchange_list")){
                        award = JSON.parseObject(responseData, M_ExchangeAward.class);
                    }else if(url.equals("https://api.example/product/equipment/get_equipment_list")){
                        equipMarket = JSON.parseObject(responseData, M_EquipMarket.class);
                    }
                    // When success is anything but "true", the dialog is closed and the server's
                    // msg is shown as a toast on the main thread.
                    if (!homeBean.getString("success").equals("true")) {
                        closedialog();
                        ToastUtils.showOnMainThread(MyApplication.getInstance().getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                }
            } catch (Exception e) {
            }
            return super.parseNetworkResponse(response);
        }
    }
}
