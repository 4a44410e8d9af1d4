/*
 * Shows an email message as from, to, subject and body lines. bind lets the text-message parent
 * bind first, then fills the email fields from the message body. formatMessageColor applies the
 * parent's colors and then recolors the header lines according to who sent the message.
 */
package com.fensanix.agentapp.app.chat.item;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.ItemChatEmailBinding;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

public class EmailMessageViewHolder extends TextMessageViewHolder {
    private final ItemChatEmailBinding mBinding;

    public EmailMessageViewHolder(View itemView) {
        super(itemView);
        mBinding = ItemChatEmailBinding.bind(itemView);
    }

    @Override
    protected boolean hasReplyView() {
        return false;
    }

    @Override
    protected void bind(ChatMessage chatMessage) {
        super.bind(chatMessage);

        formatText(chatMessage.getBody());
    }

    private void formatText(MessageModel.MessageBody body) {
        Resources resources = getContext().getResources();
        // Each label gets a colon and a space; for example, a label "From" gives "From: " followed
        // by the address.
        String fromLabel = resources.getString(R.string.Message_Email_From) + ": ";
        String toLabel = resources.getString(R.string.Message_Email_To) + ": ";
        String subjectLabel = resources.getString(R.string.Message_Email_Subject) + ": ";

        mBinding.from.setText(fromLabel + body.getFrom());
        mBinding.to.setText(toLabel + body.getTo());

        // The subject line is hidden when empty, so rows without a subject leave no blank line.
        if (!TextUtils.isEmpty(body.getSubject())) {
            mBinding.subject.setText(subjectLabel + body.getSubject());
            mBinding.subject.setVisibility(View.VISIBLE);
        } else {
            mBinding.subject.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(body.getText())) {
            // Body text is trimmed of surrounding whitespace; empty text clears any content from a
            // previous bind.
            mBinding.text.setText(body.getText().trim());
        } else {
            mBinding.text.setText("");
        }
    }

    @Override
    protected void formatMessageColor() {
        super.formatMessageColor();

        final int color;
        // Own and agent messages use the theme's secondary text color, falling back to gray if the
        // attribute is missing; other messages use the medium-emphasis on-primary color.
        if (message.isSelf() || message.isFromAgent()) {
            color = MaterialColors.getColor(getContext(), android.R.attr.textColorSecondary, Color.GRAY);
        } else {
            color = ContextCompat.getColor(getContext(), R.color.jv_on_primary_medium_emphasis);
        }
        mBinding.from.setTextColor(color);
        mBinding.to.setTextColor(color);
        mBinding.subject.setTextColor(color);
    }
}
