/*
 * Answers the QQ SDK's share callbacks with a short toast on the activity passed in, for success,
 * failure or cancel; the response object and error details are not shown.
 */
package jzy.com.magicrider.integration.umeng;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import jzy.com.magicrider.utils.ToastUtils;

/**
 * 类的作用：QQ、QQ空间分享结果的回调，提示分享成功、失败或取消
 */
public class BaseUIListener implements IUiListener {

    private Activity activity;

    public BaseUIListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.showToast(activity, "分享成功");
    }

    @Override
    public void onError(UiError e) {
        ToastUtils.showToast(activity, "分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(activity, "分享取消");
    }
}
