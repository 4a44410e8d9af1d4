/*
 * Builds the chat message that announces an uploaded file, hands it to the message provider for
 * the upload's chat, and then marks the upload data SUCCESS. The message kind follows
 * inject.getType(). Its text is an icon plus the file name, and its media block points at the
 * uploaded file. The file URL joins the sign URL and the upload location, so the sign and the
 * location must already be stored in the shared data, by JobReceiveNMCredentials and
 * JobUploadFileToNewMedia. The work runs on the pool and ends with onJobCompleted.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.features.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.features.fileupload.IMediaFileData;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileWritableData;
import com.fensanix.agentapp.app.interfaces.model.client.MessageSource;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.jobqueue.InjectJob;
import com.fensanix.agentapp.app.util.jobqueue.InjectionProvider;
import com.fensanix.agentapp.app.util.jobqueue.Job;
import com.fensanix.agentapp.app.util.jobqueue.JobCompleteListener;

public class JobNMSendMessageToChatServer implements InjectJob<IUploadFileWritableData> {

	private JobCompleteListener listener;

	private IUploadFileWritableData inject;

	private InjectionProvider injectionProvider;

	@Override
	public void inject(IUploadFileWritableData inject) {
		this.inject = inject;
	}

	@Override
	public void setCompleteListener(JobCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public Job construct(InjectionProvider uploader) {
		return this;
	}

	@Override
	public boolean isCompleted() {
		// Cancelled uploads and already sent messages both count as done, so a rerun does not add
		// the message a second time.
		return inject.getStatus() == FileUploadStatus.CANCEL || inject.getStatus() == FileUploadStatus.SUCCESS;
	}

	@Override
	public void setInjectionProvider(InjectionProvider uploader) {
		this.injectionProvider = uploader;
	}

	@Override
	public void execute() {
		IPoolManager poolManager = injectionProvider.getComponent(IPoolManager.class);
		poolManager.execute(() -> {

			MessageModel m;

			// 1 - comment, 2 - email, 4 - whatsapp, otherwise a regular chat message
			switch (inject.getType()) {
				case 1:
					Herald.announce(Announcement.COMMENT_SENT);
					m = MessageModel.comment(getMediaText(), inject.getChatId(), inject.getClientId());
					break;
				case 2:
					m = MessageModel.email(getMediaText(), inject.getChatId(), inject.getClientId(), inject.getFrom(), inject.getTo());
					break;
				case 4:
					m = MessageModel.whatsapp(getMediaText(), inject.getChatId(), inject.getClientId(), inject.getFrom(), inject.getTo());
					break;
				default:
					m = new MessageModel(getMediaText(), inject.getChatId());
					break;
			}
			// All message kinds then get the same sender fields, media block and other-agent flag.
			m.from = MessageSource.AGENT.getType();
			m.from_id = JivoApplication.getAgentId();
			m.media = getMedia();
			m.setToOtherAgent(inject.isToOtherAgent());
			injectionProvider.getComponent(IMessageProvider.class).addChatNewMessage(m, inject.getChatId());
			// JobUploadMedia.isCompleted checks for SUCCESS, so setting it here marks the whole
			// upload chain as finished.
			inject.setStatus(FileUploadStatus.SUCCESS);
			listener.onJobCompleted(this);
		});
	}

	private MessageModel.MessageMedia getMedia() {
		MessageModel.MessageMedia m = new MessageModel.MessageMedia();
		IMediaFileData mediaFileMeta = inject.getMediaFile();
		// The two parts are joined with no separator, so any slash has to come from the sign URL
		// or the location.
		String fullPath = inject.getSign().getUrl() + inject.getMediaUploadLocation();

		m.file_size = mediaFileMeta.getSize();

		// The media type chooses the type string and extra fields: 4 is voice with a duration, 1
		// is photo with dimensions and a thumbnail, 2 is audio, 3 is video, and anything else is a
		// document.
		switch (inject.getMediaFile().getMediaType()) {
			case 4:
				m.duration = inject.getMediaFile().getDuration();
				m.setType("voice");
				break;
			case 1:
				m.height = mediaFileMeta.getHeight();
				m.width = mediaFileMeta.getWidth();
				// Only photos get a thumbnail, which is the file URL with a query asking for a
				// 200-wide thumb.
				m.thumb = fullPath + "?thumb&width=200";
				m.setType("photo");
				break;
			case 2:
				m.setType("audio");
				break;
			case 3:
				m.setType("video");
				break;
			default:
				m.setType("document");
				break;
		}
		m.file = fullPath;
		// Both name fields take the original media file name, not the local copy's name, which may
		// carry a counter such as (1) added by JobCopyFile.
		m.name = inject.getMediaFile().getFileName();
		m.file_name = inject.getMediaFile().getFileName();
		m.mime_type = inject.getMediaFile().getMimeType();

		return m;
	}

	private String getMediaText() {
		String icon;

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
			case 4:
				icon = "\uD83D\uDCE2";
				break;
			default:
				icon = "\uD83D\uDCC4";
				break;
		}
		// Example: a media type 1 file named a.jpg gives the type 1 icon, a space, then a.jpg.
		return icon + " " + inject.getMediaFile().getFileName();
	}

	@Override
	public void terminate() {

	}
}
