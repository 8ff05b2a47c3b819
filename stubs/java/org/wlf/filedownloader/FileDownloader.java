/*
 * Stand-in for the file-downloader library (org.wlf.filedownloader), which no registry here
 * serves: the static calls the app makes. It downloads over HTTP on background threads into the
 * folder and file it is given, pauses by stopping the transfer and keeping the partial file,
 * resumes with an HTTP Range from the partial size, and tells the registered listeners about every
 * status change and the progress on the main thread. Tasks are kept in memory, one per url.
 */
package org.wlf.filedownloader;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener.DetectBigUrlFileFailReason;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

public final class FileDownloader {
    private static final int TIMEOUT_MILLIS = 15000;
    private static final long PROGRESS_INTERVAL_NANOS = 200L * 1000 * 1000;
    private static final String DEFAULT_SAVE_DIR_NAME = "FileDownloader";

    /**
     * Tasks live only in this map for the life of the process; the real library keeps its download
     * records in a database across restarts.
     */
    private static final Map<String, DownloadFileInfo> TASKS = new ConcurrentHashMap<>();
    private static final CopyOnWriteArrayList<OnFileDownloadStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<OnDownloadFileChangeListener> CHANGE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "filedownloader");
        thread.setDaemon(true);
        return thread;
    });

    private FileDownloader() {
    }

    /**
     * No init call is needed before these calls here; the real library must first be set up with
     * FileDownloader.init and a configuration.
     */
    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null) {
            STATUS_LISTENERS.addIfAbsent(listener);
        }
    }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        if (listener != null) {
            CHANGE_LISTENERS.addIfAbsent(listener);
        }
    }

    /**
     * Answers onDetectUrlFileExist when a task for the url exists; otherwise asks the server for
     * the file's name and size and answers onDetectNewDownloadFile, or onDetectUrlFileFailed.
     */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        if (url != null && TASKS.containsKey(url)) {
            postToMain(() -> listener.onDetectUrlFileExist(url));
            return;
        }
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = open(url, "HEAD", 0);
                int code = connection.getResponseCode();
                if (code >= 400 || connection.getContentLengthLong() < 0) {
                    // Not every server answers HEAD well: ask with GET and read only the headers.
                    connection.disconnect();
                    connection = open(url, "GET", 0);
                    code = connection.getResponseCode();
                }
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                final long fileSize = connection.getContentLengthLong();
                final String fileName = fileNameOf(url, connection.getHeaderField("Content-Disposition"));
                // The save folder is fixed here; the real library answers with the download folder
                // set in its configuration.
                final String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + DEFAULT_SAVE_DIR_NAME;
                postToMain(() -> listener.onDetectNewDownloadFile(url, fileName, saveDir, fileSize));
            } catch (Exception e) {
                final DetectBigUrlFileFailReason reason = new DetectBigUrlFileFailReason(messageOf(e, url), e);
                postToMain(() -> listener.onDetectUrlFileFailed(url, reason));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /** Creates a task that saves the url to saveDir/fileName, starting from nothing, and starts it. */
    public static void createAndStart(String url, String saveDir, String fileName) {
        DownloadFileInfo existing = url == null ? null : TASKS.get(url);
        if (existing != null && existing.isActive()) {
            return;
        }
        final DownloadFileInfo info = new DownloadFileInfo(url, saveDir, fileName);
        if (url != null) {
            TASKS.put(url, info);
        }
        new File(info.getFilePath()).delete();
        postToMain(() -> {
            for (OnDownloadFileChangeListener listener : CHANGE_LISTENERS) {
                listener.onDownloadFileCreated(info);
            }
        });
        submit(info);
    }

    /** Starts again the task of the url, resuming from the part already saved. */
    public static void start(String url) {
        DownloadFileInfo info = url == null ? null : TASKS.get(url);
        if (info == null) {
            notifyFailed(null, new FileDownloadStatusFailReason(url, "no download task for " + url,
                    FileDownloadStatusFailReason.TYPE_UNKNOWN, null), url);
            return;
        }
        if (!info.isActive()) {
            submit(info);
        }
    }

    /** Stops the transfer of the url's task; the part saved so far stays on disk. */
    public static void pause(String url) {
        DownloadFileInfo info = url == null ? null : TASKS.get(url);
        if (info != null && info.isActive()) {
            info.pauseRequested = true;
        }
    }

    private static void submit(final DownloadFileInfo info) {
        info.pauseRequested = false;
        changeStatus(info, DownloadFileInfo.STATUS_WAITING);
        EXECUTOR.execute(() -> download(info));
    }

    /**
     * A failed connection is not retried here; the real library can retry it as many times as its
     * configuration allows.
     */
    private static void download(DownloadFileInfo info) {
        String url = info.getUrl();
        if (info.pauseRequested) {
            changeStatus(info, DownloadFileInfo.STATUS_PAUSED);
            return;
        }
        changeStatus(info, DownloadFileInfo.STATUS_PREPARING);
        File file = new File(info.getFilePath());
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long offset = file.exists() ? file.length() : 0;
            long total = info.getFileSizeLong();
            if (offset > 0 && offset == total) {
                info.setDownloadedSize(offset);
                changeStatus(info, DownloadFileInfo.STATUS_COMPLETED);
                return;
            }
            connection = open(url, "GET", offset);
            int code = connection.getResponseCode();
            boolean append;
            if (code == HttpURLConnection.HTTP_PARTIAL && offset > 0) {
                append = true;
                total = totalOf(connection.getHeaderField("Content-Range"), offset, connection.getContentLengthLong());
            } else if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                // The server sends the whole file: start it again from the beginning.
                append = false;
                offset = 0;
                total = connection.getContentLengthLong();
            } else if (code == 416 && offset > 0) {
                // Nothing lies past the saved part: the file is whole.
                info.setFileSize(offset);
                info.setDownloadedSize(offset);
                changeStatus(info, DownloadFileInfo.STATUS_COMPLETED);
                return;
            } else {
                fail(info, new FileDownloadStatusFailReason(url, "HTTP " + code + " for " + url,
                        FileDownloadStatusFailReason.TYPE_BAD_HTTP_RESPONSE_CODE, null));
                return;
            }
            info.setFileSize(total);
            info.setDownloadedSize(offset);
            changeStatus(info, DownloadFileInfo.STATUS_PREPARED);
            if (total > 0 && dir != null && dir.getUsableSpace() < total - offset) {
                fail(info, new FileDownloadStatusFailReason(url, "not enough storage space for " + url,
                        FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL, null));
                return;
            }
            info.status = DownloadFileInfo.STATUS_DOWNLOADING;
            long downloaded = offset;
            boolean paused = false;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                long lastTime = System.nanoTime();
                long lastSize = downloaded;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    info.setDownloadedSize(downloaded);
                    if (info.pauseRequested) {
                        paused = true;
                        break;
                    }
                    long now = System.nanoTime();
                    // The first bytes are told at once, later ones at most every interval.
                    if (lastSize == offset || now - lastTime >= PROGRESS_INTERVAL_NANOS) {
                        notifyProgress(info, downloaded - lastSize, now - lastTime);
                        lastTime = now;
                        lastSize = downloaded;
                    }
                }
                if (!paused) {
                    notifyProgress(info, downloaded - lastSize, System.nanoTime() - lastTime);
                }
            }
            if (paused) {
                changeStatus(info, DownloadFileInfo.STATUS_PAUSED);
                return;
            }
            if (total >= 0 && downloaded < total) {
                fail(info, new FileDownloadStatusFailReason(url, "connection closed after " + downloaded
                        + " of " + total + " bytes of " + url, FileDownloadStatusFailReason.TYPE_NETWORK_DENIED, null));
                return;
            }
            if (total < 0) {
                info.setFileSize(downloaded);
            }
            changeStatus(info, DownloadFileInfo.STATUS_COMPLETED);
        } catch (Exception e) {
            fail(info, new FileDownloadStatusFailReason(url, messageOf(e, url), typeOf(e), e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, String method, long offset) throws IOException {
        if (url == null) {
            throw new MalformedURLException("no url");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        return connection;
    }

    /** The total size from "Content-Range: bytes a-b/total", else the saved part plus the body. */
    private static long totalOf(String contentRange, long offset, long contentLength) {
        if (contentRange != null) {
            int slash = contentRange.lastIndexOf('/');
            if (slash >= 0) {
                try {
                    return Long.parseLong(contentRange.substring(slash + 1).trim());
                } catch (NumberFormatException e) {
                    // "*": the server does not know the total
                }
            }
        }
        return contentLength < 0 ? -1 : offset + contentLength;
    }

    private static String fileNameOf(String url, String contentDisposition) {
        if (contentDisposition != null) {
            int index = contentDisposition.indexOf("filename=");
            if (index >= 0) {
                String name = contentDisposition.substring(index + "filename=".length()).trim();
                int end = name.indexOf(';');
                if (end >= 0) {
                    name = name.substring(0, end).trim();
                }
                name = name.replace("\"", "");
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String typeOf(Exception e) {
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) {
            return FileDownloadStatusFailReason.TYPE_URL_ILLEGAL;
        }
        if (e instanceof SocketTimeoutException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException || e instanceof SocketException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
        }
        return FileDownloadStatusFailReason.TYPE_UNKNOWN;
    }

    private static String messageOf(Exception e, String url) {
        String message = e.getMessage();
        return e.getClass().getSimpleName() + (message == null ? "" : ": " + message) + " (" + url + ")";
    }

    private static void changeStatus(final DownloadFileInfo info, final int status) {
        info.status = status;
        postToMain(() -> {
            for (OnFileDownloadStatusListener listener : STATUS_LISTENERS) {
                switch (status) {
                    case DownloadFileInfo.STATUS_WAITING:
                        listener.onFileDownloadStatusWaiting(info);
                        break;
                    case DownloadFileInfo.STATUS_PREPARING:
                        listener.onFileDownloadStatusPreparing(info);
                        break;
                    case DownloadFileInfo.STATUS_PREPARED:
                        listener.onFileDownloadStatusPrepared(info);
                        break;
                    case DownloadFileInfo.STATUS_PAUSED:
                        listener.onFileDownloadStatusPaused(info);
                        break;
                    case DownloadFileInfo.STATUS_COMPLETED:
                        listener.onFileDownloadStatusCompleted(info);
                        break;
                    default:
                        break;
                }
            }
            for (OnDownloadFileChangeListener listener : CHANGE_LISTENERS) {
                listener.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS);
            }
        });
    }

    private static void notifyProgress(final DownloadFileInfo info, long bytes, long nanos) {
        double bytesPerSecond = nanos > 0 ? bytes * 1e9 / nanos : 0;
        final float speed = (float) (bytesPerSecond / 1024);
        long total = info.getFileSizeLong();
        final long remainingTime = total > 0 && bytesPerSecond > 0
                ? (long) ((total - info.getDownloadedSizeLong()) / bytesPerSecond) : -1;
        postToMain(() -> {
            for (OnFileDownloadStatusListener listener : STATUS_LISTENERS) {
                listener.onFileDownloadStatusDownloading(info, speed, remainingTime);
            }
            for (OnDownloadFileChangeListener listener : CHANGE_LISTENERS) {
                listener.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOADED_SIZE);
            }
        });
    }

    private static void fail(DownloadFileInfo info, FileDownloadStatusFailReason reason) {
        info.status = DownloadFileInfo.STATUS_FAILED;
        notifyFailed(info, reason, info.getUrl());
    }

    private static void notifyFailed(final DownloadFileInfo info, final FileDownloadStatusFailReason reason, final String url) {
        postToMain(() -> {
            for (OnFileDownloadStatusListener listener : STATUS_LISTENERS) {
                listener.onFileDownloadStatusFailed(url, info, reason);
            }
            if (info != null) {
                for (OnDownloadFileChangeListener listener : CHANGE_LISTENERS) {
                    listener.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.DOWNLOAD_STATUS);
                }
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
