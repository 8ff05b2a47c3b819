/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry here serves: the
 * third-party sign-in. No platform is reachable here, so a sign-in completes only with the account
 * a test has set for that platform through setAccount; with none set, the user is taken to have
 * cancelled. The answer comes on the main thread, as it would on return from the platform's app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new HashMap<>();
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests only: the account a sign-in with platform answers (null: the user cancels). */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> account) {
        synchronized (ACCOUNTS) {
            if (account == null) {
                ACCOUNTS.remove(platform);
            } else {
                ACCOUNTS.put(platform, new HashMap<>(account));
            }
        }
    }

    /**
     * activity is not used here; the real SDK opens the platform's app or sign-in page from it.
     */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account;
        synchronized (ACCOUNTS) {
            Map<String, String> set = ACCOUNTS.get(platform);
            account = set == null ? null : new HashMap<>(set);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                listener.onCancel(platform, ACTION_AUTHORIZE);
            } else {
                listener.onComplete(platform, ACTION_AUTHORIZE, account);
            }
        });
    }

    /** The sign-in answers from doOauthVerify itself, so there is no result to take here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
