/*
 * Per-chat upload contract. It lets callers queue a file, get a snapshot of a chat's uploads and
 * observe change events. Items can be cancelled or retried by id, outside changes can be
 * announced, and one draft file is kept per chat.
 */
package com.fensanix.agentapp.app.fileupload;

import android.arch.lifecycle.LiveData;

import java.util.List;

public interface IMediaUploadProvider {

    void uploadFile(int chatId, JivoMediaFile file);

    List<IUploadFileData> getChatUploadFileList(int chatId);

    LiveData<MediaUploadProvider.ChatFileUpload> getChatUploadEvent(int chatId);

    void cancelUpload(int chatId, String id);

    void retryUpload(int chatId, String id);

    void informExternalChange(int chatId, String id);

    IFileData getDraftFile(int chatId);

    void saveDraftFile(int chatId, IFileData data);
}
