/*
 * The stand-in backend's shop paths (see Backend): the tag list, the equipment market and the
 * prize catalogue (store keys "equipment" and "exchange", one id space), the region tree
 * ("regions"), the member's addresses ("addresses") and orders ("orders"), and the product
 * pictures. An order paid in U-coins or points takes price times quantity from the member's coin or
 * points and is paid at once (firm "1"); a cash order stays unpaid (firm "0") with its sn and
 * pay_sn. A paid order of virtual equipment adds it to the member's equipment ("member_equipment").
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class ShopRoutes {
    static final String[] PAY_NAMES = {"", "U币", "积分", "现金"};

    static void register() {
        Backend.route("config/tag/get_list", req -> {
            Object type = req.body.get("type");
            List<String> types = new ArrayList<>();
            if (type instanceof JSONArray) {
                types.addAll(((JSONArray) type).toJavaList(String.class));
            } else if (type != null && !"".equals(type)) {
                types.add(type.toString());
            }
            return ok(filter("tags", tag -> types.isEmpty() || types.contains(tag.getString("type"))));
        });
        Backend.route("product/equipment/get_equipment_list", req -> catalogue("equipment", "price1", req.body));
        Backend.route("product/exchange/get_exchange_list", req -> catalogue("exchange", "price2", req.body));
        Backend.route("product/equipment/detail", req -> detail("equipment", req.body));
        Backend.route("product/exchange/detail", req -> detail("exchange", req.body));
        Backend.route("shop/img", req -> picture());

        Backend.route("config/region/province", req -> ok(regions(1, null)));
        Backend.route("config/region/city", req -> ok(regions(2, req.body.getString("province_id"))));
        Backend.route("config/region/areas", req -> ok(regions(3, req.body.getString("city_id"))));

        Backend.route("address/address/get_list", req -> req.member == null ? fail("请先登录")
                : page(filter("addresses", mine(req)), req.body, "totalPages", ShopRoutes::addressView,
                Comparator.comparing((JSONObject a) -> !"1".equals(a.getString("defaults"))).thenComparing(a -> a.getIntValue("id"))));
        Backend.route("address/address/create", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONObject address = new JSONObject(true);
            address.put("id", nextId("addresses"));
            address.put("member_id", req.member.get("id"));
            return saveAddress(req, address);
        });
        Backend.route("address/address/update", req -> {
            JSONObject address = req.member == null ? null : find("addresses", req.body.getString("id"), mine(req));
            return address == null ? fail("地址不存在") : saveAddress(req, address);
        });
        Backend.route("address/address/delete", req -> {
            JSONObject address = req.member == null ? null : find("addresses", req.body.getString("id"), mine(req));
            if (address == null) {
                return fail("地址不存在");
            }
            list("addresses").remove(address);
            return ok(null);
        });

        Backend.route("order/index/create", req -> req.member == null ? fail("请先登录") : createOrder(req.member, req.body));
        Backend.route("order/index/get_list", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            String productType = req.body.getString("product_type");
            String equipment = req.body.getString("equipment");
            List<JSONObject> orders = filter("orders", mine(req)).stream().map(ShopRoutes::orderView)
                    .filter(view -> (empty(productType) || productType.equals(view.getString("product_type")))
                            && (empty(equipment) || equipment.equals(view.getString("equipment"))))
                    .collect(Collectors.toList());
            return page(orders, req.body, "totalPage", view -> view,
                    Comparator.comparing((JSONObject view) -> -view.getIntValue("id")));
        });
        Backend.route("order/index/detail", req -> {
            JSONObject order = req.member == null ? null : find("orders", req.body.getString("id"), mine(req));
            return order == null ? fail("订单不存在") : ok(orderView(order));
        });
    }

    static JSONArray list(String key) {
        return Backend.store().getJSONArray(key);
    }

    static List<JSONObject> filter(String key, Predicate<JSONObject> keep) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < list(key).size(); i++) {
            if (keep.test(list(key).getJSONObject(i))) {
                found.add(list(key).getJSONObject(i));
            }
        }
        return found;
    }

    static JSONObject find(String key, String id, Predicate<JSONObject> keep) {
        List<JSONObject> found = filter(key, keep.and(item -> item.getString("id").equals(id)));
        return found.isEmpty() ? null : found.get(0);
    }

    static Predicate<JSONObject> mine(Backend.Req req) {
        return item -> item.getIntValue("member_id") == req.member.getIntValue("id");
    }

    static int nextId(String key) {
        int max = 0;
        for (int i = 0; i < list(key).size(); i++) {
            max = Math.max(max, list(key).getJSONObject(i).getIntValue("id"));
        }
        return max + 1;
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** The page the body asks for ("page" from 1, "limit" rows), with the page count under totalKey. */
    static JSONObject page(List<JSONObject> items, JSONObject body, String totalKey,
                           Function<JSONObject, JSONObject> view, Comparator<JSONObject> order) {
        int limit = empty(body.getString("limit")) ? 10 : body.getIntValue("limit");
        int page = empty(body.getString("page")) ? 1 : body.getIntValue("page");
        items.sort(order);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(items.size(), page * limit); i++) {
            data.add(view.apply(items.get(i)));
        }
        JSONObject answer = ok(data);
        answer.put(totalKey, (items.size() + limit - 1) / limit);
        return answer;
    }

    /** A catalogue page filtered by virtual (the product's equipment) and tag_id, sorted by price. */
    static JSONObject catalogue(String key, String price, JSONObject body) {
        String virtual = body.getString("virtual");
        String tag = body.getString("tag_id");
        String sort = body.getString("sorttype");
        List<JSONObject> products = filter(key, product -> (empty(virtual) || virtual.equals(product.getString("equipment")))
                && (empty(tag) || tag.equals(product.getString("tag_id"))));
        Comparator<JSONObject> byPrice = Comparator.comparing(product -> new BigDecimal(product.getString(price)));
        return page(products, body, "totalPages", ShopRoutes::productView,
                "1".equals(sort) ? byPrice : "2".equals(sort) ? byPrice.reversed() : Comparator.comparing(p -> p.getIntValue("id")));
    }

    static JSONObject product(int id) {
        for (String key : new String[]{"equipment", "exchange"}) {
            JSONObject product = find(key, String.valueOf(id), p -> true);
            if (product != null) {
                return product;
            }
        }
        return null;
    }

    static JSONObject productView(JSONObject product) {
        JSONObject view = new JSONObject(true);
        view.put("price1", "0");
        view.put("price2", "0");
        view.put("amount", "0");
        view.put("size", new JSONArray());
        view.put("color", new JSONArray());
        view.putAll(product);
        view.remove("pay");
        view.put("img", img(product));
        JSONArray payType = new JSONArray();
        for (Object way : product.getJSONArray("pay")) {
            JSONObject pay = new JSONObject(true);
            pay.put("way", way);
            pay.put("name", PAY_NAMES[(Integer) way]);
            payType.add(pay);
        }
        view.put("payType", payType);
        return view;
    }

    static JSONObject detail(String key, JSONObject body) {
        JSONObject product = find(key, body.getString("id"), p -> true);
        return product == null ? fail("商品不存在") : ok(productView(product));
    }

    /** A product's image URL, which the shop/img path answers. */
    static String img(JSONObject product) {
        return "http://img.rideapp.example/shop/img?id=" + product.get("id");
    }

    /** A small picture, what every product image URL shows. */
    static byte[] picture() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray regions(int level, String parent) {
        JSONArray data = new JSONArray();
        for (JSONObject region : filter("regions", r -> r.getIntValue("level") == level
                && (parent == null || parent.equals(r.getString("parent"))))) {
            JSONObject item = new JSONObject(true);
            item.put("id", region.get("id"));
            item.put("name", region.get("name"));
            data.add(item);
        }
        return data;
    }

    static String regionName(String id, int level) {
        List<JSONObject> found = filter("regions", r -> r.getString("id").equals(id) && r.getIntValue("level") == level);
        return found.isEmpty() ? "" : found.get(0).getString("name");
    }

    static JSONObject addressView(JSONObject address) {
        JSONObject view = new JSONObject(true);
        view.putAll(address);
        view.put("province_name", regionName(address.getString("province_id"), 1));
        view.put("city_name", regionName(address.getString("city_id"), 2));
        view.put("areas_name", regionName(address.getString("areas_id"), 3));
        return view;
    }

    /** Checks and keeps the posted address fields; "defaults" "1" makes it the only default. */
    static JSONObject saveAddress(Backend.Req req, JSONObject address) {
        JSONObject body = req.body;
        if (empty(body.getString("name"))) {
            return fail("请输入姓名");
        }
        if (body.getString("mobile") == null || !body.getString("mobile").matches("1[3-9]\\d{9}")) {
            return fail("请输入正确电话号码");
        }
        if (regionName(body.getString("province_id"), 1).isEmpty() || regionName(body.getString("areas_id"), 3).isEmpty()) {
            return fail("请选择省市");
        }
        if (empty(body.getString("addr"))) {
            return fail("请输入详细地址");
        }
        for (String field : new String[]{"name", "mobile", "province_id", "city_id", "areas_id", "addr"}) {
            address.put(field, body.getString(field));
        }
        boolean isDefault = "1".equals(body.getString("defaults"));
        if (isDefault) {
            for (JSONObject other : filter("addresses", mine(req))) {
                other.put("defaults", "0");
            }
        }
        address.put("defaults", isDefault ? "1" : "0");
        if (!list("addresses").contains(address)) {
            list("addresses").add(address);
        }
        return ok(addressView(address));
    }

    static JSONObject orderView(JSONObject order) {
        JSONObject product = product(order.getIntValue("product_id"));
        JSONObject view = new JSONObject(true);
        for (String field : new String[]{"contacts", "phone", "addr", "express_company", "express_sn"}) {
            view.put(field, "");
        }
        view.putAll(order);
        view.put("product_name", product.getString("name"));
        view.put("product_img", img(product));
        view.put("product_type", list("exchange").contains(product) ? 2 : 1);
        view.put("equipment", product.getIntValue("equipment"));
        view.put("equipmentName", product.getIntValue("equipment") == 1 ? "实物装备" : "虚拟装备");
        view.put("type_name", PAY_NAMES[order.getIntValue("type")]);
        return view;
    }

    static JSONObject createOrder(JSONObject member, JSONObject body) {
        JSONObject product = product(body.getIntValue("product_id"));
        if (product == null) {
            return fail("商品不存在");
        }
        int num = body.getIntValue("product_num");
        int type = body.getIntValue("type");
        boolean physical = product.getIntValue("equipment") == 1;
        if (num < 1) {
            return fail("商品数量有误");
        }
        if (!product.getJSONArray("pay").contains(type)) {
            return fail("支付方式有误");
        }
        if (product.getIntValue("stock") < num) {
            return fail("库存不足");
        }
        if (physical && list("equipment").contains(product) && (!has(product, "size", body.get("size_id")) || !has(product, "color", body.get("color_id")))) {
            return fail("请选择规格和颜色");
        }
        if (physical && (empty(body.getString("contacts")) || empty(body.getString("phone")) || empty(body.getString("addr")))) {
            return fail("请填写收货地址");
        }
        String balance = type == 1 ? "coin" : "points";
        BigDecimal total = new BigDecimal(product.getString(type == 1 ? "price1" : type == 2 ? "price2" : "amount")).multiply(BigDecimal.valueOf(num));
        if (type != 3 && member.getBigDecimal(balance).compareTo(total) < 0) {
            return fail(PAY_NAMES[type] + "余额不足");
        }
        if (type != 3) {
            member.put(balance, member.getBigDecimal(balance).subtract(total));
        }
        product.put("stock", String.valueOf(product.getIntValue("stock") - num));
        JSONObject order = new JSONObject(true);
        order.put("id", nextId("orders"));
        order.put("member_id", member.get("id"));
        for (String field : new String[]{"product_id", "product_num", "size_id", "color_id", "contacts", "phone", "addr"}) {
            order.put(field, body.get(field));
        }
        order.put("type", String.valueOf(type));
        order.put("need_pay", total.stripTrailingZeros().toPlainString());
        order.put("firm", type == 3 ? "0" : "1");
        order.put("adddate", String.valueOf(System.currentTimeMillis() / 1000));
        order.put("sn", String.format("MR%s%04d", new SimpleDateFormat("yyyyMMdd").format(new Date()), order.getIntValue("id")));
        order.put("pay_sn", "P" + order.getString("sn"));
        list("orders").add(order);
        if (type != 3 && !physical && list("equipment").contains(product)) {
            JSONObject owned = new JSONObject(true);
            owned.put("id", nextId("member_equipment"));
            owned.put("member_id", member.get("id"));
            owned.put("product_id", product.get("id"));
            owned.put("used", "0");
            list("member_equipment").add(owned);
        }
        JSONObject answer = ok(orderView(order));
        answer.put("id", order.getString("id"));
        answer.put("sn", order.getString("sn"));
        answer.put("pay_sn", order.getString("pay_sn"));
        return answer;
    }

    static boolean has(JSONObject product, String key, Object id) {
        JSONArray options = product.getJSONArray(key);
        for (int i = 0; options != null && id != null && i < options.size(); i++) {
            if (options.getJSONObject(i).getString("id").equals(id.toString())) {
                return true;
            }
        }
        return false;
    }
}
