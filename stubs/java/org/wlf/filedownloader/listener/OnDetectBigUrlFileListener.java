/*
 * Stand-in for the file-downloader library (org.wlf.filedownloader), which no registry here
 * serves: hears the answer of FileDownloader.detect, on the main thread.
 */
package org.wlf.filedownloader.listener;

public interface OnDetectBigUrlFileListener {

    /** The url is not known yet; fileSize is -1 when the server does not say it. */
    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    /** A task for the url exists already. */
    void onDetectUrlFileExist(String url);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    /** Why the url could not be detected. */
    class DetectBigUrlFileFailReason extends Exception {
        public DetectBigUrlFileFailReason(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
