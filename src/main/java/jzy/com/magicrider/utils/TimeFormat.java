package jzy.com.magicrider.utils;

import java.util.Locale;

/**
 * 类的作用：把秒数格式化成“时:分:秒”
 */
public class TimeFormat {

    /** 秒数转成 HH:mm:ss，例如 3725 → 01:02:05 */
    public static String formatLongToTimeStr(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }
}
