/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry here serves: a request
 * the app sends to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** 1 sign-in, 5 pay. */
    public abstract int getType();
}
