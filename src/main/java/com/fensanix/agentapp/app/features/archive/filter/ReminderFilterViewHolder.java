/*
 * Binds one reminder-type row: the label and check state go on the CheckedTextView, and the row
 * gets the adapter's click listener.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;

public class ReminderFilterViewHolder extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<ReminderHolder> {

    CheckedTextView checkedTextView;

    public ReminderFilterViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks this id, and bind checks for that case.
        checkedTextView = itemView.findViewById(R.id.item_widget_name);
    }

    /**
     * Connect info
     *
     * @param wrapper  item
     * @param listener on select
     */
    @Override
    public void bind(SelectWrapper<ReminderHolder> wrapper, View.OnClickListener listener) {
        if (checkedTextView != null) {
            checkedTextView.setText(wrapper.getInfo().getName());
            checkedTextView.setChecked(wrapper.isSelected());
        }
        // The listener is attached even when the text view is missing, so clicks on the row still
        // reach the adapter.
        itemView.setOnClickListener(listener);
    }
}
