/*
 * Turns the reminder choices from the archive filter into the reminder type filter of SearchParams
 * and into a display label. Both methods gather the holders in an action and do their work in
 * getResult.
 */
package com.fensanix.agentapp.app.features.archive.combiner;

import android.content.res.Resources;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.features.archive.filter.ReminderHolder;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ReminderParamCombine implements ParamCombine {
    /**
     * Writes to params from inside getResult; the string it returns is always null and is not
     * used.
     */
    public void combine(final SearchParams params, List<ReminderHolder> data) {
        JivoCollectionUtils.makeAction(data, new JivoCollectionUtils.Action<ReminderHolder, String>() {
            List<ReminderHolder> types = new ArrayList<>();
            @Override
            public void doAction(ReminderHolder element) {
                types.add(element);
            }

            @Override
            public String getResult() {
                // Selecting none and selecting all four are treated alike: the reminder filter is
                // cleared to null, so no reminder type restricts the search. Example: two holders
                // give a two-element array of their type names.
                if(types.size() == 0 || types.size() == 4){
                    params.setReminderTypes(null);
                } else {
                    String[] strings = new String[types.size()];
                    for (int i = 0; i < types.size(); i++) {
                        strings[i] = types.get(i).getType().getName();
                    }
                    params.setReminderTypes(strings);
                }
                return null;
            }
        });
    }

    public String toString(final Resources res, final List<ReminderHolder> selectedItems) {
        return JivoCollectionUtils.makeAction(selectedItems, new JivoCollectionUtils.Action<ReminderHolder, String>() {
            List<ReminderHolder> types = new ArrayList<>();
            @Override
            public void doAction(ReminderHolder element) {
                types.add(element);
            }

            @Override
            public String getResult() {
                // The same none-or-four rule shows the all-reminders string; otherwise the names
                // are joined, with a divider added only before each name after the first, so no
                // trimming is needed.
                if(types.size() == 0 || types.size() == 4){
                    return res.getString(R.string.Archive_Filter_Reminders_All);
                }
                StringBuilder builder = new StringBuilder();
                for (ReminderHolder type : types) {
                    if(builder.length() != 0){
                        builder.append(ELEMENT_DIVIDER);
                    }
                    builder.append(type.getName());
                }
                return builder.toString();
            }
        });
    }
}
