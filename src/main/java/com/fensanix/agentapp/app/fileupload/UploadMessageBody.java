/*
 * A message body that carries an upload's data, so an upload can go wherever a
 * MessageModel.MessageBody is expected; the reference is stored as given.
 */
package com.fensanix.agentapp.app.fileupload;

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public class UploadMessageBody extends MessageModel.MessageBody {
    private IUploadFileData iUploadFileData;

    public UploadMessageBody(IUploadFileData iUploadFileData) {
        this.iUploadFileData = iUploadFileData;
    }

    public IUploadFileData getUploadFileData() {
        return iUploadFileData;
    }
}
