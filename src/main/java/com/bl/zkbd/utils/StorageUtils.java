package com.bl.zkbd.utils;

import android.text.format.Formatter;

import com.bl.zkbd.BLApplication;

/**
 * Size of the storage that holds the app's files (downloads included).
 */
public class StorageUtils {

    public static long getTotalSize() {
        return BLApplication.getContext().getFilesDir().getTotalSpace();
    }

    public static long getAvailableSize() {
        return BLApplication.getContext().getFilesDir().getUsableSpace();
    }

    public static long toMegabytes(long bytes) {
        return bytes / (1024 * 1024);
    }

    /** A readable size such as "12.34 GB", rounded shorter when shortForm is set. */
    public static String formatSize(long bytes, boolean shortForm) {
        return shortForm ? Formatter.formatShortFileSize(BLApplication.getContext(), bytes)
                : Formatter.formatFileSize(BLApplication.getContext(), bytes);
    }
}
