package com.fensanix.agentapp.app.ui;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.provider.IUnreadMessageProvider;

/**
 * Reads the new-message flags of the inbox, my-chats and team tabs from the unread counters.
 */
class PageInteractor implements IPageInteractor {

	@Override
	public NewMessagesModel getNewMessages() {
		IUnreadMessageProvider unread = JivoApplication.get().getProvider(IUnreadMessageProvider.class);
		NewMessagesModel model = new NewMessagesModel();
		if (unread != null) {
			model.setHasInboxNew(unread.getUnreadMessageInbox() > 0);
			model.setHasMyNew(unread.getUnreadMessageMy() > 0);
			model.setHasTeamNew(unread.getUnreadMessageTeam() > 0);
		}
		return model;
	}
}
