/*
 * Source of a NewMessagesModel holding the new-message flags for the pager.
 */
package com.fensanix.agentapp.app.ui;

interface IPageInteractor {
	NewMessagesModel getNewMessages();
}
