/*
 * Renders a chat row for a file being uploaded, with an icon, the file name, a status line and an
 * action link. A full bind sets the icon, reads the upload data from the message body and formats
 * the text. bindPartial lets an adapter refresh only the text from an upload-data payload, without
 * a full rebind. Both paths end in formatName, which also reads the holder's current message to
 * pick colors, so a partial refresh relies on that message still being the one shown.
 */
package com.fensanix.agentapp.app.chat.item;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.message.IPartialBinder;
import com.fensanix.agentapp.app.features.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.features.fileupload.IMediaFileData;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileData;
import com.fensanix.agentapp.app.features.fileupload.UploadMessageBody;
import com.fensanix.agentapp.app.features.fileupload.job.ApiError;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.util.JivoMessageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class UploadMediaMessageViewHolder extends ChatViewHolder implements IPartialBinder {

    ImageView fileLogo;
    TextView mediaName;
    TextView mediaSize;
    TextView mediaAction;

    public UploadMediaMessageViewHolder(View itemView) {
        super(itemView);

        fileLogo = itemView.findViewById(R.id.item_chat_media_logo);
        mediaName = itemView.findViewById(R.id.text);
        mediaSize = itemView.findViewById(R.id.item_chat_media_size);
        mediaAction = itemView.findViewById(R.id.item_chat_media_action);
    }

    @Override
    protected void bind(ChatMessage message) {
        formatIcon();
        IUploadFileData media = message.getBody(UploadMessageBody.class).getUploadFileData();
        formatName(media);
    }

    protected void formatName(IUploadFileData uploadFile){
        int color;
        // Messages sent by this user or by an agent use the outgoing text color and a fully opaque
        // size line. All others use the incoming color and dim the size line to 70 percent
        // opacity.
        if (message.isSelf() || JivoMessageUtils.isFromAgent(message.getMessage())) {
            color = ContextCompat.getColor(getContext(), R.color.chat_msg_outgoing_text);
            mediaSize.setAlpha(1f);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.chat_msg_incoming_text);
            mediaSize.setAlpha(0.7f);
        }

        mediaName.setTextColor(color);
        mediaAction.setTextColor(color);
        mediaSize.setTextColor(color);
        // The underline flag is ORed into the existing paint flags so that the other flags stay
        // set, and repeated binds leave it set.
        mediaAction.setPaintFlags(mediaAction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        IMediaFileData file = uploadFile.getMediaFile();
        // The name is padded to at least 30 characters by the string utility, which is why the
        // malware message below trims it again.
        String fullName = JivoStringUtils.addStringToMinimumLength(file.getFileName(), 30);
        mediaName.setText(fullName);

        // The status picks the size-line text and the action label. An ERROR caused by an ApiError
        // shows the disabled-feature string, and other ERRORs show the upload-error string, both
        // with no action. Network errors offer a retry, a virus hit shows a warning, and any other
        // status shows progress with a cancel action.
        if (uploadFile.getStatus() == FileUploadStatus.ERROR) {
            if (uploadFile.getError() instanceof ApiError){
                mediaSize.setText(R.string.Me_DisabledFeature_Common);
            } else {
                mediaSize.setText(R.string.Media_Uploading_UploadingError);
            }
            mediaAction.setText("");
        } else if (uploadFile.getStatus() == FileUploadStatus.ERROR_NETWORK) {
            mediaSize.setText(R.string.Media_Uploading_UploadingError);
            mediaAction.setText(R.string.Common_TryAgain);
        } else if (uploadFile.getStatus() == FileUploadStatus.ERROR_VIRUS) {
            mediaSize.setText(getContext().getString(R.string.Chat_Media_MalwareWarning, fullName.trim()));
            mediaAction.setText("");
        } else if (uploadFile.getStatus() == FileUploadStatus.CANCEL){
            // CANCEL clears only the action, so the size line keeps whatever text it held from the
            // previous bind.
            mediaAction.setText("");
        } else{
            // The uploaded amount is divided by the file size in float, multiplied by 100 and
            // rounded. For example, 512 of 2048 gives 25, shown as "25% " followed by the
            // uploading label.
            int progress = Math.round((float) uploadFile.getProgress() / file.getSize() * 100);
            mediaSize.setText(progress + "% " + getContext().getString(R.string.Chat_System_Media_Uploading));
            mediaAction.setText(R.string.Common_Cancel);
        }
        // Visibility is set after the branch so that a recycled row that was hidden for a virus
        // hit becomes visible again for any other status.
        mediaAction.setVisibility(uploadFile.getStatus() == FileUploadStatus.ERROR_VIRUS ? View.GONE : View.VISIBLE);
    }

    private void formatIcon() {
        fileLogo.setImageResource(getLogoRes());
    }

    /**
     * Subclasses can override this to show a different file icon; the default is the self file
     * drawable.
     */
    protected int getLogoRes() {
        return R.drawable.ic_file_self;
    }

    @Override
    public void bindPartial(Object payload) {
        // Payloads of any other type are ignored, which leaves the row unchanged.
        if (!(payload instanceof IUploadFileData)) return;

        formatName((IUploadFileData) payload);
    }

    @Override
    public void onAttached() {
    }
}
