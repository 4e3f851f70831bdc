/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up both trees with the recursive getFolderSize and formats the byte total with getFormatSize.
 * clearAllCache runs the recursive deleteDir on both, which removes their contents but keeps the
 * two directories.
 */
package com.brilanex.Tools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理：内部缓存和外部缓存目录
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() can return null when external storage is unavailable;
        // getFolderSize then counts it as 0.
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles() returns null on an I/O error or a non-directory, and that case is skipped.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                // Children are emptied before deletion because File.delete fails on a non-empty
                // directory; its boolean result is not checked.
                child.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 0 字节为 "0KB"，不足 1MB 以 KB 显示，其余以 MB、GB 显示，保留两位小数
     */
    private static String getFormatSize(double size) {
        if (size == 0) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB"};
        // Bytes go straight to KB, so 1,572,864 bytes becomes 1536 KB and then 1.5 MB, printed as
        // "1.50MB". GB is the last unit, so 2048 GB stays "2048.00GB".
        double value = size / 1024;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value = value / 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
