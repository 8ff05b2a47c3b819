/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry here serves: turning
 * push off and on. No push server exists here; whether push is stopped is kept in a
 * SharedPreferences file of the stand-in's own, and push counts as connected while it is not
 * stopped.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {
    private static final String PREFS_NAME = "jpush_standin";
    private static final String KEY_STOPPED = "push_stopped";

    private JPushInterface() {
    }

    public static void stopPush(Context context) {
        // Only writes the flag, whereas the SDK's stopPush also halts its push service until
        // resumePush.
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static boolean getConnectionState(Context context) {
        return !isPushStopped(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
