/*
 * Appends signed query parameters to a URL: k and uk are double MD5 hashes of the key with
 * timestamp t, uk also covering the stored token.
 */
package jzy.com.magicrider.utils;

import android.content.SharedPreferences;

import jzy.com.magicrider.common.Config;

public class GetURL {
    public static String getUrl(String url, SharedPreferences spes) {
        String t = DateUtils.getTimeStamp();
        String token = spes.getString("token", "");
        String uk = Config.md5(Config.md5(token + "YOUR_API_KEY" + t));
        String u = "";
        // An "is" value of "1" sends the account as u; any other value, including missing, sends
        // the openid.
        if (spes.getString("is", "").equals("1")) {
            u = spes.getString("account", "");
        } else {
            u = spes.getString("openid", "");
        }
        String k = Config.md5(Config.md5("YOUR_API_KEY" + t));
        url = url + "?k=" + k + "&t=" + t + "&uk=" + uk + "&u=" + u;
        return url;
    }
}
