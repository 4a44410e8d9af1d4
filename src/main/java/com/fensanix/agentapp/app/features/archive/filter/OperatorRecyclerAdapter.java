/*
 * Lists operators as a searchable, multi-select recycler list for the archive agent filter, with
 * an "all agents" row in front. onPostWrap inserts that row at index 0 as a stub operator with id
 * 0, and gives every wrapper the same header tag. initParam then checks the operators whose ids
 * appear in the search parameters. filter, shouldIgnore and getLayoutForPosition each recognise
 * that row by id 0 or by position 0. While a query is active, filter drops the row, so position 0
 * holds an ordinary operator.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.model.StubOperator;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.List;

class OperatorRecyclerAdapter extends SelectableRecyclerAdapter<IOperatorInfo, OperatorFilterViewHolder> implements Searchable {
    @Override
    public void initParam(SearchParams param) {
        // Null agent ids leave every operator unchecked; for example, ids {5, 7} check only the
        // operators whose id is 5 or 7, and the inner loop stops at the first match.
        Integer[] agents = param.getAgentIds();
        // position 0 is the "all agents" header
        for (int i = 1; i < listItem.size(); i++) {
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
        // Runs only after every operator flag is set, and passes the tag that onPostWrap put on
        // every wrapper, so the header row's state is derived from the final selection.
        determineHeaderState("header");
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    protected int getLayoutForPosition(int position) {
        // The header layout is used only for position 0 with an empty query; filter removes the
        // id-0 row, so during a search position 0 is a real operator and gets the operator layout.
        return JivoStringUtils.isEmpty(query) && position == 0 ?
                R.layout.item_widget :
                R.layout.item_operator_filter;
    }

    @Override
    protected boolean isItemsTheSame(IOperatorInfo info, IOperatorInfo info2) {
        // Rows match on operator id alone, so a renamed operator still counts as the same item.
        return info.getId().equals(info2.getId());
    }

    @Override
    public OperatorFilterViewHolder createViewHolder(View view, int viewType) {
        // viewType is compared with the header layout id, so the row that getLayoutForPosition
        // gives item_widget is built as a HeaderOperatorHolder.
        if (viewType == R.layout.item_widget) {
            return new HeaderOperatorHolder(view);
        } else {
            return new OperatorFilterViewHolder(view);
        }
    }

    @Override
    protected void onPostWrap(List<SelectWrapper<IOperatorInfo>> listItem) {
        // Id 0 marks this stub; filter and shouldIgnore rely on it to tell the header apart from
        // real operators.
        IOperatorInfo info = new StubOperator(0, JivoApplication.get().getString(R.string.Archive_Filter_Agents_All));
        SelectWrapper<IOperatorInfo> wrapper = new SelectWrapper<>(info);
        wrapper.setHeader(true);
        wrapper.setHeaderTag("header");
        listItem.add(0, wrapper);

        // This loop runs after the insert, so the new header row gets the tag as well.
        for (SelectWrapper<IOperatorInfo> operatorInfoSelectWrapper : listItem) {
            operatorInfoSelectWrapper.setHeaderTag("header");
        }
    }

    @Override
    protected ArrayList<SelectWrapper<IOperatorInfo>> filter(String query) {
        ArrayList<SelectWrapper<IOperatorInfo>> result = new ArrayList<>();
        for (SelectWrapper<IOperatorInfo> info : listItem) {
            // The id-0 header never appears in results; only the name is lower-cased before the
            // substring test, so for example the query "ann" matches "Anna".
            if (info.getInfo().getId() != 0 && info.getInfo().getName().toLowerCase().contains(query))
                result.add(info);
        }
        return result;
    }

    @Override
    public boolean shouldIgnore(SelectWrapper<IOperatorInfo> item) {
        return item.getInfo().getId() == 0;
    }

    /**
     * Holder for the header row: it shows only the all-agents label and check state, with no
     * avatar.
     */
    public static class HeaderOperatorHolder extends OperatorFilterViewHolder {

        CheckedTextView checkedTextView;

        public HeaderOperatorHolder(View itemView) {
            super(itemView);

            checkedTextView = itemView.findViewById(R.id.item_widget_name);
        }

        /**
         * Connect info
         *
         * @param wrapper  item
         * @param listener on select
         */
        @Override
        public void bind(SelectWrapper<IOperatorInfo> wrapper, View.OnClickListener listener) {
            IOperatorInfo info = wrapper.getInfo();
            checkedTextView.setText(info.getName());
            checkedTextView.setChecked(wrapper.isSelected());

            itemView.setOnClickListener(listener);
        }
    }
}
