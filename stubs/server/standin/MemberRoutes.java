/*
 * The stand-in backend's member/info paths (see Backend): the signed-in member's own record, its
 * edits (profile, avatar, phone), password change and log out, and the tasks the member completed.
 * Store keys: "tags" (sports, type 1), "regions" (the region tree, see ShopRoutes), "grades" (the points at
 * which each grade starts), "tasks" ({id, name, medal: 1 gold, 2 silver, 3 bronze}) and
 * "completed_tasks" ({member_id, task_id}). An uploaded avatar is served at the URL answered.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

class MemberRoutes {

    static final String IMAGES = "http://img.rideapp.example/";
    private static final String[] PROFILE = {"mobile", "nickname", "avatar", "gender", "weight", "stature", "birthdate", "sign",
            "province_id", "city_id", "area_id", "province_name", "city_name", "area_name", "coin", "points", "adddate"};

    static void register() {
        Backend.route("member/info/info", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(req.member);
            data.remove("password");
            data.remove("token");
            for (String key : PROFILE) {
                data.putIfAbsent(key, "");
            }
            data.putIfAbsent("hobbie", new JSONArray());
            data.put("grade", grade(req.member.getIntValue("points")));
            data.put("account", req.member.getString("mobile"));
            return ok(data);
        });
        Backend.route("member/info/usersave", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONObject body = req.body;
            if (body.containsKey("nickname") && (body.getString("nickname") == null || body.getString("nickname").trim().isEmpty())) {
                return fail("昵称不能为空");
            }
            for (String key : new String[]{"nickname", "sign", "stature", "weight", "birthdate"}) {
                if (body.getString(key) != null) {
                    req.member.put(key, body.getString(key));
                }
            }
            if ("1".equals(body.getString("gender")) || "2".equals(body.getString("gender"))) {
                req.member.put("gender", "1".equals(body.getString("gender")) ? "男" : "女");
            }
            String[][] places = {{"1", "province_id", "province_name"}, {"2", "city_id", "city_name"}, {"3", "area_id", "area_name"}};
            for (int i = 0; i < places.length; i++) {
                String[] place = places[i];
                if (body.getString(place[1]) != null) {
                    req.member.put(place[1], body.getString(place[1]));
                    req.member.put(place[2], ShopRoutes.regionName(body.getString(place[1]), i + 1));
                }
            }
            if (body.getJSONArray("hobbie_id") != null) {
                JSONArray hobbie = new JSONArray();
                for (Object id : body.getJSONArray("hobbie_id")) {
                    JSONObject tag = find(Backend.store().getJSONArray("tags"), String.valueOf(id));
                    if (tag != null) {
                        JSONObject row = new JSONObject(true);
                        row.put("id", tag.get("id"));
                        row.put("name", tag.getString("name"));
                        hobbie.add(row);
                    }
                }
                req.member.put("hobbie", hobbie);
            }
            if (body.getString("password") != null) {
                req.member.put("password", body.getString("password"));
            }
            return ok(null);
        });
        Backend.route("member/info/headsave", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            String file = req.body.getString("file");
            if (file == null || file.isEmpty()) {
                return fail("请选择图片");
            }
            byte[] picture = Base64.getMimeDecoder().decode(file);
            String path = "upload/avatar/" + req.member.get("id") + "_" + System.currentTimeMillis() + "." + req.body.getString("ext");
            Backend.route(path, image -> picture);
            req.member.put("avatar", IMAGES + path);
            JSONObject data = new JSONObject(true);
            data.put("avatar", IMAGES + path);
            return ok(data);
        });
        Backend.route("member/info/sendsms_mobilesave", req -> {
            if (Backend.member(req.body.getString("mobile")) == null) {
                return fail("该手机号未注册");
            }
            Backend.sendSms(req.body.getString("mobile"));
            return ok(null);
        });
        Backend.route("member/info/mobilesave", req -> {
            // The member is the one who signed the request, or else the one whose phone got old_authcode.
            JSONObject member = req.member;
            for (int i = 0; member == null && i < Backend.members().size(); i++) {
                JSONObject m = Backend.members().getJSONObject(i);
                if (m.getString("mobile") != null && Backend.checkSms(m.getString("mobile"), req.body.getString("old_authcode"))) {
                    member = m;
                }
            }
            if (member == null) {
                return fail("原手机验证码错误");
            }
            String mobile = req.body.getString("new_mobile");
            if (Backend.member(mobile) != null) {
                return fail("该手机号已注册");
            }
            if (!Backend.checkSms(mobile, req.body.getString("new_authcode"))) {
                return fail("验证码错误");
            }
            member.put("mobile", mobile);
            return ok(null);
        });
        Backend.route("member/auth/revise_password", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            if (!req.member.getString("password").equals(req.body.getString("old_password"))) {
                return fail("原密码错误");
            }
            req.member.put("password", req.body.getString("new_password"));
            return ok(AuthRoutes.signIn(req.member));
        });
        Backend.route("member/auth/logout", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            req.member.remove("token");
            return ok(null);
        });
        Backend.route("member/info/get_complete_task", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            boolean completed = "2".equals(req.body.getString("status"));
            int[] medals = new int[4];
            JSONArray grade = new JSONArray();
            for (Object o : Backend.store().getJSONArray("tasks")) {
                JSONObject task = (JSONObject) o;
                if (done(req.member, task) == completed) {
                    if (completed) {
                        medals[task.getIntValue("medal")]++;
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("name", task.getString("name"));
                    row.put("statusName", completed ? "已完成" : "未完成");
                    grade.add(row);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("one", String.valueOf(medals[1]));
            data.put("two", String.valueOf(medals[2]));
            data.put("third", String.valueOf(medals[3]));
            data.put("grade", grade);
            return ok(data);
        });
        // The seeded members' avatar pictures.
        Backend.route("upload/avatar/3.png", req -> png());
    }

    /** How far the member is through the current grade (0 to 1) and the points still needed for the next. */
    static JSONObject grade(int points) {
        JSONArray starts = Backend.store().getJSONArray("grades");
        JSONObject grade = new JSONObject(true);
        grade.put("ratio", "1");
        grade.put("next_grade", "0");
        for (int i = 0; i + 1 < starts.size(); i++) {
            int from = starts.getIntValue(i);
            int to = starts.getIntValue(i + 1);
            if (points >= from && points < to) {
                grade.put("ratio", String.valueOf((points - from) / (double) (to - from)));
                grade.put("next_grade", String.valueOf(to - points));
            }
        }
        return grade;
    }

    private static boolean done(JSONObject member, JSONObject task) {
        for (Object o : Backend.store().getJSONArray("completed_tasks")) {
            JSONObject row = (JSONObject) o;
            if (row.get("member_id").equals(member.get("id")) && row.get("task_id").equals(task.get("id"))) {
                return true;
            }
        }
        return false;
    }

    static JSONObject find(JSONArray rows, String id) {
        for (Object o : rows) {
            if (String.valueOf(((JSONObject) o).get("id")).equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A small picture, in place of a photo the stand-in cannot have. */
    static byte[] png() {
        try {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
