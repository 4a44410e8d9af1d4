/*
 * Records one file selection: the reason and media file are fixed at construction, the payload may
 * be set later, and the creation time in milliseconds is reported through getTimeStarted. As an
 * IFileData it can be kept as a chat's draft through saveDraftFile.
 */
package com.fensanix.agentapp.app.features.fileupload;

public class FileSelectedData implements IFileData {
    private FileSelectReason reason;
    private Integer payload;
    private JivoMediaFile mediaFile;
    /**
     * Taken from System.currentTimeMillis once, in the constructor.
     */
    private long timeInited;

    public FileSelectedData(FileSelectReason reason, JivoMediaFile mediaFile) {
        this.reason = reason;
        this.mediaFile = mediaFile;
        timeInited = System.currentTimeMillis();
    }

    public void setPayload(Integer valueValue) {
        this.payload = valueValue;
    }

    @Override
    public FileSelectReason getReason() {
        return reason;
    }

    @Override
    public Integer getPayload() {
        return payload;
    }

    @Override
    public JivoMediaFile getMediaFile() {
        return mediaFile;
    }

    @Override
    public long getTimeStarted() {
        return timeInited;
    }
}
