/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry here serves: the answer
 * to a pay request; errCode says whether the order was paid.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return 5;
    }
}
