/*
 * Settings row that lets the user pick the chat text size with a tick seek bar and previews the
 * choice on two sample chat bubbles. Binding reads the stored integer, puts the bar at that value,
 * inflates the two preview bubbles and binds sample messages to them. Each seek event stores the
 * new value and rebinds both bubbles. The sample messages read their text size from the bar, so
 * the bar field must be assigned before any message is built.
 */
package com.fensanix.agentapp.app.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.chat.clientinfo.StubClient;
import com.fensanix.agentapp.app.chat.clientinfo.StubUser;
import com.fensanix.agentapp.app.chat.item.TextMessageViewHolder;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Custom preference for setting chat font size
 */

public class ChatSizePreference extends Preference {

    /**
     * Assigned on each bind; both message builders read the current size from it, so it must be
     * set before they run.
     */
    TickSeekBar seekBar;
    /**
     * Preview holders, recreated on each bind around the inflated stub views; the seek listener
     * rebinds them with fresh messages.
     */
    TextMessageViewHolder messageClient;
    TextMessageViewHolder messageSelf;

    public ChatSizePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ChatSizePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChatSizePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSizePreference(Context context) {
        this(context, null);
    }

    private void init() {
        // The layout must contain the seek bar and both preview stubs that onBindViewHolder looks
        // up by id.
        setLayoutResource(R.layout.preference_chatsize);
        setPersistent(true);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Falls back to 0 when no size has been stored yet.
        int initialValue = getPersistedInt(0);

        seekBar = (TickSeekBar) holder.findViewById(R.id.chatsize_seekbar);
        seekBar.setProgress(initialValue);
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Stores on every seek step, not only on release, so the saved size always matches
                // what the preview shows.
                persistInt(seekBar.getProgress());
                messageClient.bind(getClientMessage());
                messageSelf.bind(getSelfMessage());
                // Set after each bind so the client preview ends with its avatar shown, whatever
                // bind chose.
                messageClient.avatar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
            }
        });

        messageClient = new TextMessageViewHolder(inflateOnce(holder, R.id.chatsize_message_client));
        messageSelf = new TextMessageViewHolder(inflateOnce(holder, R.id.chatsize_message_self));

        // The first preview uses the stored size, because seekBar already holds it and the
        // builders read it from there.
        messageSelf.bind(getSelfMessage());
        messageClient.bind(getClientMessage());
        messageClient.avatar.setVisibility(View.VISIBLE);
    }

    private View inflateOnce(PreferenceViewHolder holder, int stubId) {
        // A ViewStub can be inflated only once and then leaves the hierarchy. The inflated view is
        // therefore cached in the row's tag under the stub id and reused when the same row view is
        // bound again.
        View view = (View) holder.itemView.getTag(stubId);
        if (view == null) {
            view = ((ViewStub) holder.findViewById(stubId)).inflate();
            holder.itemView.setTag(stubId, view);
        }
        return view;
    }

    /**
     * Builds the incoming sample: not self, with name and date shown and the text size taken from
     * the bar.
     */
    private ItemMessage getClientMessage() {
        StubClient clientStub = new StubClient();
        clientStub.setId(1);
        clientStub.setName(getContext().getString(R.string.Client_Title, 1337));
        ChatMessage clientChatMessage = new ChatMessage();
        clientChatMessage.setText(getContext().getString(R.string.Preference_Appearance_Text2));
        ItemMessage clientItemMessage = new ItemMessage(clientChatMessage, clientStub);
        clientItemMessage.setIsSelf(false);
        clientItemMessage.setShowName(true);
        clientItemMessage.setShowDate(true);
        clientItemMessage.setTextSize(seekBar.getProgress());
        return clientItemMessage;
    }

    /**
     * Builds the outgoing sample: self, with name and avatar flag on, date hidden and the same
     * text size.
     */
    private ItemMessage getSelfMessage() {
        StubUser selfStub = new StubUser(2, getContext().getString(R.string.AgentList_Title));
        ChatMessage selfChatMessage = new ChatMessage();
        selfChatMessage.setText(getContext().getString(R.string.Preference_Appearance_Text1));
        ItemMessage selfItemMessage = new ItemMessage(selfChatMessage, selfStub);
        selfItemMessage.setIsSelf(true);
        selfItemMessage.setShowName(true);
        selfItemMessage.setShowDate(false);
        selfItemMessage.setShowAvatar(true);
        selfItemMessage.setTextSize(seekBar.getProgress());
        return selfItemMessage;
    }
}
