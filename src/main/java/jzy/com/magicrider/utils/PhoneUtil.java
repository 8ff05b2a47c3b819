package jzy.com.magicrider.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 类的作用：手机号与密码的格式检查
 */
public class PhoneUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 手机号是否为 11 位大陆手机号，不是时提示 */
    public static boolean isFormatPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "手机号不能为空");
            return false;
        }
        if (!PHONE.matcher(phone).matches()) {
            ToastUtils.showToast(context, "手机号格式不正确");
            return false;
        }
        return true;
    }

    /** 手机号格式正确且密码不为空 */
    public static boolean isFormat(String phone, String psw, Context context) {
        if (!isFormatPhone(phone, context)) {
            return false;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.showToast(context, "密码不能为空");
            return false;
        }
        return true;
    }

    /** 本机号码，取不到时为空串 */
    public static String getMobilePhoneNumber(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = manager.getLine1Number();
        return number == null ? "" : number;
    }
}
