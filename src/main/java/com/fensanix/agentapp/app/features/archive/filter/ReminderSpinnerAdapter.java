/*
 * Shows the four reminder types as a multi-select spinner-style list, with labels taken from the
 * adapter's context resources. initParam checks each entry whose type name matches a stored
 * reminder type, and bind draws the label and check state. Unlike ReminderRecyclerAdapter, a null
 * or empty parameter leaves every entry unchecked instead of all checked.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.ReminderTypes;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReminderSpinnerAdapter extends SelectableAdapter<ReminderHolder> {
    ReminderSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(List<ReminderHolder> data) {
        // Any list passed in is ignored; the entries are always these four, in this order.
        List<ReminderHolder> infoList = new ArrayList<>();
        Resources resources = getContext().getResources();

        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_With), ReminderTypes.WITH));
        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_Fired), ReminderTypes.FIRED));
        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_Without), ReminderTypes.WITHOUT));
        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_Completed), ReminderTypes.COMPLETED));

        super.setData(infoList);
    }

    @Override
    public void initParam(SearchParams param) {
        String[] reminder = param.getReminderTypes();

        // Null clears every entry; an empty array goes to the else branch, matches nothing, and so
        // also clears every entry.
        if (reminder == null) {
            for (int i = 0; i < getCount(); i++) {
                SelectWrapper<ReminderHolder> wrapper = getItem(i);
                if (wrapper != null) {
                    wrapper.setIsSelected(false);
                }
            }
        } else {
            for (int i = 0; i < getCount(); i++) {
                SelectWrapper<ReminderHolder> wrapper = getItem(i);
                if (wrapper != null) {
                    // The comparison ignores letter case, so a stored value that differs from the
                    // type name only in case still checks the entry.
                    String name = wrapper.getInfo().getType().getName();
                    boolean isSelected = false;

                    for (String s : reminder) {
                        if (name.equalsIgnoreCase(s)) {
                            isSelected = true;
                            break;
                        }
                    }

                    wrapper.setIsSelected(isSelected);
                }
            }
        }

        // Redraws every row after the flags change.
        notifyDataSetChanged();
    }

    /**
     * Connect info
     *
     * @param container item view
     * @param wrapper   item
     */
    @Override
    protected void bind(View container, SelectWrapper<ReminderHolder> wrapper) {
        CheckedTextView checkedTextView = container.findViewById(R.id.item_widget_name);
        checkedTextView.setText(wrapper.getInfo().getName());
        checkedTextView.setChecked(wrapper.isSelected());
    }

    @Override
    protected int getLayoutForPosition(int position) {
        // This is the same single-row layout that the recycler reminder list uses.
        return R.layout.item_widget;
    }
}
