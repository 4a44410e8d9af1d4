/*
 * Pairs one of the three pick targets with the holder data passed along; FilePickerDialogActivity
 * switches on the type and hands the holder only to the camera branch.
 */
package com.fensanix.agentapp.app.fileupload.filepicker;

public class FilePickType {

    public static final int CAMERA = 0;
    public static final int IMAGE = 1;
    public static final int DOCUMENT = 2;

    int type;
    FilePickerResolver.LastDataHolder uriPath;

    public FilePickType(final int type, final FilePickerResolver.LastDataHolder uriPath) {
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
