/*
 * Posts the finished upload into its chat as an agent message. The MessageModel's text is a
 * per-type icon plus the file name, and its media block carries the uploaded file's URL, size,
 * names and MIME type. It reads remote data, the local path and, for photos, thumbnail remote
 * data, so the upload steps must have filled these first. On a pool thread it hands the message to
 * the message provider, marks the upload SUCCESS and reports completion.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.fileupload.IMediaFileData;
import com.fensanix.agentapp.app.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.interfaces.model.client.MessageSource;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

public class JobSendMessageToChatServer implements InjectJob<IUploadFileWritableData> {

    private InjectionProvider injectionProvider;
    private JobCompleteListener listener;
    private IUploadFileWritableData inject;

    @Override
    public void inject(IUploadFileWritableData data) {
        inject = data;
    }

    @Override
    public void setCompleteListener(JobCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCompleted() {
        // SUCCESS is set by this job's own execute, so after one run the step reports done; a
        // cancelled upload also counts as done.
        return inject.getStatus() == FileUploadStatus.CANCEL || inject.getStatus() == FileUploadStatus.SUCCESS;
    }

    @Override
    public void setInjectionProvider(InjectionProvider injectionProvider) {
        this.injectionProvider = injectionProvider;
    }

    @Override
    public void execute() {
        IPoolManager poolManager = injectionProvider.getComponent(IPoolManager.class);
        poolManager.execute(() -> {
            // Integer.valueOf throws NumberFormatException if the chat id is not numeric.
            MessageModel messageModel = new MessageModel(getMediaText(), Integer.valueOf(inject.getChatId()));
            messageModel.from = MessageSource.AGENT.getType();
            messageModel.from_id = JivoApplication.getAgentId();
            messageModel.media = getMedia();

            injectionProvider.getComponent(IMessageProvider.class).addChatMessage(messageModel, inject.getChatId());
            // Set after the message is handed over, so isCompleted turns true only once
            // addChatMessage has returned.
            inject.setStatus(FileUploadStatus.SUCCESS);
            listener.onJobCompleted(this);
        });
    }

    // media type: 1 - photo, 2 - audio, 3 - video, otherwise document
    private MessageModel.MessageMedia getMedia() {
        MessageModel.MessageMedia messageMedia = new MessageModel.MessageMedia();
        IMediaFileData mediaFile = inject.getMediaFile();
        messageMedia.file_size = mediaFile.getSize();
        // Only type 1 fills height, width and thumbnail URL; types 2 and 3 and every other value
        // set just the type string.
        switch (inject.getMediaFile().getMediaType()) {
            case 1:
                messageMedia.height = mediaFile.getHeight();
                messageMedia.width = mediaFile.getWidth();
                // Requires thumbnail remote data, which comes from the thumbnail upload chain.
                messageMedia.thumb = inject.getThumbnailRemoteData().getUrl();
                messageMedia.type = "photo";
                break;
            case 2:
                messageMedia.type = "audio";
                break;
            case 3:
                messageMedia.type = "video";
                break;
            default:
                messageMedia.type = "document";
                break;
        }
        messageMedia.file = inject.getRemoteData().getUrl();
        messageMedia.name = inject.getMediaFile().getFileName();
        messageMedia.file_name = inject.getMediaFile().getFileName();
        // The MIME type is looked up from the local copy's path, not from the remote file.
        messageMedia.mime_type = JivoFileUtils.getMimeType(inject.getLocalPath()).toString();
        // Parameters after the first ";" are dropped, so "text/plain; charset=utf-8" becomes
        // "text/plain".
        if(messageMedia.mime_type.contains(";")){
            messageMedia.mime_type = messageMedia.mime_type.substring(0, messageMedia.mime_type.indexOf(";"));
        }
        return messageMedia;
    }

    private String getMediaText() {
        String icon;
        // Uses the same type codes as getMedia, including the default branch.
        switch (inject.getMediaFile().getMediaType()) {
            case 1:
                icon = "\uD83D\uDCF8";
                break;
            case 2:
                icon = "\uD83D\uDD09";
                break;
            case 3:
                icon = "\uD83D\uDCFD";
                break;
            default:
                icon = "\uD83D\uDCC4";
                break;
        }
        // Example: for type 2 and "memo.m4a" the text is the type-2 icon, a space, then
        // "memo.m4a".
        return icon + " " + inject.getMediaFile().getFileName();
    }

    @Override
    public Job construct(InjectionProvider injectionProvider) {
        return this;
    }

    @Override
    public void terminate() {
    /*nothing*/
    }
}
