/*
 * Pager presenter; FragmentPager calls updateNewMessage whenever the chat list changes.
 */
package com.fensanix.agentapp.app.ui;

import com.fensanix.agentapp.app.ui.pages.BasePresenter;

interface IPagerPresenter extends BasePresenter {
	void updateNewMessage();
}
