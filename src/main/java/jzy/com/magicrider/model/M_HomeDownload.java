/*
 * Tracks one map download in memory: which map, its package, a status code, the percent done and
 * the file length. It is a plain mutable holder, and nothing here keeps status and alreadyDownload
 * in step, so status 3 with 40 percent is accepted as set.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：一张地图的下载进度
 */
public class M_HomeDownload {

    /**
     * The map's id; the apk is saved as "<id>.apk".
     */
    private int id;
    /**
     * Set by callers; no check ties it to id.
     */
    private String packageName;
    /**
     * 2 downloading, 3 done, 4 paused.
     */
    private int status;
    /**
     * Percent downloaded, 0 to 100.
     */
    private float alreadyDownload;
    /**
     * A long, so values past Integer.MAX_VALUE (2147483647) still fit.
     */
    private long fileLength;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getAlreadyDownload() {
        return alreadyDownload;
    }

    public void setAlreadyDownload(float alreadyDownload) {
        this.alreadyDownload = alreadyDownload;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
