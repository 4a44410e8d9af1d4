/*
 * Backs the channel filter list. It wraps WidgetInfo items, sorts them by joint type and site URL,
 * groups them under headers with a common header on top, restores selection from search parameters
 * and filters rows by text. After wrapping, onPostWrap builds the grouped layout and gives each
 * row a tag "joint_<type>" shared with its group header. Headers use item_widget and
 * HeaderWidgetHolder, and ordinary rows use item_widget_filter and WidgetFilterViewHolder.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.content.res.Resources;
import android.view.View;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Класс адаптер фильтра виджетов.
 */
class ChannelRecyclerAdapter extends SelectableRecyclerAdapter<WidgetInfo, WidgetFilterViewHolder> implements Searchable {

    @Override
    public WidgetFilterViewHolder createViewHolder(View view, int viewType) {
        // The layout id doubles as the view type, so item_widget rows, which getLayoutForPosition
        // gives to headers, get the header holder.
        return viewType == R.layout.item_widget ? new HeaderWidgetHolder(view) : new WidgetFilterViewHolder(view);
    }

    @Override
    public void initParam(SearchParams param) {
        // A row is selected only if its widget id appears in channelIds; a null array clears every
        // selection, and an empty array leaves every row unselected as well.
        Integer[] channelIds = param.getChannelIds();
        for (int j = 0; j < listItem.size(); j++) {
            SelectWrapper<WidgetInfo> selectWrapper = listItem.get(j);
            if (channelIds != null) {
                boolean isSelected = false;
                for (Integer i : channelIds) {
                    // The Integer is unboxed and compared numerically with the widget id, and the
                    // first match ends the scan.
                    if (i == selectWrapper.getInfo().getWidgetId()) {
                        isSelected = i == selectWrapper.getInfo().getWidgetId();
                        break;
                    }
                }
                selectWrapper.setIsSelected(isSelected);
            } else {
                selectWrapper.setIsSelected(false);
            }
        }

        // Header state is recomputed with an empty constraint after selections change, then every
        // row is redrawn.
        determineHeaderState("");
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    protected int getLayoutForPosition(int position) {
        return this.getItem(position).isHeader() ? R.layout.item_widget : R.layout.item_widget_filter;
    }

    @Override
    protected boolean isItemsTheSame(WidgetInfo oldItem, WidgetInfo newItem) {
        return oldItem.getWidgetId() == newItem.getWidgetId();
    }

    @Override
    public void setData(final List<WidgetInfo> data) {
        super.setData(data);
    }

    /**
     * Widgets without a joint type come first, then rows are ordered by type name, then by site
     * URL within one type; a null-type widget precedes a telegram one, and two telegram widgets
     * order by URL. Equal types are detected ignoring case, but ordering between types uses
     * case-sensitive compareTo.
     */
    private int sorting(SelectWrapper<WidgetInfo> lhs, SelectWrapper<WidgetInfo> rhs) {
        String lhsType = lhs.getInfo().getJointType();
        String rhsType = rhs.getInfo().getJointType();
        if (lhsType != null && rhsType == null)
            return 1;

        if (lhsType == null && rhsType != null)
            return -1;

        // Сортируем по типу канала (web, facebook, telegram ...)
        if (lhsType != null && !lhsType.equalsIgnoreCase(rhsType)) {
            return lhsType.compareTo(rhsType);
        }
        // Сортируем по url канала в пределах одного типа
        return lhs.getInfo().getSiteUrl().compareTo(rhs.getInfo().getSiteUrl());
    }

    @Override
    protected void onPostWrap(List<SelectWrapper<WidgetInfo>> data) {
        // Sorting first keeps widgets with the same joint type string next to each other, so a
        // header inserted before the first one sits above that run.
        Collections.sort(data, this::sorting);

        // Посчитаем колличества каналов разного типа
        Map<JointType, HeadCount> tmp = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            SelectWrapper<WidgetInfo> item = data.get(i);
            JointType type = JointType.forStringValue(item.getInfo().getJointType());
            // Телефонные каналы объединяем под одним типом
            if (type == JointType.TELEPHONE) {
                type = JointType.TELEPHONE_2;
            }
            HeadCount headCount = tmp.get(type);
            if (headCount == null) {
                headCount = new HeadCount();
                tmp.put(type, headCount);
            }
            // Counts are kept per merged type and decide below whether a group gets its own header
            // row.
            headCount.size++;
            // Сделаем тэг потомка чтобы он заглушался вместе с хедером
            String tag = type.getType();
            // An empty type name falls back to web, so untyped widgets share the joint_web tag.
            if (JivoStringUtils.isEmpty(tag)){
                tag = "web";
            }
            item.setHeaderTag("joint_" + tag);
        }

        // Общий хедер, id строки используется как id виджета
        WidgetInfo allItem = new WidgetInfo(R.string.item_common_spinner_header);
        SelectWrapper<WidgetInfo> all = new SelectWrapper<>(allItem);
        // Канал назначаем пустым
        all.setHeaderTag("joint_");
        all.setHeader(true);
        // It is added after counting, so the common header is not part of any type count.
        data.add(0, all);

        // Each search restarts at index 0 and skips headers, so earlier insertions do not disturb
        // where the next header goes.
        for (JointType type : tmp.keySet()) {
            HeadCount headCount = tmp.get(type);
            // добавили хеадер с типом ему определенным
            String tag = type.getType();
            int headerPosition = 0;
            SelectWrapper<WidgetInfo> header = null;
            for (int i = headerPosition; i < data.size(); i++) {
                SelectWrapper<WidgetInfo> item = data.get(i);
                // хедеры не рассматриваем
                if (item.isHeader()) {
                    continue;
                }
                String currentType = item.getInfo().getJointType();
                // This matches the first widget of this type: a null type matches NONE, and
                // TELEPHONE widgets match the merged TELEPHONE_2 group.
                if ((currentType == null && type == JointType.NONE)
                        || (currentType != null && currentType.equals(type.getType()))
                        || currentType != null && currentType.equals(JointType.TELEPHONE.getType()) && tag.equals(JointType.TELEPHONE_2.getType())) {
                    header = item;
                    headerPosition = i;
                    break;
                }
            }
            // A group of two or more gets a new header row labelled by the type description
            // resource, which is stored as its widget id. A lone widget is instead marked as a
            // header itself and stays where it is. For example, two telegram widgets at 3 and 4
            // get a header inserted at 3, while a single facebook widget at 5 becomes the header
            // row.
            if (headCount.size != 1) {
                WidgetInfo info = new WidgetInfo(type.getResDesc());
                header = new SelectWrapper<>(info);
            }

            // Если каналов одного типа 1 то добавления хеадер не нужен
            if (header != null) {
                header.setHeader(true);
                // NONE groups are tagged joint_web.
                tag = type == JointType.NONE ? "web" : tag;
                header.setHeaderTag("joint_" + tag);
                if (headCount.size != 1) {
                    data.add(headerPosition, header);
                }
            }
        }
        Timber.d("Tree %s", data.toString());
    }

    @Override
    protected ArrayList<SelectWrapper<WidgetInfo>> filter(String constraint) {
        // The common header is always kept. Each other row is matched on a label made of its
        // header name, if any, plus its site URL. Only the label is lowercased, so a constraint
        // containing uppercase letters matches nothing.
        ArrayList<SelectWrapper<WidgetInfo>> filteredItemList = new ArrayList<>();

        String compName = "";
        Resources resources = JivoApplication.get().getResources();
        for (SelectWrapper<WidgetInfo> item : listItem) {
            WidgetInfo info = item.getInfo();
            // Особо отмеченные строки никогда не фильтруются
            // особо отмечен пока только общий хедер
            if (info.getWidgetId() == R.string.item_common_spinner_header) {
                filteredItemList.add(item);
                continue;
            }

            if (item.isHeader()) {
                // Independent headers take their label from the joint type description, other
                // headers from the string resource held in their widget id, and plain rows match
                // on site URL alone.
                if (item.isIndependent()) {
                    compName = resources.getString(JointType.forStringValue(info.getJointType()).getResDesc());
                } else {
                    compName = resources.getString((int) info.getWidgetId());
                }
            } else {
                compName = "";
            }
            if (!JivoStringUtils.isEmpty(info.getSiteUrl()))
                compName = compName + " " + info.getSiteUrl();

            if (compName.toLowerCase().contains(constraint)) {
                filteredItemList.add(item);
            }
        }

        return filteredItemList;
    }

    @Override
    public boolean shouldIgnore(SelectWrapper<WidgetInfo> itemToCheck) {
        // Every wrapper not marked independent is reported as one to ignore.
        return !itemToCheck.isIndependent();
    }

    public static class HeaderWidgetHolder extends WidgetFilterViewHolder {

        public HeaderWidgetHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(SelectWrapper<WidgetInfo> selectWrapper, View.OnClickListener onClickListener) {
            Resources resources = itemView.getResources();
            String itemText;
            // A row without a site URL is labelled by the string resource held in its widget id,
            // the way the generated headers are built. A row with a URL, such as a lone widget
            // promoted to header, shows its type description, " - " and the URL.
            if (JivoStringUtils.isEmpty(selectWrapper.getInfo().getSiteUrl())) {
                itemText = resources.getString((int) selectWrapper.getInfo().getWidgetId());
            } else {
                itemText = resources.getString(JointType.forStringValue(selectWrapper.getInfo().getJointType()).getResDesc()
                );
            }

            if (!JivoStringUtils.isEmpty(selectWrapper.getInfo().getSiteUrl())) {
                itemText = itemText + " - " + selectWrapper.getInfo().getSiteUrl();
            }

            checkedTextView.setText(itemText);
            checkedTextView.setChecked(selectWrapper.isSelected());
            itemView.setOnClickListener(onClickListener);
        }
    }

}
