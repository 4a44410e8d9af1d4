/*
 * Offers date-range choices for the archive filter: all time, today, yesterday and a custom
 * period, with one selected at a time. setData fixes those four positions and computes the today
 * and yesterday bounds at that moment. initParam maps the stored from/to values back to a
 * position, copying them into the custom entry when no preset fits. A click on the custom entry
 * goes to the OnTimeRange callback instead of selecting it; the chosen range comes back later
 * through setTimeSelected.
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
import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends SelectableAdapter<TimeAdapter.TimeInfo> {

    public TimeAdapter(Context context) {
        super(context);
    }

    /**
     * interface
     */
    private TimeAdapter.OnTimeRange onTimeRange;

    /**
     * set the range interface
     * @param onTimeRange interface
     */
    public void setOnTimeRange(OnTimeRange onTimeRange) {
        this.onTimeRange = onTimeRange;
    }

    @Override
    public void initParam(SearchParams param) {
        Long from = param.getFrom();
        Long to = param.getTo();

        // Both null, or both zero, means no date limit and picks the "all" entry at position 0.
        if((from == null && to == null) || (from == 0 && to == 0)) {
            selectItem(0, false);
        } else if(JivoDateUtils.isToday(from) && JivoDateUtils.isToday(to))  {
            selectItem(1, false);
        } else if(JivoDateUtils.isYesterday(from) && JivoDateUtils.isYesterday(to)) {
            selectItem(2, false);
        } else {
            // Position 3 is the custom entry; its bounds are overwritten with the stored values
            // before it is selected.
            final SelectWrapper<TimeInfo> item = getItem(3);
            TimeInfo data = item.getInfo();
            data.setFrom(from);
            data.setTo(to);
            selectItem(3, false);
        }
    }

    /**
     * Connect info
     *
     * @param container item view
     * @param wrapper   item
     */
    @Override
    protected void bind(View container, SelectWrapper<TimeInfo> wrapper) {
        TextView timeText = container.findViewById(R.id.item_time_name);
        timeText.setText(wrapper.getInfo().getName());
    }

    @Override
    public void setData(List<TimeInfo> data) {
        List<TimeInfo> statList = new ArrayList<>();
        Resources resources = getContext().getResources();

        // The all entry and the custom entry start with -1 bounds; only the custom entry is
        // flagged custom.
        statList.add(new TimeInfo(resources.getString(R.string.Archive_Filter_Date_All), -1L, -1L, false));

        // The today and yesterday bounds are computed now, so a list kept past midnight keeps the
        // previous day's ranges.
        JivoDateUtils.DateRange range = JivoDateUtils.getToday();
        statList.add(new TimeInfo(resources.getString(R.string.Format_Time_Today), range.getFrom(), range.getTo(), false));

        range = JivoDateUtils.getYesterday();
        statList.add(new TimeInfo(resources.getString(R.string.Format_Time_Yesterday), range.getFrom(), range.getTo(), false));

        statList.add(new TimeInfo(resources.getString(R.string.Archive_Filter_Period), -1L, -1L, true));

        super.setData(statList);
    }

    @Override
    protected void onItemClick(int position) {
        // Position 3 is not selected here; its selection waits for setTimeSelected.
        if(position == 3) {
            onTimeRange.onTimeRange();
        } else {
            super.onItemClick(position);
        }
    }

    @Override
    protected void selectItem(int position, boolean notify) {
        for (int i = 0; i < getCount(); i++) {
            // Every item is reset, so at most one stays selected.
            getItem(i).setIsSelected(i == position);
        }

        if (notify) {
            notifyDataSetChanged();
            listener.onSelectChanged();
        }
    }

    public void setTimeSelected(long from, long to) {
        final SelectWrapper<TimeInfo> item = getItem(3);
        item.getInfo().setFrom(from);
        item.getInfo().setTo(to);

        // notify is true here, so the list redraws and the listener learns of the new choice.
        selectItem(3, true);
    }

    /**
     * Time
     */
    public static class TimeInfo {
        /**
         * Text
         */
        private String name;

        /**
         * From
         */
        private long from;

        /**
         * To
         */
        private long to;

        boolean isCustom;

        /**
         * Constructor
         *
         * @param name     text
         * @param from     from
         * @param to       to
         * @param isCustom is custom time flag
         */
        public TimeInfo(String name, long from, long to, boolean isCustom) {
            this.name = name;
            this.from = from;
            this.to = to;
            this.isCustom = isCustom;
        }

        public boolean isCustom() {
            return isCustom;
        }

        public String getName() {
            return name;
        }

        public long getFrom() {
            return from;
        }

        public long getTo() {
            return to;
        }

        /**
         * Within this class these setters are used only on the custom entry at position 3.
         */
        public void setFrom(long from) {
            this.from = from;
        }

        public void setTo(long to) {
            this.to = to;
        }
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return R.layout.item_time;
    }

    public interface OnTimeRange {
        void onTimeRange();
    }
}
