/*
 * Stand-in for the file-downloader library (org.wlf.filedownloader), which no registry here
 * serves: hears download tasks being created and changed, on the main thread.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnDownloadFileChangeListener {

    void onDownloadFileCreated(DownloadFileInfo downloadFileInfo);

    void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type);

    void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo);

    /** What changed in an updated task. */
    enum Type {
        DOWNLOAD_STATUS, DOWNLOADED_SIZE
    }
}
