// Stands in for NoNonsense-FilePicker's FilePickerFragment (com.nononsenseapps.filepicker, not served
// for AndroidX): the file picker over the device's file system, directories first, then by name.
package com.nononsenseapps.filepicker;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilePickerFragment extends AbstractFilePickerFragment<File> {

    @Override
    protected boolean isDir(File path) {
        return path.isDirectory();
    }

    @Override
    protected String getName(File path) {
        return path.getName();
    }

    @Override
    protected File getParent(File path) {
        File parent = path.getParentFile();
        return parent != null ? parent : path;
    }

    @Override
    protected File getPath(String path) {
        return new File(path);
    }

    @Override
    protected File getRoot() {
        return new File("/");
    }

    @Override
    protected Uri toUri(File path) {
        return Uri.fromFile(path);
    }

    /**
     * An unreadable directory lists as empty.
     */
    @Override
    protected List<File> listFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        List<File> result = new ArrayList<>(Arrays.asList(files));
        Collections.sort(result, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        return result;
    }
}
