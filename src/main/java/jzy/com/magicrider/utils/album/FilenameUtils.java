/*
 * Pulls the extension off a file path string, accepting either slash as the separator.
 */
package jzy.com.magicrider.utils.album;

/**
 * 类的作用：文件名工具
 */
public class FilenameUtils {

    /** 文件扩展名（不含点），如 /a/b/head.jpg → jpg；没有扩展名时返回空串 */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int dot = filename.lastIndexOf('.');
        int separator = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
        // Returns empty when the only dot is in a folder name. For example, in /a.b/file the dot
        // is at 2 and the separator at 4. It also returns empty when there is no dot at all (-1).
        if (dot <= separator) {
            return "";
        }
        return filename.substring(dot + 1);
    }
}
