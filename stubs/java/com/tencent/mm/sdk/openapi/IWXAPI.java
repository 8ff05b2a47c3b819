/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry here serves: the app's
 * handle on WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    /** Hands the request to WeChat; false when WeChat cannot take it. */
    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer carried by the intent to handler.onResp; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
