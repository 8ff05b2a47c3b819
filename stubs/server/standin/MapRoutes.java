/*
 * The stand-in backend's map/map paths (see Backend): the map square's list with each map's lock
 * state for the member who asks, unlocking a map with U币 or points, and each map's apk file at
 * its path (a small file of the map's size, made from its id).
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

public class MapRoutes {

    /**
     * While set, a map file is sent up to its middle, and the rest waits until it is completed
     * with true (send the rest) or false (cut the connection).
     */
    private static volatile CompletableFuture<Boolean> hold;

    /**
     * Sets hold for a test (null for none) in the copy that serves: a test's Robolectric sandbox
     * loads its own copy of this class.
     */
    public static void hold(CompletableFuture<Boolean> future) throws ReflectiveOperationException {
        Field field = ClassLoader.getSystemClassLoader().loadClass(MapRoutes.class.getName()).getDeclaredField("hold");
        field.setAccessible(true);
        field.set(null, future);
    }

    static void register() {
        Backend.route("map/map/get_list", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject map : maps()) {
                if (map.getIntValue("map_type") == req.body.getIntValue("map_type")) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(map);
                    row.remove("map_type");
                    row.put("unlocked", unlocked(req.member, map) ? 1 : 0);
                    list.add(row);
                }
            }
            return ok(list);
        });
        Backend.route("map/map/unlocked", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONObject map = map(req.body.getString("map_id"));
            if (map == null) {
                return fail("地图不存在");
            }
            if (unlocked(req.member, map)) {
                return ok(null);
            }
            String type = req.body.getString("type");
            String balance = "1".equals(type) ? "coin" : "2".equals(type) ? "points" : null;
            if (balance == null) {
                return fail("解锁方式错误");
            }
            int price = map.getIntValue(balance);
            if (req.member.getIntValue(balance) < price) {
                return fail("coin".equals(balance) ? "U币不足" : "积分不足");
            }
            req.member.put(balance, req.member.getIntValue(balance) - price);
            JSONObject unlock = new JSONObject(true);
            unlock.put("member_id", req.member.getIntValue("id"));
            unlock.put("map_id", map.getIntValue("id"));
            Backend.store().getJSONArray("map_unlocks").add(unlock);
            return ok(null);
        });
        for (JSONObject map : maps()) {
            final int id = map.getIntValue("id");
            Backend.route(map.getString("path").replaceFirst("^\\w+://[^/]+/+", ""), req -> file(map(String.valueOf(id))));
        }
    }

    private static Iterable<JSONObject> maps() {
        return Backend.store().getJSONArray("maps").toJavaList(JSONObject.class);
    }

    private static JSONObject map(String id) {
        for (JSONObject map : maps()) {
            if (map.getString("id").equals(id)) {
                return map;
            }
        }
        return null;
    }

    private static boolean unlocked(JSONObject member, JSONObject map) {
        JSONArray unlocks = Backend.store().getJSONArray("map_unlocks");
        for (int i = 0; member != null && i < unlocks.size(); i++) {
            JSONObject unlock = unlocks.getJSONObject(i);
            if (unlock.getIntValue("member_id") == member.getIntValue("id")
                    && unlock.getIntValue("map_id") == map.getIntValue("id")) {
                return true;
            }
        }
        return false;
    }

    /** The map's apk: size MB of bytes made from its id. */
    private static Object file(JSONObject map) {
        int id = map.getIntValue("id");
        byte[] bytes = new byte[(int) (map.getDoubleValue("size") * 1024 * 1024)];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + id);
        }
        final CompletableFuture<Boolean> held = hold;
        if (held == null) {
            return bytes;
        }
        final int half = bytes.length / 2;
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int sent = bytes.length - in.available();
                if (sent < half) {
                    return super.read(b, off, Math.min(len, half - sent));
                }
                if (!held.join()) {
                    throw new IOException("cut by the test");
                }
                return super.read(b, off, len);
            }
        };
    }
}
