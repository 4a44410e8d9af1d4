/*
 * Event value telling the picker activity which picker to open (CAMERA, IMAGE or DOCUMENT),
 * together with the holder a camera result is later resolved against, which is null for the other
 * two.
 */
package com.fensanix.agentapp.app.features.fileupload.filepicker;

public class FilePickType {
    public static final int CAMERA = 0;
    public static final int IMAGE = 1;
    public static final int DOCUMENT = 2;
    int type;
    FilePickerResolver.LastDataHolder uriPath;

    public FilePickType(int type, FilePickerResolver.LastDataHolder uriPath) {
        this.type = type;
        this.uriPath = uriPath;
    }

    public int getType() {
        return type;
    }

    public FilePickerResolver.LastDataHolder getUriPath() {
        return uriPath;
    }
}
