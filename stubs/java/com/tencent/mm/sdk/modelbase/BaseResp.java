/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry here serves: WeChat's
 * answer to a request.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /** 1 sign-in, 5 pay. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
