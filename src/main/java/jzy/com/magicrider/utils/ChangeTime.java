/*
 * Converts a Unix timestamp in seconds, passed as a string, to a "yyyy-MM-dd HH:mm:ss" date-time
 * string.
 */
package jzy.com.magicrider.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChangeTime {

    public static String getStrTime(String cc_time){
        String re_StrTime = null;
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        //例如：cc_time=1291778220（秒）

        long lcc_time = Long.valueOf(cc_time);
        // Date takes milliseconds, so seconds are multiplied by 1000.
        re_StrTime = sdf.format(new Date(lcc_time*1000L));
        return re_StrTime;
    }
}
