/*
 * Creates or edits a delivery address. The sign extra picks the mode: "2" fills the form from
 * extras and keeps the area ids, while "1" starts empty. A region is chosen in ChooseCityActivity
 * and comes back through onActivityResult as names for display and codes for the request. On
 * confirm the form is checked, then a JSON body goes to the create or update endpoint. Each
 * callback stores the reply's errorCode in err_code during parseNetworkResponse, and onResponse
 * uses it to show a toast and, on 0, to return result 130 and finish.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import jzy.com.magicrider.R;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.databinding.ActivityAddAddressBinding;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.PhoneUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {

    private ActivityAddAddressBinding binding;
    private Intent intent;
    /**
     * Province, city and district codes; they are set from the edit extras or from the chooser's
     * result, and sent as province_id, city_id and areas_id.
     */
    private String provice_id;
    private String qu_id;
    private String city_id;
    /**
     * Server message from the last create reply, shown when creation fails.
     */
    private String msg;
    /**
     * Shared by both callbacks and kept between submits; -1 is its value before any reply has been
     * parsed.
     */
    private int err_code = -1;

    @Override
    void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_address);
        intent = getIntent();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // The caller must pass sign, since it is compared here and again on submit; "2" prefills
        // every field, including the three area codes.
        if (intent.getStringExtra("sign").equals("2")) {
            binding.name.setText(intent.getStringExtra("name").toString());
            binding.telephone.setText(intent.getStringExtra("mobile").toString());
            // The place text joins province, city and district with "、", the same separator
            // onActivityResult uses.
            binding.place.setText(intent.getStringExtra("provice").toString()+"、"+intent.getStringExtra("city").toString()+"、"+intent.getStringExtra("eare").toString());
            binding.detail.setText(intent.getStringExtra("adree"));
            provice_id = intent.getStringExtra("provice_id");
            city_id = intent.getStringExtra("city_id");
            qu_id = intent.getStringExtra("eare_id");
            tv_title.setText("修改地址");
        } else if (intent.getStringExtra("sign").equals("1")) {
            tv_title.setText("新增地址");
        }
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("确定");
        tv_right.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order and stop at the first failure: name, phone present,
                        // phone format via PhoneUtil, detail address, then region.
                        String name = binding.name.getText().toString().trim();
                        String tele = binding.telephone.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(AddAddressActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(tele)) {
                            Toast.makeText(AddAddressActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                        } else if (!PhoneUtil.isFormatPhone(tele, AddAddressActivity.this)) {
                            Toast.makeText(AddAddressActivity.this, "请输入正确电话号码", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(binding.detail.getText().toString())) {
                            Toast.makeText(AddAddressActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(binding.place.getText())) {
                            Toast.makeText(AddAddressActivity.this, "请输选择省市", Toast.LENGTH_SHORT).show();
                        } else if (intent.getStringExtra("sign").equals("1")) {//sign=1新增

                            //json格式传输
                            JSONObject params = new JSONObject();
                            try {
                                params.put("name", name);
                                params.put("mobile", tele);
                                params.put("province_id", provice_id);
                                // When no city code came back, the province code is sent as
                                // city_id, so a province code P with an empty city code is sent as
                                // city_id P.
                                if (TextUtils.isEmpty(city_id)){
                                    params.put("city_id",provice_id);
                                }else {
                                    params.put("city_id", city_id);
                                }
                                params.put("areas_id", qu_id);
                                // New addresses are always sent as non-default.
                                params.put("defaults", "0");
                                params.put("addr", binding.detail.getText());
                                Log.e("(Sign:1)提交详细地址", "" + binding.detail.getText());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //新建地址请求
                            LazyRequest.requestuk(params.toString(), "https://api.service.example/address/address/create", new MethodCallBack(AddAddressActivity.this, RequestInfo.class), AddAddressActivity.this,sharedPreferences);

                        } else {//编辑

                            JSONObject params = new JSONObject();
                            try {
                                params.put("defaults", "0");//是否默认
                                // The update targets the existing record through the id extra
                                // passed in by the caller.
                                params.put("id", intent.getStringExtra("id"));
                                params.put("name", name);
                                params.put("mobile", tele);
                                params.put("province_id", provice_id);
                                Log.i("aadadad",""+city_id);
                                if (TextUtils.isEmpty(city_id)){
                                    params.put("city_id",provice_id);
                                }else {
                                    params.put("city_id", city_id);
                                }
                                params.put("areas_id", qu_id);
                                params.put("addr", binding.detail.getText());
                                Log.e("提交详细地址", "" + binding.detail.getText());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //编辑地址
                            LazyRequest.requestuk(params.toString(), "https://api.service.example/address/address/update", new MethodXiuCallBack(AddAddressActivity.this, RequestInfo.class), AddAddressActivity.this,sharedPreferences);
                        }
                    }
                });

        ImageView bt_left = (ImageView) findViewById(R.id.bt_left);
        bt_left.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddAddressActivity.this.finish();
                    }
                });

        binding.chooseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddAddressActivity.this, ChooseCityActivity.class);
                // Request code 100 is sent, but onActivityResult checks only resultCode 120, not
                // the request code.
                startActivityForResult(intent, 100);
            }
        });

    }


    @Override
    void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 120 is the result that carries a region; any other result leaves the place text and
        // codes unchanged.
        if (resultCode == 120) {
            // An empty city_name gives a two-part label of province and district, and city_id then
            // takes whatever city_code returned, which the submit step replaces with provice_id
            // when empty.
            if (TextUtils.isEmpty(data.getStringExtra("city_name"))) {
                binding.place.setText(data.getStringExtra("province_name") + "、" + data.getStringExtra("eare_name"));
            } else {
                binding.place.setText(data.getStringExtra("province_name") + "、" + data.getStringExtra("city_name") + "、" + data.getStringExtra("eare_name"));
            }
            provice_id = data.getStringExtra("province_code");
            city_id = data.getStringExtra("city_code");
            Log.i("city_id",""+city_id);
            qu_id = data.getStringExtra("eare_code");
        }
    }

    //修改地址
    private class MethodXiuCallBack<T> extends DialogCallback<T> {

        public MethodXiuCallBack(Activity activity, Class<T> cls) {
            super(activity, cls);
        }

        @Override
        public void onResponse(boolean isFromCache, T PojoList, Request request, @Nullable Response response) {
            // err_code was set by parseNetworkResponse for this reply: -1, 1, 3 and 4 show a fixed
            // failure toast, 0 succeeds, and any other code shows nothing and keeps the screen
            // open.
            switch (err_code) {
                case -1:
                case 1:
                case 3:
                case 4:
                    Toast.makeText(AddAddressActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                    break;

                case 0:
                    Toast.makeText(AddAddressActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddAddressActivity.this, MyAdressActivity.class);
                    // Result 130 is returned with an intent that carries no extras, then the
                    // screen finishes.
                    setResult(130, intent);
                    AddAddressActivity.this.finish();

                    break;
            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                Log.e("网络请求返回数据：", responseData);
                com.alibaba.fastjson.JSONObject reply = JSON.parseObject(responseData);
                //返回码
                err_code = Integer.parseInt(reply.getString("errorCode"));

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }

    //新建地址
    private class MethodCallBack<T> extends DialogCallback<T> {

        public MethodCallBack(Activity activity, Class<T> cls) {
            super(activity, cls);
        }

        @Override
        public void onResponse(boolean isFromCache, T PojoList, Request request, @Nullable Response response) {

            // The same codes as the update callback, but failures show msg taken from the reply.
            switch (err_code) {
                case -1:
                case 1:
                case 3:
                case 4:
                    Toast.makeText(AddAddressActivity.this,msg, Toast.LENGTH_SHORT).show();
                    break;

                case 0:
                    Toast.makeText(AddAddressActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(AddAddressActivity.this, MyAdressActivity.class);
                    setResult(130, intent);
                    AddAddressActivity.this.finish();
                    break;

            }
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                String responseData = response.body().string();
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                Log.e("网络请求返回数据：", responseData);
                com.alibaba.fastjson.JSONObject reply = JSON.parseObject(responseData);
                err_code = Integer.parseInt(reply.getString("errorCode"));
                // msg is stored next to err_code so onResponse can show the server's own wording
                // on failure.
                msg = reply.getString("msg");
                Log.i("zzzz",""+reply.getString("msg"));
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("home", "网络IO流读取错误");
            }
            return super.parseNetworkResponse(response);
        }
    }
}
