/*
 * The stand-in backend's payment paths (see Backend): U-coin recharges and their Alipay notify
 * (whose amount must be the recharge's),
 * the Alipay and WeChat Pay configuration (encrypted the way the app's AESUtils decrypts it), the
 * notifies that mark a cash order of the shop paid, the coin records the app posts after a
 * payment, and WeChat Pay's unified order, which answers in XML with a prepay id.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PayRoutes {
    /** The key the app decrypts the pay configuration with; its first 16 characters are the IV. */
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER_32_CHARS_000";

    static void register() {
        Backend.route("member/recharge/ub_recharge", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            String coin = req.body.getString("coin");
            if (coin == null || !coin.matches("0*[1-9]\\d{0,8}")) {
                return fail("购买的U币有误");
            }
            JSONObject recharge = new JSONObject(true);
            recharge.put("pay_sn", String.format("U%d%04d", System.currentTimeMillis(), list("recharges").size() + 1));
            recharge.put("member_id", req.member.get("id"));
            recharge.put("coin", Integer.parseInt(coin));
            recharge.put("source", req.body.getString("source"));
            recharge.put("payment_type", req.body.getString("payment_type"));
            recharge.put("status", 0);
            list("recharges").add(recharge);
            JSONObject answer = ok(recharge);
            answer.put("pay_sn", recharge.getString("pay_sn"));
            return answer;
        });
        Backend.route("config/configvar/get_var", req -> {
            JSONObject config = Backend.store().getJSONObject("pay_config").getJSONObject(req.body.getString("type"));
            return config == null ? fail("支付方式有误") : ok(encrypt(config.toJSONString()));
        });
        Backend.route("member/recharge/ub_notify", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONObject recharge = find("recharges", "pay_sn", req.body.getString("out_trade_no"), req.member);
            if (recharge == null) {
                return fail("充值单不存在");
            }
            if (!"TRADE_SUCCESS".equals(req.body.getString("trade_status"))) {
                return fail("支付未完成");
            }
            // The amount paid, in cents, must be the recharge's price: ten coins a yuan.
            if (!String.valueOf(recharge.getIntValue("coin") * 10).equals(req.body.getString("total_amount"))) {
                return fail("支付金额有误");
            }
            // A notify may come again; the recharge's coins are credited once.
            if (recharge.getIntValue("status") == 0) {
                recharge.put("status", 1);
                req.member.put("coin", req.member.getIntValue("coin") + recharge.getIntValue("coin"));
            }
            return ok(null);
        });
        Backend.route("member/recharge/recharge", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            // The app's own record of a payment it was told of: kept, and no coins move on it.
            JSONObject record = new JSONObject(true);
            record.put("member_id", req.member.get("id"));
            record.putAll(req.body);
            list("coin_records").add(record);
            return ok(null);
        });
        Backend.route("member/recharge/amount_app_notify", req -> payOrder(req.member, req.body.getString("pay_sn")));
        Backend.route("member/recharge/wx_notify", req -> payOrder(req.member, req.body.getString("out_trade_no")));
        Backend.route("pay/unifiedorder", req -> unifiedOrder(req.text));
    }

    /** Marks the member's unpaid cash order (the shop's orders, type 3) with this pay_sn paid. */
    private static JSONObject payOrder(JSONObject member, String paySn) {
        if (member == null) {
            return fail("请先登录");
        }
        JSONObject order = find("orders", "pay_sn", paySn, member);
        if (order == null || !"3".equals(order.getString("type"))) {
            return fail("订单不存在");
        }
        order.put("firm", "1");
        return ok(null);
    }

    /** The store's list under this key, made empty when missing. */
    static JSONArray list(String key) {
        JSONArray list = Backend.store().getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            Backend.store().put(key, list);
        }
        return list;
    }

    /** The entry of list key whose field has this value and which belongs to the member, or null. */
    static JSONObject find(String key, String field, String value, JSONObject member) {
        for (int i = 0; value != null && i < list(key).size(); i++) {
            JSONObject entry = list(key).getJSONObject(i);
            if (value.equals(entry.getString(field)) && member.getIntValue("id") == entry.getIntValue("member_id")) {
                return entry;
            }
        }
        return null;
    }

    /** AES/CBC over the text padded with zero bytes, in Base64. */
    public static String encrypt(String text) {
        try {
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(AES_KEY.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat Pay's sign: MD5 of the non-empty fields but sign, sorted, joined and keyed, in capitals. */
    static String wxSign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (!field.getKey().equals("sign") && !field.getValue().isEmpty()) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        return Backend.md5(text + "key=" + key).toUpperCase();
    }

    /** Takes an order for the configured merchant when its sign holds, and answers its prepay id. */
    private static byte[] unifiedOrder(String xml) {
        Map<String, String> fields = new TreeMap<>();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    fields.put(children.item(i).getNodeName(), children.item(i).getTextContent());
                }
            }
        } catch (Exception e) {
            return wxAnswer(null, "FAIL", "XML格式错误", null);
        }
        JSONObject config = Backend.store().getJSONObject("pay_config").getJSONObject("2");
        String key = config.getString("wx_pay_key");
        // Only mch_id and the sign are checked here, so an order that lacks required fields such
        // as total_fee, trade_type or notify_url still gets a prepay id. WeChat Pay answers such
        // an order with a failure.
        if (!config.getString("wx_pay_shop_num").equals(fields.get("mch_id"))) {
            return wxAnswer(null, "FAIL", "商户号mch_id有误", null);
        }
        // The sign is checked with wxSign whatever sign_type says. WeChat Pay checks an
        // HMAC-SHA256 sign when sign_type is HMAC-SHA256.
        if (!wxSign(fields, key).equals(fields.get("sign"))) {
            return wxAnswer(null, "FAIL", "签名错误", null);
        }
        JSONObject order = new JSONObject(true);
        // Each call makes a new prepay id and a new wx_orders entry, even for an out_trade_no
        // already ordered. WeChat Pay does not take one out_trade_no as two separate orders.
        order.put("prepay_id", "wx" + Backend.newToken());
        order.put("out_trade_no", fields.get("out_trade_no"));
        order.put("total_fee", fields.get("total_fee"));
        list("wx_orders").add(order);
        Map<String, String> answer = new TreeMap<>();
        answer.put("appid", fields.get("appid"));
        answer.put("mch_id", fields.get("mch_id"));
        answer.put("nonce_str", Backend.newToken());
        answer.put("result_code", "SUCCESS");
        answer.put("prepay_id", order.getString("prepay_id"));
        // trade_type is always APP in this stub, whatever the order asked for. WeChat Pay answers
        // with the trade_type the order gave.
        answer.put("trade_type", "APP");
        return wxAnswer(answer, "SUCCESS", "OK", key);
    }

    /** WeChat's XML answer, signed when the key is known: return_code first, as WeChat sends it. */
    private static byte[] wxAnswer(Map<String, String> fields, String code, String msg, String key) {
        StringBuilder xml = new StringBuilder("<xml><return_code>" + code + "</return_code>");
        Map<String, String> answer = fields == null ? new TreeMap<>() : fields;
        answer.put("return_msg", msg);
        if (key != null) {
            answer.put("return_code", code);
            answer.put("sign", wxSign(answer, key));
            answer.remove("return_code");
        }
        for (Map.Entry<String, String> field : answer.entrySet()) {
            // Values go out as plain element text in this stub. WeChat Pay wraps each value in
            // CDATA.
            xml.append('<').append(field.getKey()).append('>').append(field.getValue()).append("</").append(field.getKey()).append('>');
        }
        return xml.append("</xml>").toString().getBytes(StandardCharsets.UTF_8);
    }
}
