package jzy.com.magicrider.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类的作用：日期与时间戳
 */
public class DateUtils {

    /** 当前时间戳（秒） */
    public static long getLocalTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** 当前时间戳（秒）的字符串 */
    public static String getTimeStamp() {
        return getLocalTime() + "";
    }

    /** 按 format 把字符串转成日期，格式不对时返回 null */
    public static Date getStringToDate(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
