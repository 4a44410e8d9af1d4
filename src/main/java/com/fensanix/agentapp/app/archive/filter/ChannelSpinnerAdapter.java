/*
 * A spinner adapter over channel widgets. Every row uses the item_widget layout and shows the site
 * URL, a check state and a drawable for the joint type. initParam syncs the check marks with the
 * channel ids held in a SearchParams.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.server.WidgetInfo;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;

class ChannelSpinnerAdapter extends SelectableAdapter<WidgetInfo> {
    public ChannelSpinnerAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bind(View view, SelectWrapper<WidgetInfo> wrapper) {
        CheckedTextView checkedTextView = view.findViewById(R.id.item_widget_name);
        checkedTextView.setText(wrapper.getInfo().getSiteUrl());
        checkedTextView.setChecked(wrapper.isSelected());
        // The drawable comes from JointType.forStringValue on the raw joint type string and is
        // placed at the left of the text.
        checkedTextView.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(JointType.forStringValue(wrapper.getInfo().getJointType()).getDrawable()), null, null, null);
    }

    @Override
    public void initParam(SearchParams param){
        Integer[] channels = param.getChannelIds();
        // Each item is a SelectWrapper, so the cast of getItem holds. A channel counts as selected
        // only when its id is in channelIds, and null channelIds unchecks everything.
        for(int i=0; i < getCount(); i++){
            SelectWrapper<WidgetInfo> o = (SelectWrapper<WidgetInfo>) getItem(i);
            if(channels != null){
                boolean contains = false;
                for(Integer id: channels){
                    if(id.equals(o.getInfo().getId())){
                        contains = true;
                    }
                }
                o.setIsSelected(contains);
            } else {
                o.setIsSelected(false);
            }
        }
        // A full refresh redraws every checked state after the loop.
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return R.layout.item_widget;
    }
}
