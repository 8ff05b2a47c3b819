/*
 * Shows the user's saved addresses in a list and lets them pick, add, edit, delete or mark one as
 * default. initView wires the buttons and calls toJson, whose MethodCallBack parses the list reply
 * into the homeBean field and err_code, then refills eleven parallel string lists and sets a fresh
 * AdapterAdress over them. Row buttons send delete or update requests, and their callbacks clear
 * the lists and call toJson again, so the screen redraws from a new list reply. Tapping a row
 * hands its contact, phone, joined address and default flag back to the caller through setResult
 * and finishes.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityAddressBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class MyAdressActivity extends BaseActivity {
    private ActivityAddressBinding binding;
    /**
     * Once an AdapterAdress is built, this points at the same list object as adrress_detail,
     * because the adapter constructor assigns it.
     */
    private List<String> mAdreess;

    ArrayList<JSONObject> address;
    /**
     * Holds the parsed reply of the last list request; MethodCallBack.parseNetworkResponse writes
     * it and MethodCallBack.onResponse and UpdateAddressMethodCallBack.onResponse read it.
     */
    JSONObject homeBean;
    private AdapterAdress adapter;

    /**
     * These lists and defaultList are parallel: index i in every list describes the same address,
     * in the order of the server's data array, so they must always be filled, removed from and
     * cleared together.
     */
    private List<String> adrress_id = new ArrayList<>();
    private List<String> adrress_name = new ArrayList<>();
    private List<String> adrress_phone = new ArrayList<>();
    private List<String> adrress_provice = new ArrayList<>();
    private List<String> adrress_provice_id = new ArrayList<>();
    private List<String> adrress_city = new ArrayList<>();
    private List<String> adrress_city_id = new ArrayList<>();
    private List<String> adrress_eare = new ArrayList<>();
    private List<String> adrress_eare_id = new ArrayList<>();
    private List<String> adrress_detail = new ArrayList<>();

    /**
     * One defaults value per address; "1" marks the default row, and any other value is drawn as
     * non-default.
     */
    private List<String> defaultList = new ArrayList<>();
    /**
     * Last errorCode parsed by MethodCallBack or MethodDeletCallBack, both of which write it, so
     * the most recent parse wins; it stays -1 until the first reply is parsed.
     */
    private int err_code = -1;
    /**
     * Position of the row whose delete button was last tapped; removeDelet removes that index.
     */
    private int choose_position = 0;
    private Resources resource;
    private ColorStateList csl;
    private int flag = 0;
    /**
     * The last row view bound while showing a default address; the default toggle greys it out
     * before highlighting another row.
     */
    private View defaultView;
    /**
     * The row view highlighted by the previous set-default tap, or null if none has been tapped
     * yet.
     */
    private View fontView;

    @Override
    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address);
        resource = getBaseContext().getResources();
        csl = resource.getColorStateList(R.color.btn_orange_available);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的地址");
        ImageView bt_left = (ImageView)findViewById(R.id.bt_left);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the editor in add mode with request code 100; onActivityResult reloads only on
        // result code 130, whatever the request code.
        binding.addaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAdressActivity.this,AddAddressActivity.class);
                intent.putExtra("sign","1");
                startActivityForResult(intent,100);
            }
        });
        // The first list request goes out here; rows, and so the item clicks below, exist only
        // after its reply builds an adapter.
        toJson();
        binding.ll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String contacts = adrress_name.get(i);
                String phone = adrress_phone.get(i);
                // Parts are joined with no separator, e.g. province "A", city "B", area "C" and
                // detail "D" give "ABCD".
                String addr = adrress_provice.get(i)+adrress_city.get(i)+adrress_eare.get(i)+adrress_detail.get(i);
                // The starting intent is reused, so the caller's own extras come back alongside
                // the chosen address.
                Intent intent = getIntent();
                intent.putExtra("contacts",contacts);
                intent.putExtra("phone",phone);
                intent.putExtra("addr",addr);
                intent.putExtra("default",defaultList.get(i));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    void initData() {

    }

    private void toDeleJson(String id){
        org.json.JSONObject params = new org.json.JSONObject();
        try {

            params.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to MethodDeletCallBack, which on errorCode 0 clears the lists and
        // requests the list again.
        LazyRequest.requestuk(params.toString(), "https://api.example/address/address/delete", new MethodDeletCallBack(MyAdressActivity.this, RequestInfo.class),MyAdressActivity.this,sharedPreferences);
    }

    private void toJson(){
        org.json.JSONObject params = new org.json.JSONObject();
        try {

            // Always asks for page 1 with a limit of 10; no other page is requested in this class.
            params.put("page", "1");
            params.put("limit", "10");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(), "https://api.example/address/address/get_list", new MethodCallBack(MyAdressActivity.this, RequestInfo.class),MyAdressActivity.this,sharedPreferences);
    }

    /**
     * Drops the choose_position entry from every parallel list at once, so they keep equal
     * lengths; later entries shift down by one index.
     */
    private void removeDelet(){
        adrress_id.remove(choose_position);
        adrress_name.remove(choose_position);
        adrress_phone.remove(choose_position);
        adrress_provice_id.remove(choose_position);
        adrress_provice.remove(choose_position);
        adrress_city.remove(choose_position);
        adrress_city_id.remove(choose_position);
        adrress_eare.remove(choose_position);
        adrress_eare_id.remove(choose_position);
        adrress_detail.remove(choose_position);
        defaultList.remove(choose_position);
    }

    /**
     * The adapter holds these same list objects, so once they are cleared its getCount is 0 until
     * a list reply refills them.
     */
    private void clearData(){
        adrress_id.clear();
        adrress_name.clear();
        adrress_phone.clear();
        adrress_provice_id.clear();
        adrress_provice.clear();
        adrress_city.clear();
        adrress_city_id.clear();
        adrress_eare.clear();
        adrress_eare_id.clear();
        adrress_detail.clear();
        defaultList.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 130 triggers a reload; other results, such as RESULT_OK or a cancel,
        // leave the list unchanged.
        if (resultCode == 130){
            clearData();
            toJson();
            if (adapter != null) {
                // Notifying right after the clear shows an empty list until the new reply rebuilds
                // the adapter.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the address-list reply: the parse step records homeBean and err_code, and onResponse
     * rebuilds the lists from them.
     */
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }



        @Override
        public void onResponse(boolean isFromNet, T t, Request request, @Nullable Response response) {
            // Only errorCode 0 rebuilds the screen; every other code, listed here or not, leaves
            // the current rows untouched.
            switch (err_code) {
                case 0:
                    // The lists the adapter reads are filled here, on the main thread, as the
                    // adapter is replaced; each answer replaces what an earlier one filled.
                    clearData();
                    // Each pass reads element i of the data array once per field, so every
                    // parallel list grows by exactly one entry per address.
                    for (int i = 0;i<homeBean.getJSONArray("data").size();i++){
                        adrress_id.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("id"));
                        adrress_name.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("name"));
                        adrress_phone.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("mobile"));
                        adrress_provice_id.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("province_id"));
                        adrress_provice.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("province_name"));
                        adrress_city.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("city_name"));
                        adrress_city_id.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("city_id"));
                        adrress_eare.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("areas_name"));
                        adrress_eare_id.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("areas_id"));
                        adrress_detail.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("addr"));
                        defaultList.add(((JSONObject) homeBean.getJSONArray("data").get(i)).getString("defaults"));
                        Log.e("详细地址",((JSONObject) homeBean.getJSONArray("data").get(i)).getString("addr"));
                    }
                    Log.i("adrress_id",""+ String.valueOf(adrress_id));
                    // kong is the empty-state view: hidden when at least one address came back,
                    // shown with a toast when the array is empty.
                    if (homeBean.getJSONArray("data").size() >0){
                        binding.kong.setVisibility(View.INVISIBLE);
                    }else{
                        Toast.makeText(MyAdressActivity.this,"暂无地址",Toast.LENGTH_SHORT).show();
                        binding.kong.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built on every reply, but it wraps the same list objects
                    // that clearData and the loop above work on.
                    adapter = new AdapterAdress(MyAdressActivity.this,adrress_name,adrress_phone,adrress_detail,
                            adrress_provice,adrress_city,adrress_eare,defaultList);
                    binding.ll.setAdapter(adapter);
                    break;
                case -1:
                case 1:
                case 3:
                case 4:
                    break;
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {

            try {
                String string = response.body().string();
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    Log.e("网络请求返回数据：", string);
                    homeBean = JSON.parseObject(string);
                    Log.e("网络请求错误信息", "" + homeBean.getString("msg"));
                    // A reply whose success is not "true" still goes on to parse errorCode, so
                    // onResponse acts on errorCode, not on success.
                    if(!homeBean.getString("success").equals("true")){
                        closedialog();
                        Log.e("登录失败",homeBean.getString("msg"));
                        ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                    // A missing or non-numeric errorCode makes parseInt throw
                    // NumberFormatException, which the IOException catch below does not handle.
                    err_code = Integer.parseInt(homeBean.getString("errorCode"));

                    return super.parseNetworkResponse(response);
                }

            } catch (IOException e) {
                // After a read error err_code keeps its previous value, so onResponse acts on
                // whatever the last parsed reply set.
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误"  );
            }

            return super.parseNetworkResponse(response);
        }

    }

    /**
     * Binds one address row per entry; it keeps references to the activity's lists rather than
     * copies, so clearing and refilling them shows up after notifyDataSetChanged.
     */
    public class AdapterAdress extends BaseAdapter {

        private List<String> mName;
        private List<String> mPhone ;
        private List<String> defultslist ;
        private List<String> adrress_provice;
        private List<String> adrress_city;
        private List<String> adrress_eare;
        private Context context;
        private LayoutInflater layoutInflater;
        /**
         * Reassigned on every getView call, so it refers only to the row being bound; the click
         * listeners work through finalConvertView instead.
         */
        private ViewHolder viewHolder = null;

        public AdapterAdress(Context context, List<String> name, List<String> phone, List<String> adreess,
                             List<String> provice, List<String> city, List<String> eare, List<String> defaultList) {
            this.context = context;
            this.mName = name;
            this.mPhone = phone;
            // Assigns the activity's mAdreess field, not an adapter field, so the outer class
            // shares the detail list.
            mAdreess = adreess;
            this.adrress_provice = provice;
            this.adrress_city = city;
            this.adrress_eare = eare;
            this.defultslist = defaultList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count follows mName, so every other list must hold at least as many entries.
            return mName.size();
        }

        @Override
        public Object getItem(int i) {
            return mName.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            // A new row is inflated only when no recycled view is offered; its child views are
            // cached once in a ViewHolder stored as the tag.
            if (convertView == null) {
                viewHolder = new MyAdressActivity.AdapterAdress.ViewHolder();
                convertView = layoutInflater.inflate(R.layout.activity_address_item, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.tele = (TextView) convertView.findViewById(R.id.telephone);
                viewHolder.add = (TextView) convertView.findViewById(R.id.address);
                viewHolder.defa = (TextView) convertView.findViewById(R.id.setdefault);
                viewHolder.edit = (TextView) convertView.findViewById(R.id.edit);
                viewHolder.dele = (TextView) convertView.findViewById(R.id.delete);
                viewHolder.iv = (ImageView) convertView.findViewById(R.id.address_iv);
                viewHolder.linear_dele = (LinearLayout) convertView.findViewById(R.id.linear_dele);
                viewHolder.linear_moren = (LinearLayout) convertView.findViewById(R.id.linear_moren);
                viewHolder.learn_bianji = (LinearLayout) convertView.findViewById(R.id.learn_bianji);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyAdressActivity.AdapterAdress.ViewHolder) convertView
                        .getTag();
            }
            if (defultslist.get(position).equals("1")) {
                viewHolder.iv.setVisibility(View.VISIBLE);
                viewHolder.defa.setTextColor(getResources().getColor(R.color.orange));
                // Because rows are recycled, this view may later be rebound to a different
                // position while defaultView still points at it.
                defaultView = convertView;
            } else {
                viewHolder.iv.setVisibility(View.GONE);
                viewHolder.defa.setTextColor(getResources().getColor(R.color.gray));
            }
            viewHolder.name.setText(mName.get(position));

            // The phone number is masked before display; the unmasked value stays in mPhone and is
            // what the requests send.
            viewHolder.tele.setText(getDisplayStr(mPhone.get(position)));
            viewHolder.add.setText(adrress_provice.get(position)+adrress_city.get(position)+adrress_eare.get(position)
                    +mAdreess.get(position));
            // A final copy lets the listener reach this row's own views after getView returns.
            final View finalConvertView = convertView;
            viewHolder.defa.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.e("------",defultslist.get(position));
                    // The flag is read at tap time from the current list, so a row already marked
                    // default is toggled off and any other row is toggled on.
                    if (defultslist.get(position).equals("1")){
                        ((ImageView) finalConvertView.findViewById(R.id.address_iv)).setVisibility(View.GONE);
                        TextView detv = (TextView) finalConvertView.findViewById(R.id.setdefault);
                        detv.setTextColor(getResources().getColor(R.color.gray));

                        String id = adrress_id.get(position);
                        String mobile = mPhone.get(position);
                        String name = mName.get(position);
                        String province_id = adrress_provice_id.get(position);
                        String city_id = adrress_city_id.get(position);
                        String areas_id = adrress_eare_id.get(position);
                        String addr = mAdreess.get(position);
                        unsetDefaultAddress(id,mobile,name,province_id,city_id,areas_id,addr);
                    }else{
                        // The row last bound as default is greyed out first, so at most one row
                        // looks selected after the tap.
                        if (defaultView != null) {
                            ((ImageView) defaultView.findViewById(R.id.address_iv)).setVisibility(View.GONE);
                            TextView detv = (TextView) defaultView.findViewById(R.id.setdefault);
                            detv.setTextColor(getResources().getColor(R.color.gray));
                        }
                        // With no earlier tap this row simply becomes fontView; otherwise the
                        // previously tapped row is greyed before this one is highlighted and
                        // stored.
                        if (fontView == null){
                            ((ImageView) finalConvertView.findViewById(R.id.address_iv)).setVisibility(View.VISIBLE);
                            TextView tv = (TextView) finalConvertView.findViewById(R.id.setdefault);
                            tv.setTextColor(getResources().getColor(R.color.orange));
                            fontView = finalConvertView;
                        }else{
                            ((ImageView) fontView.findViewById(R.id.address_iv)).setVisibility(View.GONE);
                            TextView tv = (TextView) fontView.findViewById(R.id.setdefault);
                            tv.setTextColor(getResources().getColor(R.color.gray));
                            fontView = null;
                            ((ImageView) finalConvertView.findViewById(R.id.address_iv)).setVisibility(View.VISIBLE);
                            TextView tv01 = (TextView) finalConvertView.findViewById(R.id.setdefault);
                            tv01.setTextColor(getResources().getColor(R.color.orange));
                            fontView = finalConvertView;
                        }
                        // Ids and the detail text are taken from the parallel lists at this
                        // position and sent with defaults "1".
                        String id = adrress_id.get(position);
                        String mobile = mPhone.get(position);
                        String name = mName.get(position);
                        String province_id = adrress_provice_id.get(position);
                        String city_id = adrress_city_id.get(position);
                        String areas_id = adrress_eare_id.get(position);
                        String addr = mAdreess.get(position);
                        setDefaultAddress(id,mobile,name,province_id,city_id,areas_id,addr);
                    }
                }
            });


            viewHolder.linear_dele.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The request is sent before choose_position is recorded; both use the same
                    // position.
                    toDeleJson(adrress_id.get(position));
                    choose_position = position;
                }
            });

            viewHolder.learn_bianji.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Opens the editor in edit mode: sign "2" instead of "1" for adding, request
                    // code 60, with every stored field of this row passed along.
                    Intent intent = new Intent(context,AddAddressActivity.class);
                    intent.putExtra("id",adrress_id.get(position));
                    intent.putExtra("name",adrress_name.get(position));
                    intent.putExtra("mobile",adrress_phone.get(position));
                    intent.putExtra("provice",adrress_provice.get(position));
                    intent.putExtra("provice_id",adrress_provice_id.get(position));
                    intent.putExtra("city_id",adrress_city_id.get(position));
                    intent.putExtra("city",adrress_city.get(position));
                    intent.putExtra("eare",adrress_eare.get(position));
                    intent.putExtra("eare_id",adrress_eare_id.get(position));
                    intent.putExtra("adree",adrress_detail.get(position));
                    intent.putExtra("sign","2");
                    startActivityForResult(intent,60);
                }
            });
            return convertView;
        }

        /**
         * Replaces characters from index 3 through length minus 4 with '*', keeping the first
         * three and last three; e.g. "13812345678" has length 11, so indices 3..7 are masked
         * giving "138*****678". A string of six or fewer characters is returned unchanged.
         */
        private String getDisplayStr(String realStr)

        {
            String result = new String(realStr);
            char[] cs = result.toCharArray();


            for (int i = 0; i < cs.length; i++)
            {
                if ((2 < i) && (i <= cs.length - 4))
                {
                    cs[i] = '*';
                }
            }

            return new String(cs);
        }
        /**
         * Caches a row's child views so findViewById runs only when a row is first inflated.
         */
        class ViewHolder {
            public TextView add;
            public TextView defa;
            public TextView edit;
            public TextView dele;
            public TextView name;
            public TextView tele;
            public ImageView iv;
            public LinearLayout linear_dele;
            public LinearLayout linear_moren;
            public LinearLayout learn_bianji;

        }

    }

    /**
     * Sends the whole record, not only the flag, to the update endpoint with defaults "1";
     * UpdateAddressMethodCallBack reloads the list on success.
     */
    public void setDefaultAddress(String id,String mobile, String name, String province_id, String city_id, String areas_id, String addr){
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("id", id);
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("province_id", province_id);
            params.put("city_id", city_id);
            params.put("areas_id", areas_id);
            params.put("addr", addr);
            params.put("defaults", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(), "https://api.example/address/address/update", new UpdateAddressMethodCallBack(MyAdressActivity.this, RequestInfo.class),MyAdressActivity.this,sharedPreferences);
    }

    /**
     * Same request as setDefaultAddress, except defaults is sent as an empty string to clear the
     * default mark.
     */
    public void unsetDefaultAddress(String id,String mobile, String name, String province_id, String city_id, String areas_id, String addr){
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("id", id);
            params.put("name", name);
            params.put("mobile", mobile);
            params.put("province_id", province_id);
            params.put("city_id", city_id);
            params.put("areas_id", areas_id);
            params.put("addr", addr);
            params.put("defaults", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LazyRequest.requestuk(params.toString(), "https://api.example/address/address/update", new UpdateAddressMethodCallBack(MyAdressActivity.this, RequestInfo.class),MyAdressActivity.this,sharedPreferences);
    }

    //删除地址后的返回信息
    private class MethodDeletCallBack<T> extends DialogCallback<T> {

        public MethodDeletCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromNet, T t, Request request, @Nullable Response response) {
            // Switches on the err_code this callback's parse step just set; any code outside the
            // listed ones does nothing.
            switch (err_code) {
                case 0:
                    clearData();
                    // The adapter exists here because a delete request can only come from a row
                    // that an adapter has bound.
                    adapter.notifyDataSetChanged();
                    toJson();
                    // This runs right after clearData, and the toJson reply sets kong again from
                    // the reloaded data.
                    if (adrress_id.size() == 0){
                        binding.kong.setVisibility(View.VISIBLE);
                    }else {
                        binding.kong.setVisibility(View.GONE);
                    }
                    Toast.makeText(MyAdressActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                case 1:
                case 3:
                case 4:
                    Toast.makeText(MyAdressActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                    break;
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {

            try {
                String string = response.body().string();
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    Log.e("网络请求返回数据：", string);
                    // The reply is kept in a local variable, so the homeBean field still holds the
                    // last list reply; only err_code is shared.
                    JSONObject homeBean = JSON.parseObject(string);
                    err_code = Integer.parseInt(homeBean.getString("errorCode"));
                    return super.parseNetworkResponse(response);
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误"  );
            }

            return super.parseNetworkResponse(response);
        }

    }

    //设为默认地址后的返回信息
    private class UpdateAddressMethodCallBack<T> extends DialogCallback<T> {

        /**
         * Handles the reply of both setDefaultAddress and unsetDefaultAddress.
         */
        public UpdateAddressMethodCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromNet, T t, Request request, @Nullable Response response) {
            Log.i("home", response.toString());
            // This reads the homeBean field, which only MethodCallBack's parse step assigns; the
            // parse below keeps this reply in a local variable.
            if (homeBean.getString("success").equals("true")) {
                adrress_id.clear();
                adrress_city.clear();
                adrress_city_id.clear();
                adrress_detail.clear();
                adrress_eare.clear();
                adrress_eare_id.clear();
                adrress_name.clear();
                adrress_phone.clear();
                adrress_provice.clear();
                adrress_provice_id.clear();
                adrress_eare.clear();
                adrress_eare_id.clear();
                defaultList.clear();
                // The lists are emptied and the view notified before the reload, so the rows
                // disappear until the new list reply builds a fresh adapter.
                adapter.notifyDataSetChanged();
                toJson();
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {

            try {
                String string = response.body().string();
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    Log.e("网络请求返回数据(添加好友)：", string);
                    JSONObject homeBean = JSON.parseObject(string);
                    Log.e("网络请求错误信息", "" + homeBean.getString("msg"));
                    // On failure the progress dialog is closed and the server's msg is shown as a
                    // long toast from the parsing thread via ToastUtils.showOnMainThread.
                    if (!homeBean.getString("success").equals("true")) {
                        closedialog();
                        Log.e("登录失败", homeBean.getString("msg"));
                        ToastUtils.showOnMainThread(getApplicationContext(), homeBean.getString("msg"), Toast.LENGTH_LONG);
                    }
                    return super.parseNetworkResponse(response);
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误"  );
            }

            return super.parseNetworkResponse(response);
        }

    }

    /**
     * Reloads the list when its reply carries errorCode 0 and shows a failure toast for the listed
     * error codes; it keeps its own err_code1 so it never reads or writes err_code.
     */
    private class MethodXiuCallBack<T> extends DialogCallback<T> {

        public MethodXiuCallBack(Activity activity, Class<T> clazz) {
            super(activity, clazz);
        }

        @Override
        public void onResponse(boolean isFromNet, T t, Request request, @Nullable Response response) {
            switch (err_code1) {
                case 0:
                    toJson();
                    break;
                case -1:
                case 1:
                case 3:
                case 4:
                    Toast.makeText(MyAdressActivity.this,"设置失败！",Toast.LENGTH_SHORT).show();
                    break;
            }

        }

        @Override
        public T parseNetworkResponse(Response response) {

            try {
                String string = response.body().string();
                if (TextUtils.isEmpty(string)) {
                    return null;
                } else {
                    Log.e("网络请求返回数据：", string);
                    JSONObject reply = JSON.parseObject(string);
                    // The same parseInt rule applies here: a missing or non-numeric errorCode
                    // throws NumberFormatException past the IOException catch.
                    err_code1 = Integer.parseInt(reply.getString("errorCode"));
                    return super.parseNetworkResponse(response);
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误"  );
            }

            return super.parseNetworkResponse(response);
        }
    }

    /**
     * Last errorCode parsed by MethodXiuCallBack; it starts at -1, which its onResponse treats as
     * a failure.
     */
    private int err_code1 = -1;
}
