/*
 * Shows an order form message. The subject and text come from the message body. The phone, email
 * and call button come from the item's user when that user is a client. The item-level bind fills
 * the contact fields and then calls the base bind. Long presses on the root or the text view go to
 * the action listener unless the message is deleted.
 */
package com.fensanix.agentapp.app.chat.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.telephony.CallActivity;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import javax.annotation.Nullable;

public class MessageOrderViewHolder extends ChatViewHolder implements View.OnLongClickListener
{
    public TextView titleText;
    public TextView phoneText;
    public TextView emailText;
    public TextView subjectText;
    public TextView messageText;
    public TextView callBtn;

    public MessageOrderViewHolder(View itemView)
    {
        super(itemView);
        this.titleText = itemView.findViewById(R.id.title);
        this.phoneText = itemView.findViewById(R.id.phone);
        this.emailText = itemView.findViewById(R.id.email);
        this.subjectText = itemView.findViewById(R.id.subject);
        this.messageText = itemView.findViewById(R.id.text);
        this.callBtn = itemView.findViewById(R.id.call);

        root.setOnLongClickListener(this);
        messageText.setOnLongClickListener(this);
    }

    @Override
    public void bind(ItemMessage message)
    {
        // Phone, email and the call button come from the item's user when it is a client, and are
        // cleared otherwise.
        Object user = message.getUser();
        if (user instanceof client)
        {
            client client = (client) user;
            initPhoneText(client.getPhone());
            initEmailText(client.getEmail());
            initCallBtn(client.getPhone());
        }
        else
        {
            initPhoneText(null);
            initEmailText(null);
            initCallBtn(null);
        }
        super.bind(message);
    }

    @Override
    protected void bind(ChatMessage message)
    {
        MessageModel.MessageBody body = message.getBody();
        if (body != null)
        {
            this.messageText.setText(body.getText());
            initSubjectText(body.getSubject());
        }
        else
        {
            // A missing body shows a dash both as the text and as the subject placeholder's
            // argument.
            this.messageText.setText("-");
            initSubjectText("-");
        }
    }

    @Override
    public void onAttached()
    {

    }

    private void initSubjectText(String subject)
    {
        // The subject is always shown, wrapped in the theme placeholder string.
        this.subjectText.setText(getContext().getString(R.string.Chat_Order_Placeholder_Theme, subject));
    }

    private void initPhoneText(@Nullable String phone)
    {
        // A null or empty phone hides the field; otherwise the number goes through the string
        // utility's phone formatting.
        if (phone != null && !phone.isEmpty())
        {
            this.phoneText.setText(JivoStringUtils.formatPhoneNumber(phone));
            this.phoneText.setVisibility(View.VISIBLE);
        }
        else
            this.phoneText.setVisibility(View.GONE);
    }

    private void initEmailText(@Nullable String email)
    {
        // Same rule as the phone: an absent or empty email hides the field.
        if (email != null && !email.isEmpty())
        {
            this.emailText.setText(email);
            this.emailText.setVisibility(View.VISIBLE);
        }
        else
            this.emailText.setVisibility(View.GONE);
    }

    private void initCallBtn(@Nullable String phone)
    {
        // The listener captures the phone at bind time and is replaced on every bind. With a
        // phone, a tap goes to the action listener. Without one, it starts the call screen with no
        // extras.
        callBtn.setOnClickListener(v ->
        {
            if (phone != null && !phone.isEmpty())
                actionListener.onCallClicked(phone);
            else
            {
                Intent intent = new Intent(getContext(), CallActivity.class);
                getContext().startActivity(intent);
            }
        });

    }

    /**
     * Message colour, status and side formatting are turned off for this row.
     */
    @Override
    protected void formatMessageColor()
    {

    }

    @Override
    protected void formatStatus()
    {

    }

    @Override
    public void formatSide()
    {

    }

    @Override
    public boolean onLongClick(View view)
    {
        // A deleted message consumes the long press without calling the listener, and so does a
        // missing listener.
        if (this.message.getMessage().isDeleted())
            return true;

        if (actionListener != null)
            return actionListener.onItemLongClicked(this.message);
        else
            return true;
    }
}
