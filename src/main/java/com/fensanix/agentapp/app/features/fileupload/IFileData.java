/*
 * Read-only view of a file selection, implemented by FileSelectedData.
 */
package com.fensanix.agentapp.app.features.fileupload;

public interface IFileData {
    FileSelectReason getReason();

    Integer getPayload();

    JivoMediaFile getMediaFile();

    long getTimeStarted();
}
