/*
 * The stand-in backend's article and app version paths (see Backend). Store keys: "articles"
 * ({category_id, title, content}) and "app_version" ({v, apkfile}: the current version and where
 * its apk is served).
 */
package standin;

import static standin.Backend.fail;
import static standin.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

class SettingRoutes {

    static void register() {
        Backend.route("article/article/get_single_article", SettingRoutes::article);
        Backend.route("article/article/get_article", SettingRoutes::article);
        Backend.route("android/index/index", req -> {
            JSONObject version = Backend.store().getJSONObject("app_version");
            JSONObject answer = ok(null);
            answer.put("v", version.getString("v"));
            answer.put("apkfile", version.getString("apkfile"));
            return answer;
        });
        // The apk of the current version (a stand-in file: the installer is not run here).
        Backend.route("apk/magicrider-1.1.apk", req -> "stand-in apk 1.1".getBytes(StandardCharsets.UTF_8));
    }

    private static Object article(Backend.Req req) {
        for (Object o : Backend.store().getJSONArray("articles")) {
            JSONObject article = (JSONObject) o;
            if (article.getString("category_id").equals(req.body.getString("category_id"))) {
                JSONObject data = new JSONObject(true);
                data.put("title", article.getString("title"));
                data.put("content", article.getString("content"));
                return ok(data);
            }
        }
        return fail("文章不存在");
    }
}
