package com.fensanix.agentapp.app.features.fileupload;

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

/**
 * Specific message body which is used to show upload file message in the chat.
 */
public class UploadMessageBody extends MessageModel.MessageBody {

    /**
     * Holds a reference to the upload data, not a copy, so readers see later status and progress.
     */
    private IUploadFileData iUploadFileData;

    public UploadMessageBody(IUploadFileData iUploadFileData) {

        this.iUploadFileData = iUploadFileData;
    }

    public IUploadFileData getUploadFileData() {
        return iUploadFileData;
    }
}
