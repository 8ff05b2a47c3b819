/*
 * Helpers for downloaded APK files and for installed or running packages. A download is found by
 * id as <id>.apk in a GameMapDownloader folder on external storage, and fileIsExists and
 * deleteFile build that same path. isInstalled and isRunning scan the package manager's and
 * activity manager's lists. getName reads the package name from an APK archive, and getSize gives
 * a byte count that IsCompletion can compare against an expected size.
 */
package jzy.com.magicrider.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class InsureMapRight {

    public static boolean IsCompletion(Long rightSize, Long nativeSize){
        // Equal when both are null or both hold the same value: 1024L vs 1024L is true, and null
        // vs 1024L is false.
        if(rightSize == null ? nativeSize == null : rightSize.equals(nativeSize)){
            return true;
        }else {
            return false;
        }
    }

    public static boolean fileIsExists(String id){
        try{
            File f=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "GameMapDownloader"+ File.separator +id+".apk");
            if(!f.exists()){
                return false;
            }

        }catch (Exception e) {
            // Any failure while building or checking the path counts as the file being absent.
            return false;
        }
        return true;
    }
    public static boolean deleteFile(String id){
        try{
            File f=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "GameMapDownloader"+ File.separator +id+".apk");
            if(f.exists()){
                return f.delete();
            }
        }catch (Exception e) {
            return false;
        }
        // Reached when the file is missing, so callers get the same false as for a failed delete.
        return false;
    }

    /**
     * 根据包名判断软件是否已安装
     * @return true表示已安装,false表示未安装
     */
    public static boolean isInstalled(Context context, String packageName){
        boolean hasInstalled=false;
        PackageManager pm=context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> list=pm.getInstalledPackages(0);
        for(PackageInfo p:list){
            // Matches an exact name, or any installed package whose name is a substring of
            // packageName, so "com.a.b.c" matches an installed "com.a.b"; a null packageName never
            // matches.
            if(packageName!=null && (packageName.equals(p.packageName) || packageName.contains(p.packageName))){
                hasInstalled=true;
                break;
            }
        }
        return hasInstalled;
    }

    public static boolean isRunning(Context context,String packageName){
        boolean isAppRunning=false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : list) {
            String processName=appProcess.processName;
            // Only exact process-name equality counts; a process named with a suffix such as
            // ":remote" does not match.
            if (processName != null && processName.equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }

        return isAppRunning;
    }

    public static String getName(Context context,String path){
        String PackageName=null;
        PackageManager pm= context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path,PackageManager.GET_ACTIVITIES);
        // Info is null when the path is not a parsable APK, and the method then returns null.
        if(info != null){
            ApplicationInfo appInfo = info.applicationInfo;
            // Points both source paths at the archive so resources of the uninstalled package
            // could be loaded from it; only packageName is read here.
            appInfo.sourceDir=path;
            appInfo.publicSourceDir=path;
            PackageName=appInfo.packageName;  //得到安装包名称
        }
        return PackageName;
    }

    public static long getSize(String path){
        File dF = new File(path);
        long FILESIZE = 0;
        FileInputStream fis;
        try {
            fis = new FileInputStream(dF);
            FILESIZE = fis.available();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FILESIZE;
    }

}
