/*
 * Single-choice list of time ranges for the archive filter: all time, today, yesterday and a
 * custom period. setData builds these four fixed entries, and initParam picks one of them from the
 * from and to values in the search parameters. Choosing the custom entry hands control to an
 * OnTimeRange callback, and the chosen range later comes back through setTimeSelected. initParam,
 * onItemClick and setTimeSelected address the entries as positions 0 to 3, so the order in setData
 * has to stay as it is.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;
import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends SelectableAdapter<TimeAdapter.TimeInfo> {

  /**
   * Receives clicks on the custom-period entry, so it must be set before that entry can be
   * clicked.
   */
  private OnTimeRange onTimeRange;

  public TimeAdapter(@NonNull Context context) {
    super(context);
  }

  public void setOnTimeRange(OnTimeRange onTimeRange) {
    this.onTimeRange = onTimeRange;
  }


  @Override
  public void initParam(SearchParams params) {
    Long from = params.getFrom();
    Long to = params.getTo();
    // If both bounds are missing or both are zero, there is no time filter and position 0 is
    // chosen.
    if((from == null && to == null) ||
      (from == 0 && to == 0)) {
      // Passing false selects silently, without refreshing the list or notifying the listener.
      selectItem(0, false);
    } else if(JivoDateUtils.isToday(from) && JivoDateUtils.isToday(to)) {
      selectItem(1, false);
    } else if(JivoDateUtils.isYesterday(from) && JivoDateUtils.isYesterday(to)) {
      selectItem(2, false);
    } else {
      //кастомный период
      TimeInfo info = getItem(3).getInfo();
      info.setFrom(from);
      info.setTo(to);
      selectItem(3, false);
    }

  }

  @Override
  protected void bind(View view, SelectWrapper<TimeInfo> wrapper) {
    TextView name = (TextView) view.findViewById(R.id.item_time_name);
    name.setText(wrapper.getInfo().getName());
  }

  @Override
  public void setData(List<TimeInfo> data) {
    List<TimeInfo> list = new ArrayList<>();
    Resources res = getContext().getResources();
    //from = -1 значит "отключить" фильтр по времени
    list.add(new TimeInfo(res.getString(R.string.Archive_Filter_Date_All), -1, -1, false));
    // The bounds for today and yesterday are computed when the data is set, not when the filter is
    // applied.
    JivoDateUtils.DateRange today = JivoDateUtils.getToday();
    list.add(new TimeInfo(res.getString(R.string.Format_Time_Today), today.getFrom(), today.getTo(), false));
    JivoDateUtils.DateRange yesterday = JivoDateUtils.getYesterday();
    list.add(new TimeInfo(res.getString(R.string.Format_Time_Yesterday), yesterday.getFrom(), yesterday.getTo(), false));
    list.add(new TimeInfo(res.getString(R.string.Archive_Filter_Period), -1, -1, true));
    super.setData(list);
  }

  @Override
  protected void onItemClick(int position) {
    // Clicking the custom entry does not select it; selection happens later, through
    // setTimeSelected.
    if(position == 3) {
      onTimeRange.onTimeRange();
    } else {
      super.onItemClick(position);
    }
  }

  @Override
  protected void selectItem(int position, boolean notifyChange) {
    // Exactly one entry ends up selected, and a position outside 0 to count-1 clears them all.
    for(int i=0;i<getCount();i++) {
      getItem(i).setIsSelected(i == position);
    }
    if(notifyChange) {
      notifyDataSetChanged();
      // listener comes from the base adapter and is told only about changes made with notifyChange
      // set to true, as in setTimeSelected.
      listener.onSelectChanged();
    }
  }

  public void setTimeSelected(long from, long to) {
    SelectWrapper<TimeInfo> info = (SelectWrapper<TimeInfo>) getItem(3);
    info.getInfo().setFrom(from);
    info.getInfo().setTo(to);
    // Stores the range on the custom entry, then selects it and notifies, unlike initParam.
    selectItem(3, true);
  }

  @Override
  protected int getLayoutForPosition(int position) {
    return R.layout.item_time;
  }

  /**
   * One selectable period, holding its display name, its bounds and whether it is the user-defined
   * entry.
   */
  public static class TimeInfo {
    private String name;
    private long from;
    private long to;

    boolean isCustom;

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

    public void setFrom(long from) {
      this.from = from;
    }

    public void setTo(long to) {
      this.to = to;
    }
  }

  /**
   * Callback invoked when the custom-period entry is clicked.
   */
  public interface OnTimeRange
  {
    void onTimeRange();
  }
}
