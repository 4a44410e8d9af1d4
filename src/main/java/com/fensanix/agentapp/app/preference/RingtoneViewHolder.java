/*
 * Row holder for the ringtone list. bind shows the title and puts the check mark on the row whose
 * adapter position equals the selected position. The click listener reports the row's position at
 * click time together with the last bound title.
 */
package com.fensanix.agentapp.app.preference;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.util.ContextViewHolder;

class RingtoneViewHolder extends ContextViewHolder {

	ImageView checked;
	TextView name;
	/**
	 * Last bound title, read by the click handler so that a recycled row reports its current text.
	 */
	private String title;

	public RingtoneViewHolder(View itemView) {
		super(itemView);
		checked = itemView.findViewById(R.id.item_ringtone_check);
		name = itemView.findViewById(R.id.item_ringtone_name);
	}

	public void bind(String title, int selectedPosition) {
		this.title = title;
		name.setText(title);
		boolean selected = (selectedPosition == getAdapterPosition());
		name.setSelected(selected);
		// INVISIBLE rather than GONE keeps the icon's space, so the titles stay aligned across
		// rows.
		checked.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
	}

	public void setListener(final OnRingtoneSelectedListener listener) {
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position is read when the click happens rather than at bind time, so it reflects
				// any moves since binding.
				listener.onRingtoneClicked(getAdapterPosition(), title);
			}
		});
	}
}
