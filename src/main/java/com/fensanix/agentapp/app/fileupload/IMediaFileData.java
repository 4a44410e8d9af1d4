/*
 * Read-only description of a media file: type code, width and height, name, size and path.
 */
package com.fensanix.agentapp.app.fileupload;

public interface IMediaFileData {

    int getMediaType();

    int getWidth();

    int getHeight();

    String getFileName();

    long getSize();

    String getFilePath();

}
