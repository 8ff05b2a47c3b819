/*
 * The stand-in backend's third-party sign-in (see Backend): member/auth/thirdparty, which finds or
 * creates the member for a QQ (type 1) or WeChat (type 2) openid, and WeChat's own
 * api.weixin.qq.com paths that trade a sign-in code for an access token and an openid
 * (sns/oauth2/access_token) and check that pair (sns/auth). WeChat answers in its own shape, not
 * the app's envelope. No WeChat account exists here: a code stands for the WeChat user who signed
 * in with it, and that user's openid is made from the code.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.member;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONObject;

class ThirdPartyRoutes {

    static void register() {
        Backend.route("member/auth/thirdparty", req -> {
            String openid = req.body.getString("open_id");
            String type = req.body.getString("type");
            if (openid == null || openid.isEmpty() || !("1".equals(type) || "2".equals(type))) {
                return fail("参数错误");
            }
            JSONObject member = member(openid);
            if (member == null) {
                member = new JSONObject(true);
                member.put("id", Backend.members().size() + 1);
                member.put("mobile", "");
                member.put("password", "");
                member.put("nickname", "");
                member.put("avatar", "");
                member.put("coin", 0);
                member.put("points", 0);
                member.put("adddate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                member.put("openid", openid);
                member.put("type", type);
                Backend.members().add(member);
            }
            return ok(AuthRoutes.signIn(member));
        });
        Backend.route("sns/oauth2/access_token", req -> {
            String code = req.query.get("code");
            // Unlike WeChat's endpoint, which requires appid and secret, this one reads only code
            // and grant_type, so any app credentials pass. A code is never used up here, so
            // trading the same code again gives a new token for the same openid, where WeChat
            // accepts each code once.
            if (code == null || code.isEmpty() || !"authorization_code".equals(req.query.get("grant_type"))) {
                return wxError(40029, "invalid code");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("access_token", Backend.newToken());
            answer.put("expires_in", 7200);
            answer.put("refresh_token", Backend.newToken());
            answer.put("openid", "o" + Backend.md5("wechat" + code).substring(0, 27));
            answer.put("scope", "snsapi_userinfo");
            answer.put("unionid", "u" + Backend.md5("wechat-union" + code).substring(0, 27));
            Backend.store().getJSONObject("wechat_tokens").put(answer.getString("access_token"), answer.getString("openid"));
            return answer;
        });
        Backend.route("sns/auth", req -> {
            // The 7200 in expires_in is never enforced, so a token passes this check for as long
            // as the store holds it, unlike WeChat, whose access tokens stop working after that
            // many seconds.
            String openid = Backend.store().getJSONObject("wechat_tokens").getString(req.query.get("access_token"));
            return openid != null && openid.equals(req.query.get("openid")) ? wxError(0, "ok") : wxError(40003, "invalid openid");
        });
    }

    private static JSONObject wxError(int errcode, String errmsg) {
        JSONObject answer = new JSONObject(true);
        answer.put("errcode", errcode);
        answer.put("errmsg", errmsg);
        return answer;
    }
}
