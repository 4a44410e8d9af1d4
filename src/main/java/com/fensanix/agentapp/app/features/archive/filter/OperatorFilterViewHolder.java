package com.fensanix.agentapp.app.features.archive.filter;

import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

/**
 * Shows one operator in the picker list: its name, avatar and checked state taken from the
 * selection wrapper, with the adapter's click listener on the whole row.
 */
public class OperatorFilterViewHolder extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<IOperatorInfo> {
    CheckedTextView checkedTextView;
    ViewLogo viewLogo;

    public OperatorFilterViewHolder(View itemView) {
        super(itemView);
        checkedTextView = itemView.findViewById(R.id.item_operator_name);
        viewLogo = itemView.findViewById(R.id.item_operator_avatar);
    }

    @Override
    public void bind(SelectWrapper<IOperatorInfo> selectWrapper, View.OnClickListener clickListener) {
        IOperatorInfo item = selectWrapper.getInfo();
        // The text and avatar are set only when the layout has both views, but the click listener
        // is attached in every case.
        if (checkedTextView != null && viewLogo != null) {
            checkedTextView.setText(item.getName());
            viewLogo.setUser(item);
            checkedTextView.setChecked(selectWrapper.isSelected());
        }

        itemView.setOnClickListener(clickListener);
    }
}
