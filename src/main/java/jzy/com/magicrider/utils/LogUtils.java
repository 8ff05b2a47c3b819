package jzy.com.magicrider.utils;

import android.util.Log;

/**
 * 类的作用：日志
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
