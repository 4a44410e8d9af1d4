/*
 * Turns the channels picked in the archive filter into a label and into the channel id filter of
 * SearchParams.
 */
package com.fensanix.agentapp.app.features.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import java.util.List;

public class ChannelParamCombine implements ParamCombine {

    /**
     * Returns the all-channels string when nothing or everything is selected; otherwise joins site
     * URLs with the divider. Example: "a.com" and "b.com" build "a.com, b.com, ", and getResult
     * trims the final divider to give "a.com, b.com".
     */
    public String toString(Resources resources, final List<WidgetInfo> selectedItems, int adapterSize) {
        if (selectedItems.size() == adapterSize || selectedItems.size() == 0) {
            return resources.getString(R.string.Archive_Filter_Channels_All);
        }
        return JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<WidgetInfo, String>() {
            StringBuilder sb = new StringBuilder();
            @Override
            public void doAction(WidgetInfo element) {
                sb.append(element.getSiteUrl()).append(ELEMENT_DIVIDER);
            }

            @Override
            public String getResult() {
                // Removes the trailing divider left after the last URL.
                sb.setLength(sb.length() - ELEMENT_DIVIDER.length());
                return sb.toString();
            }
        });
    }

    public void combine(final SearchParams params, final List<WidgetInfo> selectedItems) {
        Integer[] result = JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<WidgetInfo, Integer[]>() {
            // An empty selection leaves the array null, so the channel filter is cleared rather
            // than set to an empty array.
            Integer[] list = selectedItems.size() == 0 ? null : new Integer[selectedItems.size()];
            int count = 0;
            @Override
            public void doAction(WidgetInfo element) {
                // The widget id is cast to int to fit the Integer array.
                list[count] = (int) element.getWidgetId();
                count++;
            }

            @Override
            public Integer[] getResult() {
                return list;
            }
        });
        params.setChannelIds(result);
    }
}
