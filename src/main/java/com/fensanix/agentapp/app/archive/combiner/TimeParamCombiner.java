/*
 * Turns the date range picked in the archive filter into a label and into the from/to bounds of a
 * SearchParams. Only the first selected TimeInfo is used, and it is either a preset with its own
 * name or a custom range given in milliseconds.
 */
package com.fensanix.agentapp.app.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.archive.filter.TimeAdapter;
import com.fensanix.agentapp.app.util.JivoDateUtils;

import java.util.Date;
import java.util.List;

public class TimeParamCombiner{

    public String toString(Resources res, List<TimeAdapter.TimeInfo> selectedItems, int allItemsCount){
        String result;
        if(selectedItems.size() == 0){
            result = res.getString(R.string.Archive_Filter_Date_All);
        }else{
            TimeAdapter.TimeInfo from = selectedItems.get(0);
            if(from.isCustom()){
                Date dFrom = new Date(from.getFrom());
                Date dTo = new Date(from.getTo());
                // A custom range that starts and ends on the same day shows that single date. A
                // range over several days shows the since and till strings joined by a space.
                if(!JivoDateUtils.isSameDate(dFrom, dTo)) {

                    result = res.getString(R.string.Archive_Filter_Date_Since, JivoDateUtils.DATE_FORMAT.format(dFrom)) + " " + res.getString(R.string.Archive_Filter_Date_Till, JivoDateUtils.DATE_FORMAT.format(dTo));
                }else{
                    result = JivoDateUtils.DATE_FORMAT.format(dFrom);
                }
            }else{
                result = from.getName();
            }
        }

        return result;
    }

    public void combine(SearchParams param, List<TimeAdapter.TimeInfo> selectedItems) {
        // An empty selection or a from value of -1 leaves the existing bounds of param untouched,
        // so nothing is reset here.
        if(selectedItems.size() != 0 && selectedItems.get(0).getFrom() != -1L) {
            param.setFrom(selectedItems.get(0).getFrom());
            param.setTo(selectedItems.get(0).getTo());
        }
    }
}
