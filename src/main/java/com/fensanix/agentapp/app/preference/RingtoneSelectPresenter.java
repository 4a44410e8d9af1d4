/*
 * Joins the ringtone view to an interactor. On resume it loads the list and the stored choice for
 * its key, a click stores the new choice, and on pause it clears the interactor. setKey must run
 * before onResume or any click, because every interactor call passes the key.
 */
package com.fensanix.agentapp.app.preference;

import java.util.List;

class RingtoneSelectPresenter implements IRingtonePresenter {

	private IRingtoneInteractor ringtoneInteractor;
	private IRingtoneView ringtoneView;
	private String key;

	public RingtoneSelectPresenter(IRingtoneView view) {
		ringtoneView = view;
		ringtoneInteractor = new RingtoneInteractor();
	}

	@Override
	public void onRingtoneClicked(int position, String title) {
		// The view is updated before the choice is stored, so the check mark moves at once.
		ringtoneView.setSelectedRingtone(position);
		ringtoneInteractor.selectRingtone(key, title, position);
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public void onResume() {
		List<String> ringtones = ringtoneInteractor.getRingtones(key);
		String lastSelectedRingtone = ringtoneInteractor.getSelectedRingtone(key);
		// Stays -1 when the stored title is not in the list; for example, list [A, B] with stored
		// C gives -1. With duplicates, the first match wins.
		int selected = -1;
		for (int i = 0; i < ringtones.size(); i++) {
			if (ringtones.get(i).equals(lastSelectedRingtone)) {
				selected = i;
				break;
			}
		}
		ringtoneView.showRingtones(ringtones);
		ringtoneView.setSelectedRingtone(selected);
	}

	@Override
	public void onPause() {
		ringtoneInteractor.clear();
	}
}
