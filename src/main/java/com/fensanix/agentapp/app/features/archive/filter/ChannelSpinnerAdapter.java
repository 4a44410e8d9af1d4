/*
 * Spinner adapter that shows each widget's site URL with its joint type icon as a checked row. It
 * restores which widgets are checked from the channel ids in the search parameters.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

/**
 * Класс адаптер спиннера для вываливающегося списка.
 */
@SuppressWarnings("unused")
class ChannelSpinnerAdapter extends SelectableAdapter<WidgetInfo> {

    public ChannelSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutForPosition(int position) {

        // Every position uses item_widget; this adapter builds no header rows.
        return R.layout.item_widget;
    }

    @Override
    protected void bind(View v, SelectWrapper<WidgetInfo> selectWrapper) {
        CheckedTextView checkedTextView = v.findViewById(R.id.item_widget_name);
        checkedTextView.setText(selectWrapper.getInfo().getSiteUrl());
        checkedTextView.setChecked(selectWrapper.isSelected());
        // The icon comes from the widget's joint type and is drawn to the left of the URL text.
        checkedTextView.setCompoundDrawablesWithIntrinsicBounds
                (
                        getContext().getResources().getDrawable(
                                JointType.forStringValue(selectWrapper.getInfo().getJointType()).getDrawable()
                        ), null, null, null
                );

    }

    @Override
    public void initParam(SearchParams param) {
        // A widget is checked only if its id appears in channelIds, and a null array unchecks all.
        // Unlike the list adapter, the scan does not stop at the first match, which gives the same
        // result.
        Integer[] channelIds = param.getChannelIds();

        for (int i = 0; i < getCount(); i++) {
            SelectWrapper<WidgetInfo> selectWrapper = getItem(i);
            if (channelIds != null) {
                boolean isSelected = false;
                for (Integer j : channelIds) {
                    if (selectWrapper != null && j == selectWrapper.getInfo().getWidgetId()) {
                        isSelected = j == selectWrapper.getInfo().getWidgetId();
                    }
                }
                selectWrapper.setIsSelected(isSelected);
            } else {
                selectWrapper.setIsSelected(false);
            }
        }
        // One full refresh follows after all flags are set, instead of one per item.
        notifyDataSetChanged();
    }
}
