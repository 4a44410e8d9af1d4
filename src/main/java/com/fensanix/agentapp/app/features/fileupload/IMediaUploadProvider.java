package com.fensanix.agentapp.app.features.fileupload;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Contract for the per-chat upload queue that MediaUploadProvider implements. Callers enqueue
 * files, read a copied list or a LiveData stream of a chat's records, cancel or retry one record
 * by its id, and keep at most one draft selection per chat, where a null draft clears it.
 */
public interface IMediaUploadProvider {
    void uploadFile(int chatId, int clientId, boolean isToAgent, int originalType, JivoMediaFile mediaFile, String from, String to);

    void uploadVoiceFile(int chatId, int clientId, int originalType, JivoMediaFile mediaFile);

    List<IUploadFileData> getChatUploadFileList(int chatId);

    LiveData<MediaUploadProvider.ChatFileUpload> getChatUploadEvent(int chatId);

    void cancelUpload(int chatId, String uploadId);

    void retryUpload(int chatId, String uploadId);

    void informExternalChange(int chatId, String uploadId);

    IFileData getDraftFile(int chatId);

    void saveDraftFile(int chatId, IFileData value);
}
