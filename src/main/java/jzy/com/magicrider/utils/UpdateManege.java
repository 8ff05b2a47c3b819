package jzy.com.magicrider.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 类的作用：版本更新。提示有新版本，下载新 apk 并交给系统安装。
 */
public class UpdateManege {

    private Activity activity;
    /** 新版 apk 的下载地址 */
    private String apkUrl;
    private ProgressDialog progressDialog;
    private Call downloadCall;

    public UpdateManege(Activity activity, String apkUrl) {
        this.activity = activity;
        this.apkUrl = apkUrl;
    }

    /** 提示有新版本，确认后下载 */
    public void checkUpdateInfo() {
        new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage("发现新版本，是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void downloadApk() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (downloadCall != null) {
                    downloadCall.cancel();
                }
            }
        });
        progressDialog.show();

        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        final File apkFile = new File(dir, "update.apk");

        Request request = new Request.Builder().url(apkUrl).build();
        downloadCall = new OkHttpClient().newCall(request);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed(call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        onDownloadFailed(call);
                        return;
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    InputStream is = body.byteStream();
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                final int progress = (int) (done * 100 / total);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setProgress(progress);
                                    }
                                });
                            }
                        }
                    } finally {
                        fos.close();
                        is.close();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            installApk(apkFile);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    onDownloadFailed(call);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void onDownloadFailed(final Call call) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (!call.isCanceled()) {
                    ToastUtils.showToast(activity, "下载失败");
                }
            }
        });
    }

    /** 交给系统安装界面 */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
