// Stand-in for the cosmocalendar range calendar (com.applikeysolutions.cosmocalendar.view.CalendarView):
// the platform month calendar where the first tapped day starts a range and the second ends it.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends FrameLayout {

    private final android.widget.CalendarView calendar;
    private Calendar first;
    private Calendar last;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new android.widget.CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(year, month, dayOfMonth);
            // A third tap, or a tap before the start, begins a new range.
            if (first == null || last != null || day.before(first)) {
                first = day;
                last = null;
            } else {
                last = day;
            }
        });
    }

    public void setMinDate(Calendar minDate) {
        calendar.setMinDate(minDate.getTimeInMillis());
    }

    public void setMaxDate(Calendar maxDate) {
        calendar.setMaxDate(maxDate.getTimeInMillis());
    }

    public void setHideBottomBar(boolean hide) {
        // the platform calendar has no bottom bar
    }

    /**
     * Every day of the selected range in order; one day when only the start is chosen, none before.
     */
    public List<Calendar> getSelectedDates() {
        List<Calendar> dates = new ArrayList<>();
        if (first == null) {
            return dates;
        }
        Calendar end = last != null ? last : first;
        Calendar day = (Calendar) first.clone();
        while (!day.after(end)) {
            dates.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
