/*
 * Adds a blocking progress dialog to JsonCallback's parsing: the dialog is made in the
 * constructor, shown in onBefore, and dismissed from both onResponse and onAfter. closedialog
 * checks isShowing, so the second dismissal does nothing.
 */
package jzy.com.magicrider.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类的作用：请求时显示进度对话框的回调
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog dialog;

    public DialogCallback(Activity activity, Class<T> clazz) {
        super(clazz);
        dialog = new ProgressDialog(activity);
        // Touches outside the dialog cannot close it, so it stays up until the request ends.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onBefore(BaseRequest request) {
        // The isShowing check keeps a second onBefore from showing the same dialog twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response) {
        closedialog();
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
        closedialog();
    }

    public void closedialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
