package com.fensanix.agentapp.app.ui;

import com.fensanix.agentapp.app.core.NewMessageEvent;
import com.fensanix.agentapp.app.multidevices.ReadMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the pager's new-message marks in step with the unread counters: on resume, and whenever a
 * message arrives or chats are read (it is registered on the event bus while the pager is started).
 */
class PagerPresenter implements IPagerPresenter {
	private final IPagerView view;
	private final IPageInteractor interactor = new PageInteractor();

	PagerPresenter(IPagerView view) {
		this.view = view;
	}

	@Override
	public void updateNewMessage() {
		view.showNewMessage(interactor.getNewMessages());
	}

	@Override
	public void onResume() {
		updateNewMessage();
	}

	@Override
	public void onPause() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewMessage(NewMessageEvent event) {
		updateNewMessage();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessagesRead(ReadMessage event) {
		updateNewMessage();
	}
}
