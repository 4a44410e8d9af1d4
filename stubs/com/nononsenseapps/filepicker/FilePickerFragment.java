// Stand-in for the file picker library's fragment over the local file system
// (com.nononsenseapps.filepicker.FilePickerFragment): folders first, then files, each by name.
package com.nononsenseapps.filepicker;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FilePickerFragment extends AbstractFilePickerFragment<File> {

    @Override
    protected File getPath(String path) {
        return new File(path);
    }

    @Override
    protected File getRoot() {
        return new File("/");
    }

    @Override
    protected File getParent(File from) {
        File parent = from.getParentFile();
        return parent != null ? parent : from;
    }

    @Override
    protected boolean isDir(File path) {
        return path.isDirectory();
    }

    @Override
    protected String getName(File path) {
        return path.getName();
    }

    @Override
    protected Uri toUri(File path) {
        return Uri.fromFile(path);
    }

    @Override
    protected List<File> listFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return new ArrayList<>(Arrays.asList(files));
    }
}
