/*
 * The stand-in backend's member/auth paths (see Backend): log in, register, forgotten password.
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.member;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONObject;

class AuthRoutes {

    static void register() {
        // Looks the username up as a mobile or a third-party openid and compares the stored
        // password as sent; an unknown user and a wrong password get the same message.
        Backend.route("member/auth/login", req -> {
            JSONObject member = member(req.body.getString("username"));
            if (member == null || !member.getString("password").equals(req.body.getString("password"))) {
                return fail("账号或密码错误");
            }
            return ok(signIn(member));
        });
        Backend.route("member/auth/sendsms_register", req -> {
            String mobile = req.body.getString("mobile");
            if (member(mobile) != null) {
                return fail("该手机号已注册");
            }
            // The code is kept per mobile, so a second send replaces the first and only the latest
            // one passes checkSms.
            Backend.sendSms(mobile);
            return ok(null);
        });
        Backend.route("member/auth/register", req -> {
            String mobile = req.body.getString("mobile");
            if (member(mobile) != null) {
                return fail("该手机号已注册");
            }
            // The code must be the latest one sent to this same mobile.
            if (!Backend.checkSms(mobile, req.body.getString("authcode"))) {
                return fail("验证码错误");
            }
            JSONObject member = new JSONObject(true);
            // The id is one past the list size: with 3 members the new one gets 4.
            member.put("id", Backend.members().size() + 1);
            member.put("mobile", mobile);
            member.put("password", req.body.getString("password"));
            member.put("nickname", req.body.getString("nickname"));
            member.put("avatar", "");
            member.put("coin", 0);
            member.put("points", 0);
            // The join date is today in the server's time zone, such as 2024-05-01 in yyyy-MM-dd
            // form.
            member.put("adddate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            Backend.members().add(member);
            return ok(signIn(member));
        });
        Backend.route("member/auth/sendsms_forget", req -> {
            String mobile = req.body.getString("mobile");
            if (member(mobile) == null) {
                return fail("该手机号未注册");
            }
            Backend.sendSms(mobile);
            return ok(null);
        });
        // Checks the code without using it up, so the same code still passes the later forgetpost.
        Backend.route("member/auth/code", req -> Backend.checkSms(req.body.getString("mobile"), req.body.getString("code"))
                ? ok(null) : fail("验证码错误"));
        Backend.route("member/auth/forgetpost", req -> {
            JSONObject member = member(req.body.getString("mobile"));
            // An unknown mobile is answered like a wrong code.
            if (member == null || !Backend.checkSms(member.getString("mobile"), req.body.getString("authcode"))) {
                return fail("验证码错误");
            }
            member.put("password", req.body.getString("password"));
            return ok(signIn(member));
        });
    }

    /** Gives the member a new token and answers what a signed-in client keeps. */
    static JSONObject signIn(JSONObject member) {
        // Replaces any earlier token, so a request signed with the old one (uk) now fails with
        // "请先登录".
        member.put("token", Backend.newToken());
        JSONObject data = new JSONObject(true);
        data.put("token", member.getString("token"));
        data.put("member_id", member.get("id"));
        data.put("nickname", member.getString("nickname"));
        data.put("avatar", member.getString("avatar"));
        return data;
    }
}
