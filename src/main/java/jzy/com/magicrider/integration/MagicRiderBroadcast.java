/*
 * Reacts to package install and removal broadcasts. On install, it launches the app named in the
 * intent's package_name extra, but only if that app is installed and has a launch intent. On
 * removal, it only logs the intent's data string.
 */
package jzy.com.magicrider.integration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import jzy.com.magicrider.utils.InsureMapRight;

public class MagicRiderBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "android.intent.action.PACKAGE_ADDED":
                    // The package comes from the "package_name" extra, not from the intent's data
                    // URI, so an intent without that extra launches nothing.
                    String name = intent.getStringExtra("package_name");
                    //收到广播后判断发送过来的包名对应的应用是否已安装，已安装则启动
                    if (!TextUtils.isEmpty(name)) {
                        boolean installed = InsureMapRight.isInstalled(context, name);
                        if (installed) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(name);
                            if (launchIntent != null) {
                                context.startActivity(launchIntent);
                            }
                        }
                    }
                    break;
                case "android.intent.action.PACKAGE_REMOVED":
                    // For this action, the data string is the package: URI of the removed app.
                    String packageNAME = intent.getDataString();
                    Log.e("删除", "packageNAME:" + packageNAME);
                    break;
            }
        }

    }
}
