package jzy.com.magicrider.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 类的作用：短提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 从任意线程（如解析网络结果的线程）在主线程上显示提示。应用的 context 在调用时取出，
     * 所以页面关掉以后提示仍然能显示。
     */
    public static void showOnMainThread(Context context, final CharSequence msg, final int duration) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, duration).show();
            }
        });
    }
}
