/*
 * The stand-in backend's config/region paths (see Backend): provinces, the cities of a province
 * and the areas of a city, from the store's "regions" ({province, city, areas}: {id, name, and
 * province_id or city_id}).
 */
package standin;

import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class RegionRoutes {

    static void register() {
        Backend.route("config/region/province", req -> ok(list("province", null, null)));
        Backend.route("config/region/city", req -> ok(list("city", "province_id", req.body.getString("province_id"))));
        Backend.route("config/region/areas", req -> ok(list("areas", "city_id", req.body.getString("city_id"))));
    }

    private static JSONArray list(String level, String parentKey, String parent) {
        JSONArray data = new JSONArray();
        for (Object o : Backend.store().getJSONObject("regions").getJSONArray(level)) {
            JSONObject row = (JSONObject) o;
            if (parentKey == null || String.valueOf(row.get(parentKey)).equals(parent)) {
                JSONObject item = new JSONObject(true);
                item.put("id", row.get("id"));
                item.put("name", row.getString("name"));
                data.add(item);
            }
        }
        return data;
    }
}
