/*
 * Tracks which main tab to show. UNDETERMINED (-1) means no tab has been chosen yet, and reset()
 * returns to it.
 */
package com.fensanix.agentapp.app.navigation;

import com.fensanix.agentapp.app.interfaces.model.client.IChatData;

public interface INavigationProvider {
	int UNDETERMINED = -1;

	void setLastChat(IChatData value);

	void setTasksTab();

	int getTab();

	void reset();
}
