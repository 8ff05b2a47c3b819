/*
 * Small helpers that start an activity by class, optionally finishing the caller, and format
 * numbers to at most three decimals.
 */
package jzy.com.magicrider.utils;

import android.app.Activity;
import android.content.Intent;

import java.text.DecimalFormat;

public class MyUtils {
    public static void StartActivity(Activity activity, Class c) {
        activity.startActivity(new Intent(activity, c));
    }

    public static void startAndFinsish(Activity activity, Class c) {
        StartActivity(activity, c);
        activity.finish();
    }

    public static String convert(double d) {
        // "#.###" drops trailing zeros: 2.50 gives "2.5", 3.0 gives "3", and 1.23456 gives
        // "1.235".
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        return decimalFormat.format(d);
    }
    public static String convert(float d) {
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        return decimalFormat.format(d);
    }
}
