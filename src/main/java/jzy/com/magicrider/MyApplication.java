/*
 * Keeps the running Application object in a static field, so code without a Context can reach it
 * through getInstance, and reads the installed package's version name; getInstance gives null
 * until onCreate has run.
 */
package jzy.com.magicrider;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 类的作用：应用入口，保存全局实例
 */
public class MyApplication extends Application {

    /** QQ 开放平台的 app id */
    public static String app_id = "YOUR_QQ_APP_ID";

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns an empty string instead of throwing when the package manager cannot find this
     * package.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
