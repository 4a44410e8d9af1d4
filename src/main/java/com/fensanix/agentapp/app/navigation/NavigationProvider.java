/*
 * Keeps the main tab as a resource id. It is chosen from the type of the last opened chat, forced
 * to the tasks tab, or cleared back to UNDETERMINED.
 */
package com.fensanix.agentapp.app.navigation;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;

public class NavigationProvider implements INavigationProvider {
	int tab;

	public NavigationProvider() {
		tab = UNDETERMINED;
	}

	@Override
	public void setLastChat(IChatData value) {
		// A null chat leaves the tab unchanged. The checks run in order and the first match wins:
		// a client chat gives mybox, then an asked chat gives inbox, then an archived chat gives
		// archive, then a team or group chat gives team. A chat that matches none keeps the
		// previous tab.
		if (value != null) {
			if (DataProvider.clientChat(value))
				tab = R.id.mybox;
			else if (DataProvider.clientAsk(value)) {
				tab = R.id.inbox;
			} else if (value.isArchived()) {
				tab = R.id.archive;
			} else if (DataProvider.teamChat(value) || DataProvider.groupChat(value)) {
				tab = R.id.team;
			}
		}
	}

	@Override
	public void setTasksTab() {
		tab = R.id.crm;
	}

	@Override
	public int getTab() {
		return tab;
	}

	@Override
	public void reset() {
		tab = UNDETERMINED;
	}
}
