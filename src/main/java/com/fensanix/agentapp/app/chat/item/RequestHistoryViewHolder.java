/*
 * Shows a button that asks for earlier chat history. A tap swaps the button for a loader and
 * passes the message to the action listener, and every bind(ItemMessage) restores the button.
 */
package com.fensanix.agentapp.app.chat.item;

import android.view.View;

import com.fensanix.agentapp.app.chat.ChatViewHolder;
import com.fensanix.agentapp.app.chat.ItemMessage;
import com.fensanix.agentapp.app.databinding.ItemChatRequestHistoryBinding;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public class RequestHistoryViewHolder extends ChatViewHolder {

	private ItemChatRequestHistoryBinding mBinding;

	public RequestHistoryViewHolder(View view) {
		super(view);
		mBinding = ItemChatRequestHistoryBinding.bind(view);
		mBinding.getHistory.setOnClickListener(v -> {
			if (actionListener != null) {
				// INVISIBLE rather than GONE keeps the button's space in the layout while the
				// loader shows.
				mBinding.getHistory.setVisibility(View.INVISIBLE);
				mBinding.loader.setVisibility(View.VISIBLE);
				actionListener.onItemClicked(message);
			}
		});
	}

	@Override
	protected void bind(ChatMessage message) {
		//no data
	}

	@Override
	public void bind(ItemMessage message) {
		// Holders are recycled, so the reset below is needed: a row reused after a tap would
		// otherwise still show the loader.
		this.message = message;
		if (mBinding != null) {
			mBinding.getHistory.setVisibility(View.VISIBLE);
			mBinding.loader.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttached() {
		// no data
	}

}
