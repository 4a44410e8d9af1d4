/*
 * Turns the operators picked in the archive filter into a label of names and into the agent id
 * filter of SearchParams.
 */
package com.fensanix.agentapp.app.features.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;

import java.util.List;

public class OperatorParamCombine implements ParamCombine {
    /**
     * Returns the all-agents string when nothing or everything is selected; otherwise joins
     * operator names with the divider and trims the last one, so "Ann" and "Bob" give "Ann, Bob".
     */
    public String toString(Resources resources, final List<IOperatorInfo> selectedItems, int adapterSize) {
        if (selectedItems.size() == adapterSize || selectedItems.size() == 0) {
            return resources.getString(R.string.Archive_Filter_Agents_All);
        }
        return JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<IOperatorInfo, String>() {
            StringBuilder sb = new StringBuilder();
            @Override
            public void doAction(IOperatorInfo element) {
                sb.append(element.getName()).append(ELEMENT_DIVIDER);
            }

            @Override
            public String getResult() {
                sb.setLength(sb.length() - ELEMENT_DIVIDER.length());
                return sb.toString();
            }
        });
    }

    public void combine(SearchParams searchParams, final List<IOperatorInfo> selectedItems) {
        Integer[] result = JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<IOperatorInfo, Integer[]>() {
            // Null for an empty selection, which clears the agent filter so isDefault can still
            // report that no filter is set.
            Integer[] list = selectedItems.size() == 0 ? null : new Integer[selectedItems.size()];
            int count = 0;
            @Override
            public void doAction(IOperatorInfo element) {
                // Stores each id at the next slot, keeping selection order.
                list[count] = element.getId();
                count++;
            }

            @Override
            public Integer[] getResult() {
                return list;
            }
        });
        searchParams.setAgentIds(result);
    }

}
