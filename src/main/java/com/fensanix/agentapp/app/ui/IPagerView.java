/*
 * Implemented by FragmentPager, which applies the model's my and team flags to the bar badges.
 */
package com.fensanix.agentapp.app.ui;

interface IPagerView {
	void showNewMessage(NewMessagesModel model);
}
