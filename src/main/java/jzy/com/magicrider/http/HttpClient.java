/*
 * Holds a shared page size constant and a connectivity check that asks the system
 * ConnectivityManager, reached through the application singleton, about the active network.
 */
package jzy.com.magicrider.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import jzy.com.magicrider.MyApplication;

public class HttpClient {
	public static final int PAGE_SIZE = 30;
	private static final String UTF_8 = "UTF-8";

	public static boolean isNetworkAvailable() {
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) MyApplication
					.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// The result is true only when an active network exists, is available and is
			// connected; any exception is logged and yields false.
			if (netInfo != null && netInfo.isAvailable()) {
				if (netInfo.isConnected()) {
					result = true;
				}
			}
		} catch (Exception e) {
			Log.v("ConnectivityManager", e.getMessage());
		}
		return result;
	}
}
