/*
 * The stand-in backend's member/info paths (see Backend): the signed-in member's own record.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONObject;

class MemberRoutes {

    static void register() {
        Backend.route("member/info/info", req -> {
            if (req.member == null) {
                return fail("请先登录");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(req.member);
            data.remove("password");
            data.remove("token");
            data.put("account", req.member.getString("mobile"));
            return ok(data);
        });
    }
}
