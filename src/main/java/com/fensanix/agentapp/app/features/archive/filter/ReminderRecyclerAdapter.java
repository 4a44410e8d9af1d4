/*
 * Supplies the four reminder types as a multi-select recycler list, always built from string
 * resources whatever data is passed in. initParam sets the check marks from the stored reminder
 * types, matching on each type's name. onPostWrap marks every wrapper independent, and filter
 * matches labels against the search query.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.res.Resources;
import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.ReminderTypes;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.pages.Searchable;

import java.util.ArrayList;
import java.util.List;

class ReminderRecyclerAdapter extends SelectableRecyclerAdapter<ReminderHolder, ReminderFilterViewHolder> implements Searchable {
    @Override
    public void initParam(SearchParams param) {
        String[] reminder = param.getReminderTypes();

        // Four is the number of entries setData builds, so null, an empty array or a full set all
        // show every entry checked; for example, ["fired"] checks only the entry whose type name
        // equals it, ignoring case.
        if (reminder == null || reminder.length == 0 || reminder.length == 4) {
            // no filter or every type given: select all
            for (int i = 0; i < listItem.size(); i++) {
                listItem.get(i).setIsSelected(true);
            }
        } else {
            // select only the given types
            for (int i = 0; i < listItem.size(); i++) {
                SelectWrapper<ReminderHolder> wrapper = listItem.get(i);
                // Null wrappers are skipped and keep whatever state they had.
                if (wrapper != null) {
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

        // Refreshes every row once the flags are final.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    protected boolean isItemsTheSame(ReminderHolder info, ReminderHolder info2) {
        // Entries match on type name, so two labels for the same type count as one item.
        return info.getType().getName().equals(info2.getType().getName());
    }

    @Override
    public ReminderFilterViewHolder createViewHolder(View view, int viewType) {
        return new ReminderFilterViewHolder(view);
    }

    @Override
    public void setData(List<ReminderHolder> data) {
        // The argument is ignored; the order of these adds fixes the position of each type.
        List<ReminderHolder> infoList = new ArrayList<>();
        Resources resources = JivoApplication.get().getResources();

        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_With), ReminderTypes.WITH));
        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_Fired), ReminderTypes.FIRED));
        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_Without), ReminderTypes.WITHOUT));
        infoList.add(new ReminderHolder(resources.getString(R.string.Archive_Filter_Reminders_Completed), ReminderTypes.COMPLETED));

        super.setData(infoList);
    }

    @Override
    protected void onPostWrap(List<SelectWrapper<ReminderHolder>> listItem) {
        for (SelectWrapper<ReminderHolder> item : listItem) {
            item.setIndependent(true);
        }
    }

    @Override
    protected ArrayList<SelectWrapper<ReminderHolder>> filter(String query) {
        ArrayList<SelectWrapper<ReminderHolder>> result = new ArrayList<>();
        for (SelectWrapper<ReminderHolder> info : listItem) {
            // Only the label is lower-cased before the substring test.
            if (info.getInfo().getName().toLowerCase().contains(query))
                result.add(info);
        }
        return result;
    }

    @Override
    public boolean shouldIgnore(SelectWrapper<ReminderHolder> item) {
        // Only header wrappers are ignored, and this adapter's setData and onPostWrap mark none as
        // header.
        return item.isHeader();
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return R.layout.item_widget;
    }
}
