/*
 * Stand-in for the logutils library (com.apkfuns.logutils), which no registry here serves: writes
 * its messages to android.util.Log.
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object... objects) {
        StringBuilder message = new StringBuilder();
        for (Object object : objects) {
            message.append(object).append(' ');
        }
        Log.e(TAG, message.toString().trim());
    }
}
