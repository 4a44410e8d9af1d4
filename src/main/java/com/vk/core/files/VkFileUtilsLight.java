package com.vk.core.files;

import android.text.TextUtils;

import java.io.File;

public class VkFileUtilsLight {
    public static boolean deleteFile(final String path) {
        // Null or empty paths return false without touching the file system.
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static void doubleTryDeleteFile(File f) {
        // Retries once; the second attempt's result is discarded.
        if (!deleteFile(f)) {
            deleteFile(f);
        }
    }

    public static boolean isExistAndHasLength(File f) {
        // Files shorter than 4 bytes are treated as having no content.
        return f.isFile() && f.length() >= 4;
    }

    /**
     * Deletes a subdirectory and its contents.
     *
     * @param file filename of the subdirectory to delete
     * @return true if the subdirectory has been successfully deleted
     */
    private static boolean deleteDirectoryRecursively(File file) {
        if (file.exists()) {
            final File[] files = file.listFiles();
            if (files != null) {
                // Remove children (files and directories)
                for (File child : files) {
                    if (child.isDirectory()) {
                        // Child failures are ignored here; any leftover child makes the final
                        // delete of this directory fail.
                        deleteDirectoryRecursively(child);  // recursive delete
                    } else {
                        child.delete(); // delete child file
                    }
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(final File f) {
        // Null and missing files both return false, the same as a failed delete.
        if (f == null || !f.exists()) return false;
        if (f.isDirectory()) {
            return deleteDirectoryRecursively(f);
        }
        return f.delete();
    }
}
