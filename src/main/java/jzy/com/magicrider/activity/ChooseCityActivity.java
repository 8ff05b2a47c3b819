/*
 * Walks the user through three server lists in turn. The province list loads first, a tap on a
 * province fetches its cities, a tap on a city fetches its districts, and a tap on a district ends
 * the screen. Every request goes through request(), and each reply reaches a MethodCallBack that
 * remembers which URL it was made for. A reply with rows makes that URL the current level and
 * replaces the shared names and codes lists. The chosen names and codes collect in the province
 * and city fields until finishWith packs them into the result.
 */
package jzy.com.magicrider.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import jzy.com.magicrider.Constant;
import jzy.com.magicrider.R;
import jzy.com.magicrider.common.BaseTitle;
import jzy.com.magicrider.common.RequestInfo;
import jzy.com.magicrider.http.callback.DialogCallback;
import jzy.com.magicrider.utils.LazyRequest;
import jzy.com.magicrider.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类的作用：依次选择省、市、区，以结果码 120 返回名称和编码。没有市的省份直接用省编码查区。
 */
public class ChooseCityActivity extends BaseActivity {
    /**
     * names and codes are parallel lists: the row shown at a position in names has its server id
     * at the same position in codes.
     */
    private List<String> names = new ArrayList<>();
    private List<String> codes = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    // 当前列表的级别：Constant.ADD_SHEN_URL、ADD_SHI_URL 或 ADD_QU_URL
    private String level;
    /**
     * city_name and city_code start empty, so a province without cities still returns empty
     * strings for them.
     */
    private String province_name, province_code, city_name = "", city_code = "";

    @Override
    void initView() {
        setContentView(R.layout.activity_choose_city);
        BaseTitle.setTitle(this, true, "选择地区", false, false);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // level names the list the tapped row came from; it changes only together with
                // names and codes in the callback, so the rows on screen and level match.
                if (level.equals(Constant.ADD_SHEN_URL)) {
                    province_name = names.get(position);
                    province_code = codes.get(position);
                    request(Constant.ADD_SHI_URL, "province_id", province_code);
                } else if (level.equals(Constant.ADD_SHI_URL)) {
                    city_name = names.get(position);
                    city_code = codes.get(position);
                    request(Constant.ADD_QU_URL, "city_id", city_code);
                } else {
                    finishWith(names.get(position), codes.get(position));
                }
            }
        });
    }

    @Override
    void initData() {
        request(Constant.ADD_SHEN_URL, null, null);
    }

    /**
     * A null key sends an empty JSON object, as for the province list; otherwise the one field key
     * carries the parent code.
     */
    private void request(String url, String key, String code) {
        JSONObject params = new JSONObject();
        if (key != null) {
            params.put(key, code);
        }
        LazyRequest.requestuk(params.toString(), url, new MethodCallBack<RequestInfo>(this, RequestInfo.class, url), this, sharedPreferences);
    }

    private void finishWith(String eare_name, String eare_code) {
        Intent intent = new Intent();
        intent.putExtra("province_name", province_name);
        intent.putExtra("city_name", city_name);
        intent.putExtra("eare_name", eare_name);
        intent.putExtra("province_code", province_code);
        intent.putExtra("city_code", city_code);
        intent.putExtra("eare_code", eare_code);
        // The result code is 120, not RESULT_OK, so the caller must check for 120.
        setResult(120, intent);
        finish();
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
            // homeBean stays null when the body was empty or did not parse, and the reply is then
            // dropped with no message.
            if (homeBean == null) {
                return;
            }
            if (!"true".equals(homeBean.getString("success"))) {
                ToastUtils.showToast(ChooseCityActivity.this, homeBean.getString("msg"));
                return;
            }
            JSONArray data = homeBean.getJSONArray("data");
            if (data == null || data.isEmpty()) {
                // An empty district list finishes with an empty area name and code; an empty
                // province list leaves the screen as it was.
                if (url.equals(Constant.ADD_SHI_URL)) {
                    // 没有市（如直辖市）：市留空，用省编码查区
                    request(Constant.ADD_QU_URL, "city_id", province_code);
                } else if (url.equals(Constant.ADD_QU_URL)) {
                    finishWith("", "");
                }
                return;
            }
            // Worked case: for a province with no cities, the city reply is empty, so the district
            // request goes out with the province code and level stays at the province level; the
            // district rows then set level to ADD_QU_URL, and the next tap finishes with the city
            // fields empty.
            level = url;
            names.clear();
            codes.clear();
            for (int i = 0; i < data.size(); i++) {
                names.add(data.getJSONObject(i).getString("name"));
                codes.add(data.getJSONObject(i).getString("id"));
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public T parseNetworkResponse(Response response) {
            try {
                // The body is parsed once here and kept in homeBean for onResponse; each
                // MethodCallBack serves one request, so the field holds only that request's reply.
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
