/*
 * Turns the channels picked in the archive filter into a label for display and into the channel id
 * filter of a SearchParams. Both methods pass the selected list to JivoCollectionUtils.makeAction
 * with an accumulator, where doAction takes one widget and getResult gives the final value.
 */
package com.fensanix.agentapp.app.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.server.WidgetInfo;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;

import java.util.List;

public class ChannelParamCombine implements ParamCombine {

    public String toString(Resources res, List<WidgetInfo> selectedItems, int allItemsCount){
        // Picking none or every channel shows the all-channels label. The accumulator therefore
        // sees only a partial, non-empty selection, so getResult has a trailing divider to cut.
        return selectedItems.size() == allItemsCount || selectedItems.size() == 0 ? res.getString(R.string.Archive_Filter_Channels_All): JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<WidgetInfo, String>() {
            StringBuilder sb = new StringBuilder();
            @Override
            public void doAction(WidgetInfo object) {
                sb.append(object.getSiteUrl()).append(ELEMENT_DIVIDER);
            }

            @Override
            public String getResult() {
                // Drops the last divider, so "a.com, b.com, " becomes "a.com, b.com".
                sb.setLength(sb.length() - ELEMENT_DIVIDER.length());
                return sb.toString();
            }
        });
    }

    public void combine(SearchParams param, List<WidgetInfo> selectedItems) {

        param.setChannelIds(JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<WidgetInfo, Integer[]>() {
            int count;

            // An empty selection leaves a null id array rather than an empty one. count is the
            // next free slot in the array.
            Integer[] list = selectedItems.size() == 0 ? null : new Integer[selectedItems.size()];

            @Override
            public void doAction(WidgetInfo object) {
                list[count] = object.getId();
                ++count;
            }

            @Override
            public Integer[] getResult(){
                return list;
            }
        }));
    }

}
