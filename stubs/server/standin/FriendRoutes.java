/*
 * The stand-in backend's member/friend and member/message paths (see Backend): friends, friend
 * requests and a member's messages. Store keys: "friends" ({member_id, friend_id, status}: 0 a
 * request from member_id to friend_id, 1 friends) and "messages" ({id, to_id, title, content,
 * adddate, and member_id, the asker, while a friend request waits for an answer}).
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

class FriendRoutes {

    static void register() {
        signed("member/friend/get_list", req -> {
            JSONArray data = new JSONArray();
            for (Object o : Backend.members()) {
                JSONObject m = (JSONObject) o;
                if (link(req.member, m, 1) != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", m.get("id"));
                    row.put("avatar", m.getString("avatar"));
                    row.put("nickname", m.getString("nickname"));
                    data.add(row);
                }
            }
            return ok(page(data, req.body));
        });
        signed("member/friend/search", req -> {
            String search = req.body.getString("search");
            if (search == null || search.trim().isEmpty()) {
                return fail("请输入昵称或手机号");
            }
            JSONArray data = new JSONArray();
            for (Object o : Backend.members()) {
                JSONObject m = (JSONObject) o;
                if (m != req.member && (search.equals(m.getString("mobile")) || String.valueOf(m.getString("nickname")).contains(search))) {
                    JSONObject row = new JSONObject(true);
                    for (String key : new String[]{"id", "avatar", "nickname", "mobile", "province_id", "province_name", "city_id", "city_name"}) {
                        row.put(key, m.get(key));
                    }
                    row.put("username", m.getString("mobile"));
                    row.put("is_friend", link(req.member, m, 1) != null ? 1 : 0);
                    row.put("applyfriend", request(req.member, m) != null ? 1 : 0);
                    data.add(row);
                }
            }
            return data.isEmpty() ? fail("没有找到该会员") : ok(page(data, req.body));
        });
        signed("member/friend/add", req -> {
            JSONObject other = byId(req.body.getString("member_friend_id"));
            if (other == null || other == req.member) {
                return fail("该会员不存在");
            }
            if (link(req.member, other, 1) != null) {
                return fail("已经是好友不能重复添加！");
            }
            if (request(req.member, other) != null) {
                return fail("已经发送过好友申请，等待确认！");
            }
            JSONObject link = new JSONObject(true);
            link.put("member_id", req.member.get("id"));
            link.put("friend_id", other.get("id"));
            link.put("status", 0);
            friends().add(link);
            return ok(null);
        });
        signed("member/friend/confirm", req -> answer(req, true));
        signed("member/friend/refuse", req -> answer(req, false));
        signed("member/friend/detail", req -> {
            JSONObject other = byId(req.body.getString("member_friend_id"));
            if (other == null || link(req.member, other, 1) == null) {
                return fail("对方不是您的好友");
            }
            JSONObject data = new JSONObject(true);
            for (String key : new String[]{"id", "avatar", "nickname", "gender", "birthdate", "stature", "weight", "hobbie",
                    "province_name", "city_name", "area_name", "sign"}) {
                data.put(key, other.get(key));
            }
            return ok(data);
        });
        signed("member/friend/delete", req -> {
            JSONObject other = byId(req.body.getString("member_friend_id"));
            JSONObject link = other == null ? null : link(req.member, other, 1);
            if (link == null) {
                return fail("对方不是您的好友");
            }
            friends().remove(link);
            return ok(null);
        });
        signed("member/message/create", req -> {
            JSONObject other = byId(req.body.getString("friend_id"));
            if (other == null) {
                return fail("该会员不存在");
            }
            String content = req.body.getString("content");
            JSONObject message = new JSONObject(true);
            message.put("id", nextId(messages()));
            message.put("to_id", other.get("id"));
            if (request(req.member, other) != null) {
                message.put("title", "好友申请");
                message.put("member_id", req.member.get("id"));
                if (content == null || content.isEmpty()) {
                    content = req.member.getString("nickname") + "请求添加您为好友";
                }
            } else {
                message.put("title", req.member.getString("nickname"));
            }
            message.put("content", content);
            message.put("adddate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            messages().add(message);
            return ok(null);
        });
        signed("member/message/get_list", req -> {
            JSONArray data = new JSONArray();
            for (int i = messages().size() - 1; i >= 0; i--) {
                JSONObject message = messages().getJSONObject(i);
                if (message.get("to_id").equals(req.member.get("id"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(message);
                    row.remove("to_id");
                    data.add(row);
                }
            }
            return ok(page(data, req.body));
        });
        signed("member/message/detail", req -> {
            JSONObject message = message(req);
            if (message == null) {
                return fail("消息不存在");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(message);
            data.remove("to_id");
            return ok(data);
        });
        signed("member/message/del", req -> {
            JSONObject message = message(req);
            if (message == null) {
                return fail("消息不存在");
            }
            messages().remove(message);
            return ok(null);
        });
    }

    /** A route for signed-in members only. */
    private static void signed(String path, Function<Backend.Req, Object> handler) {
        Backend.route(path, req -> req.member == null ? fail("请先登录") : handler.apply(req));
    }

    /** Confirms or refuses the request that member_friend_id sent to the asking member. */
    private static Object answer(Backend.Req req, boolean accept) {
        JSONObject other = byId(req.body.getString("member_friend_id"));
        JSONObject link = other == null ? null : request(other, req.member);
        if (link == null) {
            return fail("好友申请不存在");
        }
        if (accept) {
            link.put("status", 1);
        } else {
            friends().remove(link);
        }
        for (Object o : messages()) {
            JSONObject message = (JSONObject) o;
            if (message.get("to_id").equals(req.member.get("id")) && other.get("id").equals(message.get("member_id"))) {
                message.remove("member_id");
                message.put("content", message.getString("content") + (accept ? "（已同意）" : "（已拒绝）"));
            }
        }
        JSONObject answer = ok(null);
        answer.put("msg", accept ? "已同意好友申请" : "已拒绝好友申请");
        return answer;
    }

    static JSONArray friends() {
        return Backend.store().getJSONArray("friends");
    }

    static JSONArray messages() {
        return Backend.store().getJSONArray("messages");
    }

    static JSONObject byId(String id) {
        for (Object o : Backend.members()) {
            if (String.valueOf(((JSONObject) o).get("id")).equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The link between two members with this status, in either direction, or null. */
    private static JSONObject link(JSONObject a, JSONObject b, int status) {
        for (Object o : friends()) {
            JSONObject link = (JSONObject) o;
            Object from = link.get("member_id");
            Object to = link.get("friend_id");
            if (link.getIntValue("status") == status && (from.equals(a.get("id")) && to.equals(b.get("id"))
                    || from.equals(b.get("id")) && to.equals(a.get("id")))) {
                return link;
            }
        }
        return null;
    }

    /** The waiting request from one member to another, or null. */
    private static JSONObject request(JSONObject from, JSONObject to) {
        JSONObject link = link(from, to, 0);
        return link != null && link.get("member_id").equals(from.get("id")) ? link : null;
    }

    private static JSONObject message(Backend.Req req) {
        for (Object o : messages()) {
            JSONObject message = (JSONObject) o;
            if (String.valueOf(message.get("id")).equals(req.body.getString("id")) && message.get("to_id").equals(req.member.get("id"))) {
                return message;
            }
        }
        return null;
    }

    static int nextId(JSONArray rows) {
        int id = 0;
        for (Object o : rows) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        return id + 1;
    }

    /** The rows of the page asked for with page and limit (all rows when they are missing). */
    static JSONArray page(JSONArray rows, JSONObject body) {
        int limit = body.getIntValue("limit");
        int page = Math.max(1, body.getIntValue("page"));
        if (limit <= 0) {
            return rows;
        }
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            data.add(rows.get(i));
        }
        return data;
    }
}
