/*
 * Holds a selected media file and the reason attached to it. It also carries an optional payload,
 * which stays null until setPayload adds it, and its construction time in milliseconds, which
 * getTimeStarted returns.
 */
package com.fensanix.agentapp.app.fileupload;

public class FileSelectedData implements IFileData {

    private FileSelectReason reason;
    private JivoMediaFile mediaFile;
    private long timeInited;
    private Integer payload;

    public FileSelectedData(FileSelectReason reason, JivoMediaFile mediaFile) {
        this.reason = reason;
        this.mediaFile = mediaFile;
        this.timeInited = System.currentTimeMillis();
    }

    public void setPayload(Integer payload) {
        this.payload = payload;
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
