/*
 * Binds one type-filter row. The CheckedTextView shows the option's display name, and its check
 * mark follows the wrapper's selection flag.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;

public class TypeFilterViewHolder extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<TypeHolder>{

    CheckedTextView checkedTextView;

    public TypeFilterViewHolder(View itemView) {
        super(itemView);
        // The layout for both header and item rows must contain a CheckedTextView with id
        // item_widget_name, or this cast fails.
        checkedTextView = (CheckedTextView) itemView.findViewById(R.id.item_widget_name);
    }

    @Override
    public void bind(SelectWrapper<TypeHolder> item, View.OnClickListener listener) {
        TypeHolder info = item.getInfo();
        checkedTextView.setText(info.getName());
        checkedTextView.setChecked(item.isSelected());
        // The listener goes on the whole row view, so a tap anywhere on the row reaches the
        // adapter, not only a tap on the text.
        itemView.setOnClickListener(listener);
    }
}
