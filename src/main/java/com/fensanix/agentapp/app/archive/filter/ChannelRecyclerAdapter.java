/*
 * A selectable, searchable list of channels that are grouped by their joint type. onPostWrap sorts
 * the wrapped widgets, gives each one a header tag, and puts in group headers. A group with
 * several channels gets a synthetic header row, while a single channel acts as its own header.
 * Synthetic rows have no site URL, and their id holds a string resource id, which
 * HeaderWidgetHolder and filter use to build the title. initParam sets the selection from the
 * channel ids in SearchParams.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.content.res.Resources;
import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.server.WidgetInfo;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChannelRecyclerAdapter extends SelectableRecyclerAdapter<WidgetInfo, WidgetFilterViewHolder> implements Searchable {

    @Override
    public WidgetFilterViewHolder createViewHolder(View view, int layoutId) {
        // The header layout is chosen by getLayoutForPosition for items with isHeader set, so
        // header rows get HeaderWidgetHolder.
        if(layoutId == R.layout.item_widget) {
            return new HeaderWidgetHolder(view);
        }else {
            return new WidgetFilterViewHolder(view);
        }
    }

    public static class HeaderWidgetHolder extends WidgetFilterViewHolder {
        public HeaderWidgetHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SelectWrapper<WidgetInfo> options, View.OnClickListener listener) {
            String title;
            Resources res = itemView.getResources();

            // A synthetic header has no URL, so its id is read as a string resource. A channel
            // that is its own header shows its joint-type name followed by " - " and its URL.
            if(JivoStringUtils.isEmpty(options.getInfo().getSiteUrl())) {
                title = res.getString(options.getInfo().getId());
            }else {
                title = res.getString(JointType.forStringValue(options.getInfo().getJointType()).getResDesc());
            }

            if(!JivoStringUtils.isEmpty(options.getInfo().getSiteUrl())){
                title += " - " + options.getInfo().getSiteUrl();
            }

            checkedTextView.setText(title);
            checkedTextView.setChecked(options.isSelected());
            itemView.setOnClickListener(listener);
        }
    }

    @Override
    public void initParam(SearchParams param){
        Integer[] channels = param.getChannelIds();
        // A widget is marked selected only when its id appears in channelIds. Null channelIds
        // clears every selection.
        for(int i=0; i < listItem.size(); i++){
            SelectWrapper<WidgetInfo> o = listItem.get(i);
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
        determineHeaderState("");
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return getItem(position).isHeader() ? R.layout.item_widget : R.layout.item_widget_filter;
    }

    @Override
    protected boolean isItemsTheSame(WidgetInfo oldItem, WidgetInfo newItem) {
        // Ids are compared with equals, so synthetic headers match each other by the string
        // resource id they store.
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public void setData(List<WidgetInfo> data){
        super.setData(data);
    }

    /**
     * Channels with no joint type sort first. Different types sort by compareTo. Channels of the
     * same type, including both null, sort by site URL.
     */
    private int sorting(SelectWrapper<WidgetInfo> o1, SelectWrapper<WidgetInfo> o2){
        String jointType1 = o1.getInfo().getJointType();
        String jointType2 = o2.getInfo().getJointType();

        if(jointType1 != null && jointType2 == null) {
            return 1;
        }else if(jointType1 == null && jointType2 != null) {
            return -1;
        }else if(jointType1 == null && jointType2 == null)
            ;
        else {
            if(!jointType1.equalsIgnoreCase(jointType2)){
                return jointType1.compareTo(jointType2);
            }
        }

        return o1.getInfo().getSiteUrl().compareTo(o2.getInfo().getSiteUrl());
    }

    @Override
    protected void onPostWrap(List<SelectWrapper<WidgetInfo>> data) {
        Collections.sort(data, this::sorting);

        Map<JointType, HeadCount> headerMap = new HashMap<>();
        for(int i=0; i < data.size(); i++){
            SelectWrapper<WidgetInfo> sw = data.get(i);
            // Telephone channels are counted under TELEPHONE_2, so both telephone types form one
            // group. A type with an empty name gets the tag "joint_web".
            JointType type = JointType.forStringValue(sw.getInfo().getJointType());
            if(type == JointType.TELEPHONE){
                type = JointType.TELEPHONE_2;
            }
            HeadCount hc = headerMap.get(type);
            if(hc == null) {
                hc = new HeadCount();
                headerMap.put(type, hc);
            }
            hc.size++;
            String name = type.getType();
            if(JivoStringUtils.isEmpty(name)){
                name = "web";
            }
            sw.setHeaderTag("joint_" + name);
        }

        // This all-channels row goes at position 0 with the tag "joint_" and a string resource as
        // its id, and filter keeps it for every pattern.
        WidgetInfo wi = new WidgetInfo();
        wi.setId(R.string.Archive_Filter_Channels_All);
        SelectWrapper<WidgetInfo> sw = new SelectWrapper<>(wi);
        sw.setHeaderTag("joint_");
        sw.setHeader(true);
        data.add(0, sw);

        for(JointType type: headerMap.keySet()) {
            HeadCount count = headerMap.get(type);
            String name = type.getType();

            int index = 0;
            SelectWrapper<WidgetInfo> header = null;
            // Each pass scans the list as it stands after earlier insertions, so the index stays
            // correct whatever order the HashMap gives. A null joint type matches NONE, and the
            // raw telephone type matches the TELEPHONE_2 group.
            for(int i=0; i < data.size(); i++){
                SelectWrapper<WidgetInfo> indy = data.get(i);
                if(indy.isHeader()){
                    continue;
                }

                String type1 = indy.getInfo().getJointType();
                if((type1 == null && type == JointType.NONE) || (type1 != null && type1.equals(type.getType())) || (type1 != null && type1.equals(JointType.TELEPHONE.getType()) && name.equals(JointType.TELEPHONE_2.getType()))){
                    header = indy;
                    index = i;
                    break;
                }
            }

            // Groups with more than one channel get a new header placed at the index of their
            // first member, which puts it in front of that member. Example: [All, a.com, b.com,
            // tel] becomes [All, web header, a.com, b.com, tel], and tel marks itself as the
            // header.
            if(count.size != 1){
                WidgetInfo wdi = new WidgetInfo();
                wdi.setId(type.getResDesc());
                header = new SelectWrapper<>(wdi);
            }

            if(header != null) {
                header.setHeader(true);
                if(type == JointType.NONE){
                    name = "web";
                }
                header.setHeaderTag("joint_" + name);
                if(count.size != 1) {
                    data.add(index, header);
                }
            }
        }
    }

    @Override
    protected ArrayList<SelectWrapper<WidgetInfo>> filter(String pattern) {
        ArrayList<SelectWrapper<WidgetInfo>> result = new ArrayList<>();
        Resources res = JivoApplication.get().getResources();
        // Header titles come from the joint type when the item is independent, and otherwise from
        // the id as a string resource. The site URL is added after the title, and the lowercased
        // title is matched against pattern.
        for(SelectWrapper<WidgetInfo> info: super.listItem){
            WidgetInfo info2 = info.getInfo();
            if(info2.getId() == R.string.Archive_Filter_Channels_All){
                result.add(info);
            }else {
                String title = "";
                if(info.isHeader()) {
                    if (info.isIndependent()) {
                        title = res.getString(JointType.forStringValue(info2.getJointType()).getResDesc());
                    } else {
                        title = res.getString(info2.getId());
                    }
                }
                if(!JivoStringUtils.isEmpty(info2.getSiteUrl())) {
                    title = title + " " + info2.getSiteUrl();
                }

                if (title.toLowerCase().contains(pattern)) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    @Override
    public boolean shouldIgnore(SelectWrapper<WidgetInfo> widgetInfoSelectWrapper) {
        // A wrapper that is not independent is reported as ignorable to the Searchable logic.
        return !widgetInfoSelectWrapper.isIndependent();
    }
}
