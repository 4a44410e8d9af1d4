/*
 * Read-only view of a selected file: its reason, optional payload, media file and start time.
 */
package com.fensanix.agentapp.app.fileupload;

public interface IFileData {

    FileSelectReason getReason();

    Integer getPayload();

    JivoMediaFile getMediaFile();

    long getTimeStarted();

}
