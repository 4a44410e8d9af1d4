/*
 * Maps a date range choice to its label and to the from and to bounds of SearchParams, reading
 * only the first selected item.
 */
package com.fensanix.agentapp.app.features.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.features.archive.filter.TimeAdapter;
import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.Date;
import java.util.List;

public class TimeParamCombiner {
    public String toString(Resources resources, final List<TimeAdapter.TimeInfo> selectedItems, int adapterSize) {
        if (selectedItems.size() == 0) {
            return resources.getString(R.string.Archive_Filter_Date_All);
        } else {
            String result;
            TimeAdapter.TimeInfo info = selectedItems.get(0);
            // A custom range shows one formatted date when both ends fall on the same date, and
            // otherwise the "since" and "till" strings joined by a space; preset choices show
            // their own name.
            if(info.isCustom()){
                Date since = new Date(info.getFrom());
                Date till = new Date(info.getTo());
                boolean isDifferent = !JivoDateUtils.isSameDate(since, till);
                if(isDifferent){
                    result =
                            resources.getString(R.string.Archive_Filter_Date_Since, JivoDateUtils.DATE_FORMAT.format(since))
                            + " " +
                            resources.getString(R.string.Archive_Filter_Date_Till, JivoDateUtils.DATE_FORMAT.format(till));
                } else {
                    result = JivoDateUtils.DATE_FORMAT.format(since);
                }
            } else {
                result = info.getName();
            }
            return result;
        }
    }

    public void combine(SearchParams searchParams, final List<TimeAdapter.TimeInfo> selectedItems) {
        // A from value of -1 is handled like no selection and clears both bounds.
        // SearchParams.getTo later stretches a range whose ends share the same second to the end
        // of a day.
        if(selectedItems.size() == 0 || selectedItems.get(0).getFrom() == -1){
            searchParams.setFrom(null);
            searchParams.setTo(null);
        } else {
            searchParams.setFrom(selectedItems.get(0).getFrom());
            searchParams.setTo(selectedItems.get(0).getTo());
        }
    }
}
