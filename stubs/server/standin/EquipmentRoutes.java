/*
 * The stand-in backend's member/equipment paths (see Backend): the game equipment the member owns
 * (store key "member_equipment": seeded, or added by a paid shop order of virtual equipment, see
 * ShopRoutes), its categories (the tags of type "3", which the market's virtual equipment carries)
 * and putting one into use, which takes the member's others of its category out of use.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

class EquipmentRoutes {

    static void register() {
        Backend.route("member/equipment/get_list", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            String used = req.body.getString("used");
            String tag = req.body.getString("tag_id");
            List<JSONObject> owned = ShopRoutes.filter("member_equipment", ShopRoutes.mine(req).and(item ->
                    (ShopRoutes.empty(used) || used.equals(item.getString("used")))
                            && (ShopRoutes.empty(tag) || tag.equals(category(item)))));
            return ShopRoutes.page(owned, req.body, "totalPages", EquipmentRoutes::view,
                    Comparator.comparing(item -> item.getIntValue("id")));
        });
        Backend.route("member/equipment/get_class_list", req -> ShopRoutes.page(
                ShopRoutes.filter("tags", tag -> "3".equals(tag.getString("type"))), req.body, "totalPages",
                tag -> tag, Comparator.comparing(tag -> tag.getIntValue("id"))));
        Backend.route("member/equipment/used", req -> {
            JSONObject chosen = req.member == null ? null
                    : ShopRoutes.find("member_equipment", req.body.getString("member_equipment_id"), ShopRoutes.mine(req));
            if (chosen == null) {
                return fail("装备不存在");
            }
            for (JSONObject item : ShopRoutes.filter("member_equipment", ShopRoutes.mine(req))) {
                if (category(item).equals(category(chosen))) {
                    item.put("used", "0");
                }
            }
            chosen.put("used", "1");
            return ok(view(chosen));
        });
    }

    static String category(JSONObject owned) {
        return ShopRoutes.product(owned.getIntValue("product_id")).getString("tag_id");
    }

    static JSONObject view(JSONObject owned) {
        JSONObject product = ShopRoutes.product(owned.getIntValue("product_id"));
        JSONObject view = new JSONObject(true);
        view.put("equipment_id", owned.getString("id"));
        view.put("name", product.getString("name"));
        view.put("img", ShopRoutes.img(product));
        view.put("tag_id", product.getString("tag_id"));
        view.put("used", owned.getString("used"));
        return view;
    }
}
