package jzy.com.magicrider.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 类的作用：短提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
