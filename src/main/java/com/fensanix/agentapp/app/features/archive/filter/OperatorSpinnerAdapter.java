/*
 * Adapts operators to a spinner-style multi-select list for the archive agent filter. initParam
 * checks each operator whose id is among the stored agent ids, and bind draws the name, avatar and
 * check mark from the wrapper. There is no header row here, so selection starts at position 0.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

class OperatorSpinnerAdapter extends SelectableAdapter<IOperatorInfo> {
    public OperatorSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public void initParam(SearchParams param) {
        // Null ids clear every selection; for example, ids {3} leave only the operator with id 3
        // checked.
        Integer[] agents = param.getAgentIds();

        for (int i = 0; i < getCount(); i++) {
            SelectWrapper<IOperatorInfo> wrapper = getItem(i);
            boolean isSelected = false;
            if (agents != null) {
                for (Integer agent : agents) {
                    if (wrapper.getInfo().getId().equals(agent)) {
                        isSelected = true;
                        break;
                    }
                }
            }
            wrapper.setIsSelected(isSelected);
        }
        // Redraws every row once all the flags have changed.
        notifyDataSetChanged();
    }

    /**
     * Connect info
     *
     * @param container item view
     * @param wrapper   item
     */
    @Override
    protected void bind(View container, SelectWrapper<IOperatorInfo> wrapper) {
        CheckedTextView checkedTextView = container.findViewById(R.id.item_operator_name);
        IOperatorInfo info = wrapper.getInfo();
        checkedTextView.setText(info.getName());
        // The avatar is set from the same operator object that supplies the name, so the two stay
        // in step.
        ViewLogo view = container.findViewById(R.id.item_operator_avatar);
        view.setUser(info);
        checkedTextView.setChecked(wrapper.isSelected());
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return R.layout.item_operator_filter;
    }
}
