/*
 * Offers the chat-status choices all, open and closed as a single-select list. setData builds the
 * three entries in a fixed order, and initParam maps the stored status string to one of those
 * positions. selectItem keeps at most one entry checked and calls the listener only when asked to
 * notify.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends SelectableAdapter<StatusAdapter.StatusInfo> {
    public StatusAdapter(Context context) {
        super(context);
    }

    @Override
    public void initParam(SearchParams param) {
        // Null picks "all" at position 0 and "open" picks position 1; any other string, not just
        // "closed", picks position 2. These positions rely on the order used in setData.
        String status = param.getChatStatus();

        if (status == null) {
            // With notify false only the flags change here, with no redraw and no listener call.
            selectItem(0, false);
        } else if (status.equals("open")) {
            selectItem(1, false);
        } else {
            selectItem(2, false);
        }
    }

    /**
     * Connect info
     *
     * @param container item view
     * @param wrapper   item
     */
    @Override
    protected void bind(View container, SelectWrapper<StatusInfo> wrapper) {
        TextView timeText = container.findViewById(R.id.item_time_name);
        timeText.setText(wrapper.getInfo().getName());
    }

    @Override
    public void setData(List<StatusInfo> data) {
        List<StatusInfo> statList = new ArrayList<>();
        Resources resources = getContext().getResources();

        // The "all" entry carries a null value, which matches the null status that initParam maps
        // to position 0; none of the three entries is custom.
        statList.add(new StatusInfo(resources.getString(R.string.Archive_Filter_Status_All), null, false));
        statList.add(new StatusInfo(resources.getString(R.string.Archive_Filter_Status_Open), "open", false));
        statList.add(new StatusInfo(resources.getString(R.string.Archive_Filter_Status_Closed), "closed", false));

        super.setData(statList);
    }

    @Override
    protected void selectItem(int position, boolean notify) {
        // Every item is reset, so the previous choice is cleared; a position outside 0 to count-1
        // leaves nothing selected.
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setIsSelected(i == position);
        }

        if (notify) {
            // When notify is true, the list is redrawn first and then the listener is told that
            // the selection changed.
            notifyDataSetChanged();
            listener.onSelectChanged();
        }
    }

    /**
     * Chat status option
     */
    public static class StatusInfo {
        /**
         * Text
         */
        private final String name;

        /**
         * value
         */
        private final String value;

        /**
         * Is custom flag
         */
        private final boolean isCustom;

        /**
         * Constructor
         *
         * @param name   text
         * @param value  value
         * @param custom is custom flag
         */
        public StatusInfo(String name, String value, boolean custom) {
            this.name = name;
            this.value = value;
            this.isCustom = custom;
        }

        public boolean isCustom() {
            return isCustom;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return R.layout.item_time;
    }
}
