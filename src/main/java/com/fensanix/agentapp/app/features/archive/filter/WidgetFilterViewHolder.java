/*
 * Binds one widget row of the archive filter. The CheckedTextView shows the widget's site URL, and
 * its check mark follows the wrapper's selection flag.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

public class WidgetFilterViewHolder extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<WidgetInfo> {

    CheckedTextView checkedTextView;

    public WidgetFilterViewHolder(View itemView) {
        super(itemView);
        checkedTextView = (CheckedTextView) itemView.findViewById(R.id.item_widget_name);
    }

    @Override
    public void bind(SelectWrapper<WidgetInfo> item, View.OnClickListener listener) {
        WidgetInfo info = item.getInfo();
        checkedTextView.setText(info.getSiteUrl());
        checkedTextView.setChecked(item.isSelected());
        // The listener goes on the whole row, so a tap anywhere on it reaches the adapter.
        itemView.setOnClickListener(listener);
    }
}
