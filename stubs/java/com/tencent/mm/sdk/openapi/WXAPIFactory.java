/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry here serves: makes the
 * app's handle on WeChat. No WeChat app exists here: it counts as not installed, and a sign-in or
 * payment through it is cancelled, unless a test's own calls to the setters below say otherwise.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    static volatile boolean installed = false;
    static volatile String authCode = null;
    static volatile int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiStandIn(context);
    }

    /**
     * appId and checkSignature are ignored here; the real factory keeps the appId and, when
     * checkSignature is true, checks the WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context);
    }

    /** For tests only: whether WeChat is installed (default false). */
    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /** For tests only: the code a sign-in answers with (default null: the user cancels). */
    public static void setAuthCode(String code) {
        authCode = code;
    }

    /** For tests only: the errCode a payment answers with (default ERR_USER_CANCEL: unpaid). */
    public static void setPayResult(int errCode) {
        payResult = errCode;
    }
}
