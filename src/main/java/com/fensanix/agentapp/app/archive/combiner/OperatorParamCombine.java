/*
 * Turns the agents picked in the archive filter into a label for display and into the agent id
 * filter of a SearchParams. Each method gives JivoCollectionUtils.makeAction an accumulator whose
 * doAction handles one operator and whose getResult returns the built value.
 */
package com.fensanix.agentapp.app.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;

import java.util.List;

public class OperatorParamCombine implements ParamCombine {

    public String toString(Resources res, List<IOperatorInfo> selectedItems, int allItemsCount){
        // Picking none or all agents shows the all-agents label. Only a partial, non-empty
        // selection reaches the accumulator, so the trim in getResult has a divider to remove.
        return selectedItems.size() == allItemsCount || selectedItems.size() == 0 ? res.getString(R.string.Archive_Filter_Agents_All) : JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<IOperatorInfo, String>() {
            StringBuilder sb = new StringBuilder();
            @Override
            public void doAction(IOperatorInfo object) {
                sb.append(object.getName()); sb.append(ELEMENT_DIVIDER);
            }

            @Override
            public String getResult() {
                // Removes the trailing divider, so the names Ann and Bob give "Ann, Bob, " and
                // then "Ann, Bob".
                sb.setLength(sb.length() - ELEMENT_DIVIDER.length());
                return sb.toString();
            }
        });
    }

    public void combine(SearchParams param, List<IOperatorInfo> selectedItems) {
        param.setAgentIds(JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<IOperatorInfo, Integer[]>() {
            int count;

            // With no agents selected the id array stays null. Otherwise it is sized to the
            // selection and filled in list order through count.
            Integer[] list = selectedItems.size() == 0 ? null : new Integer[selectedItems.size()];

            @Override
            public void doAction(IOperatorInfo object) {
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
