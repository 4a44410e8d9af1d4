/*
 * A mutable holder for three new-message flags covering the inbox, my and team lists;
 * FragmentPager reads only the my and team flags.
 */
package com.fensanix.agentapp.app.ui;

public class NewMessagesModel {
	boolean hasInboxNew;
	public boolean isHasInboxNew() {
		return hasInboxNew;
	}

	public void setHasInboxNew(boolean hasInboxNew) {
		this.hasInboxNew = hasInboxNew;
	}

	public boolean isHasMyNew() {
		return hasMyNew;
	}

	public void setHasMyNew(boolean hasMyNew) {
		this.hasMyNew = hasMyNew;
	}

	public boolean isHasTeamNew() {
		return hasTeamNew;
	}

	public void setHasTeamNew(boolean hasTeamNew) {
		this.hasTeamNew = hasTeamNew;
	}

	boolean hasMyNew;
	boolean hasTeamNew;
}
