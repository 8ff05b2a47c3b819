/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry here serves: the handle
 * on the WeChat app. When installed, WeChat answers a request as it does, by starting the app's
 * <package>.wxapi.WXEntryActivity (sign-in) or WXPayEntryActivity (pay) with its answer in the
 * intent's extras; handleIntent reads that answer back.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiStandIn implements IWXAPI {
    /** The API level of the WeChat stand-in: one that supports pay (0x22000001 and up). */
    private static final int SUPPORTED_API = 0x22000001;
    private static final int TYPE_AUTH = 1;
    private static final int TYPE_PAY = 5;
    private static final String EXTRA_TYPE = "wx_standin_resp_type";
    private static final String EXTRA_ERR_CODE = "wx_standin_resp_err_code";
    private static final String EXTRA_CODE = "wx_standin_resp_code";
    private static final String EXTRA_STATE = "wx_standin_resp_state";

    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return WXAPIFactory.installed;
    }

    @Override
    public boolean isWXAppInstalled() {
        return WXAPIFactory.installed;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return WXAPIFactory.installed;
    }

    @Override
    public int getWXAppSupportAPI() {
        return WXAPIFactory.installed ? SUPPORTED_API : 0;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!WXAPIFactory.installed) {
            return false;
        }
        Intent intent = new Intent();
        String entry;
        if (req instanceof SendAuth.Req) {
            String code = WXAPIFactory.authCode;
            intent.putExtra(EXTRA_TYPE, TYPE_AUTH);
            intent.putExtra(EXTRA_ERR_CODE, code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_CODE, code);
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            entry = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            intent.putExtra(EXTRA_TYPE, TYPE_PAY);
            intent.putExtra(EXTRA_ERR_CODE, WXAPIFactory.payResult);
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            // Any other request, such as sending a message, is refused here, while the real SDK
            // hands such requests to WeChat.
            return false;
        }
        String packageName = context.getPackageName();
        intent.setClassName(packageName, packageName + entry);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Only intents carrying the extras set in sendReq are read here; the real SDK reads the extras
     * that WeChat itself puts in the intent.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == TYPE_AUTH) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = intent.getStringExtra(EXTRA_CODE);
            authResp.state = intent.getStringExtra(EXTRA_STATE);
            resp = authResp;
        } else if (type == TYPE_PAY) {
            // Only errCode is filled in here; the real PayResp also carries fields such as
            // prepayId.
            resp = new PayResp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
