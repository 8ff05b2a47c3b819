package jzy.com.magicrider.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 类的作用：弹出提示对话框
 */
public class DialogUtils {

    /**
     * 显示对话框：标题、内容、确定按钮、取消按钮，返回已显示的对话框
     */
    public static AlertDialog showAlert(Context context, String title, String message,
                                        String positiveText, DialogInterface.OnClickListener positiveListener,
                                        String negativeText, DialogInterface.OnClickListener negativeListener) {
        return showAlert(context, title, message, positiveText, positiveListener, null, null,
                negativeText, negativeListener, null, true, null, null);
    }

    /**
     * 显示对话框：标题、内容、确定/中间/取消三个按钮、图标、能否取消、取消与关闭的监听，
     * 文字为空的部分不显示，返回已显示的对话框
     */
    public static AlertDialog showAlert(Context context, String title, String message,
                                        String positiveText, DialogInterface.OnClickListener positiveListener,
                                        String neutralText, DialogInterface.OnClickListener neutralListener,
                                        String negativeText, DialogInterface.OnClickListener negativeListener,
                                        Drawable icon, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener,
                                        DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (icon != null) {
            builder.setIcon(icon);
        }
        builder.setCancelable(cancelable);
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        if (dismissListener != null) {
            builder.setOnDismissListener(dismissListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
