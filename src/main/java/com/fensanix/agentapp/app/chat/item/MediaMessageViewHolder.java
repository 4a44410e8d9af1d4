/*
 * An abstract row for media messages, with an icon, name, size and action text. bind either draws
 * a deleted placeholder, hiding the icon, size and action, or sets the icon from the subclass and
 * formats the name block from the message media. Subclasses supply the icon through getLogoRes and
 * may extend formatName. formatName reads the holder's current message to choose colours and
 * fallback text.
 */
package com.fensanix.agentapp.app.chat.item;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.util.JivoMessageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public abstract class MediaMessageViewHolder extends ChatViewHolder
{
    protected ImageView fileLogo;

    protected TextView mediaName;
    protected TextView mediaSize;
    protected TextView mediaAction;

    public MediaMessageViewHolder(View itemView)
    {
        super(itemView);
        fileLogo = itemView.findViewById(R.id.item_chat_media_logo);
        mediaName = itemView.findViewById(R.id.text);
        mediaSize = itemView.findViewById(R.id.item_chat_media_size);
        mediaAction = itemView.findViewById(R.id.item_chat_media_action);
    }

    /**
     * The drawable resource for the file icon; it is called on every bind of a message that is not
     * deleted.
     */
    protected abstract int getLogoRes();

    @Override
    protected void bind(ChatMessage message)
    {
        if (message.isDeleted())
        {
            // The placeholder spans its full length, so the whole string is both tinted with the
            // deleted colour and italic.
            SpannableString text = new SpannableString(getContext().getString(R.string.Message_Deleted));
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_deleted)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mediaName.setText(text);
            mediaName.setVisibility(View.VISIBLE);
            // time, mediaAction and mediaSize are null-checked here. formatName, by contrast,
            // needs mediaSize and mediaAction to exist.
            if (time != null)
                time.setVisibility(View.VISIBLE);

            if (mediaAction != null)
                mediaAction.setVisibility(View.GONE);

            if (mediaSize != null)
                mediaSize.setVisibility(View.GONE);

            fileLogo.setVisibility(View.GONE);
        }
        else
        {
            formatIcon();
            formatName(message.getMedia());
        }
    }

    private void formatIcon()
    {
        fileLogo.setImageResource(getLogoRes());
        fileLogo.setVisibility(View.VISIBLE);
    }

    protected void formatName(MessageModel.MessageMedia media)
    {
        int textColorId;
        // Own and agent messages take the outgoing colour with a fully opaque size. Others take
        // the incoming colour with the size at 70% opacity.
        if (message.isSelf() || JivoMessageUtils.isFromAgent(message.getMessage()))
        {
            textColorId = ContextCompat.getColor(getContext(), R.color.chat_msg_outgoing_text);
            mediaSize.setAlpha(1f);
        }
        else
        {
            textColorId = ContextCompat.getColor(getContext(), R.color.chat_msg_incoming_text);
            mediaSize.setAlpha(0.7f);
        }
        mediaName.setTextColor(textColorId);
        mediaAction.setTextColor(textColorId);
        mediaSize.setTextColor(textColorId);
        mediaSize.setVisibility(View.VISIBLE);
        mediaAction.setVisibility(View.VISIBLE);
        // The underline flag is OR'd in, so the existing paint flags are kept.
        mediaAction.setPaintFlags(mediaAction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        String fileName = media.getFilename();
        // A null or empty file name falls back to the message's own text. The result then goes
        // through the minimum-length helper with 30.
        fileName = JivoStringUtils.isEmpty(fileName) ? message.getMessage().getMessage() : fileName;
        fileName = JivoStringUtils.addStringToMinimumLength(fileName, 30);
        mediaName.setText(fileName);
        Long filesize = media.getFilesize();
        // With no size known, the size text is cleared.
        if (filesize != null)
        {
            String mediaSizeStr = JivoStringUtils.formatFileSize(filesize);
            mediaSize.setText(mediaSizeStr);
        }
        else
        {
            mediaSize.setText("");
        }
    }

    @Override
    public void onAttached()
    {

    }
}
