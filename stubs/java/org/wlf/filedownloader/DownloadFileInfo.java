/*
 * Stand-in for the file-downloader library (org.wlf.filedownloader), which no registry here
 * serves: one download task, its url, where it is saved and how far it has come.
 */
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {
    static final int STATUS_WAITING = 1;
    static final int STATUS_PREPARING = 2;
    static final int STATUS_PREPARED = 3;
    static final int STATUS_DOWNLOADING = 4;
    static final int STATUS_PAUSED = 5;
    static final int STATUS_COMPLETED = 6;
    static final int STATUS_FAILED = 7;

    private final String url;
    private final String saveDir;
    private final String fileName;
    private volatile long fileSize = -1;
    private volatile long downloadedSize;
    volatile int status;
    volatile boolean pauseRequested;

    DownloadFileInfo(String url, String saveDir, String fileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    /** The file name as it was given to createAndStart. */
    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return new File(saveDir, fileName).getAbsolutePath();
    }

    /** The total size in bytes, -1 while it is not known. */
    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    boolean isActive() {
        return status == STATUS_WAITING || status == STATUS_PREPARING
                || status == STATUS_PREPARED || status == STATUS_DOWNLOADING;
    }
}
