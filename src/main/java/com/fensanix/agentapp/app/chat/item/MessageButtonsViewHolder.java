/*
 * Shows a bot-style message with its text and one chip per keyboard button in the body. bind
 * chooses the text and renders it through the shared Markwon instance when the message is
 * markdown. It then rebuilds the chips from scratch and disables the frame, so the chips are for
 * display only.
 */
package com.fensanix.agentapp.app.chat.item;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

import java.util.List;

import io.noties.markwon.Markwon;

public class MessageButtonsViewHolder extends ChatViewHolder
{
    public TextView messageText;

    public ChipGroup buttonsLayout;

    private final Markwon mMarkwon;
    /**
     * A 4dp corner radius is converted to pixels once per holder. As a field initializer it runs
     * after the super constructor, which getContext relies on.
     */
    private float mCornerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());

    public MessageButtonsViewHolder(View itemView, Markwon markwon)
    {
        super(itemView);
        messageText = itemView.findViewById(R.id.text);
        buttonsLayout = itemView.findViewById(R.id.buttons);
        mMarkwon = markwon;
    }

    @Override
    protected void bind(ChatMessage message)
    {
        String text = message.getBody().getTitle();
        // The text falls back from the body title to the body text, then to the message text. For
        // example, an empty title with body text "Pick one" shows "Pick one".
        if (TextUtils.isEmpty(text))
        {
            text = message.getBody().getText();
            if (TextUtils.isEmpty(text))
                text = message.getText();
        }

        if (message.isMarkdown())
            messageText.setText(mMarkwon.toMarkdown(text));
        else
            messageText.setText(text);

        // Old chips are removed first, so a holder that is bound again does not pile up buttons.
        buttonsLayout.removeAllViewsInLayout();

        List<MessageModel.Button> keyboard = message.getBody().getKeyboard();
        for (MessageModel.Button button : keyboard)
        {
            Chip buttonView = obtainButton();
            buttonView.setText(button.text);
            buttonsLayout.addView(buttonView);
        }

        if (frame != null)
            frame.setEnabled(false);
    }

    private Chip obtainButton()
    {
        Chip button = new Chip(getContext());
        // Chips are not clickable and do not mirror the parent's pressed state.
        button.setClickable(false);
        button.setTextIsSelectable(false);
        button.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(mCornerSize).build());
        button.setDuplicateParentStateEnabled(false);
        button.setChipBackgroundColorResource(R.color.bot_button_background);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.bot_button_text));

        return button;
    }

    @Override
    public void onAttached()
    {
    }

    @Override
    public void formatSide()
    {
    }
}
