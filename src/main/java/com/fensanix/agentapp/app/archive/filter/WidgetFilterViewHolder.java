/*
 * Binds one widget row in a selectable RecyclerView list: it shows the widget's site URL in a
 * CheckedTextView, checks it when the wrapper is selected, and forwards row clicks to the listener
 * the adapter passes in.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.WidgetInfo;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;

public class WidgetFilterViewHolder extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<WidgetInfo> {

    /**
     * Bound as an optional view by id item_widget_name, so it stays null when the layout lacks
     * that id.
     */
    @Nullable
    @BindView(R.id.item_widget_name)
    CheckedTextView checkedTextView;

    public WidgetFilterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SelectWrapper<WidgetInfo> wrapper, View.OnClickListener onClickListener) {
        WidgetInfo widgetInfo = wrapper.getInfo();
        checkedTextView.setText(widgetInfo.getSiteUrl());
        checkedTextView.setChecked(wrapper.isSelected());
        itemView.setOnClickListener(onClickListener);
    }
}
