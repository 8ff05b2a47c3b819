package jzy.com.magicrider.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 类的作用：屏幕尺寸与 dp/px 换算
 */
public class DensityUtil {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** 窗口高度（px） */
    public static int getWindowHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /** 窗口宽度（px） */
    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
