package jzy.com.magicrider.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;

/**
 * 类的作用：安装 apk。先用 root（su + pm install -r）静默安装，没有 root 时交给系统安装界面。
 * 结果发给调用方的 Handler：what 1 静默安装成功，what 0 已交给系统安装界面；obj 都是 apk 路径。
 */
public class SilentInstall {

    private static SilentInstall silentInstall;

    public static synchronized SilentInstall getInstance() {
        if (silentInstall == null) {
            silentInstall = new SilentInstall();
        }
        return silentInstall;
    }

    private SilentInstall() {
    }

    public void onRootSilentInstall(final Activity activity, final String apkPath, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (rootInstall(apkPath)) {
                    report(handler, 1, apkPath);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                                    "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            report(handler, 0, apkPath);
                        }
                    });
                }
            }
        }).start();
    }

    /** su 执行 pm install -r，输出里有 Success 才算安装成功 */
    private boolean rootInstall(String apkPath) {
        Process process = null;
        try {
            process = new ProcessBuilder("su").redirectErrorStream(true).start();
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("pm install -r \"" + apkPath + "\"\n");
            os.writeBytes("exit\n");
            os.flush();

            StringBuilder output = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
            int exitCode = process.waitFor();
            LogUtils.e("SilentInstall", "exit " + exitCode + ": " + output);
            return exitCode == 0 && output.toString().contains("Success");
        } catch (Exception e) {
            LogUtils.e("SilentInstall", "root install failed: " + e);
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private void report(Handler handler, int what, String apkPath) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, apkPath);
            handler.sendMessage(msg);
        }
    }
}
