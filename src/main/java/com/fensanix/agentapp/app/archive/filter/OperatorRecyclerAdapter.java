/*
 * Selectable list of agents for the archive filter, with a synthetic "all agents" header row at
 * position 0. onPostWrap inserts the header after the list is wrapped, initParam marks the agents
 * whose ids appear in the search parameters, and filter narrows the list by name during a search.
 * While a query is active the header is hidden and every row uses the agent layout. The header is
 * recognised by id 0: filter leaves it out of search results, and shouldIgnore returns true for
 * it.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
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
  public OperatorFilterViewHolder createViewHolder(View v, int viewType) {
    // viewType is a layout resource id from getLayoutForPosition. The header layout gets the
    // header holder, and every other layout gets the agent holder.
    if(viewType == R.layout.item_widget) {
      return new HeaderOperatorHolder(v);
    }
    return new OperatorFilterViewHolder(v);
  }

  public void initParam(SearchParams param) {
    Integer[] ids = param.getAgentIds();
    //Начинаем с 1: элемент 0 — header (у хедера id 0)
    for (int i = 1; i < listItem.size(); i++) {
      SelectWrapper<IOperatorInfo> operatorWrapper = getItem(i);
      // Agents stay unselected when the parameters carry no ids. For example, ids {5, 7} select
      // the agents with ids 5 and 7 and clear every other agent.
      boolean selectable = false;
      if(ids != null) {
        for (Integer id : ids) {
          if (operatorWrapper.getInfo().getId().equals(id)) {
            selectable = true;
            break;
          }
        }
      }
      operatorWrapper.setIsSelected(selectable);
    }
    // This is called once every agent row has been updated, so it sees their final selection
    // state.
    determineHeaderState("header");
    // All rows are refreshed, header included, since any of them may have changed.
    notifyItemRangeChanged(0, getItemCount());
  }

  protected int getLayoutForPosition(int position) {
    // Position 0 is the header only when there is no active query; search results start directly
    // with agents.
    if(JivoStringUtils.isEmpty(query)) {
      if(position == 0) {
        return R.layout.item_widget;
      }
      return R.layout.item_operator_filter;
    }
    return R.layout.item_operator_filter;
  }

  //Сравниваем по id
  @Override
  protected boolean isItemsTheSame(IOperatorInfo first, IOperatorInfo second) {
    return first.getId().equals(second.getId());
  }

  @Override
  protected void onPostWrap(List<SelectWrapper<IOperatorInfo>> list) {
    // The header is a stub operator with id 0, which is the id every other method uses to
    // recognise it.
    IOperatorInfo operatorInfo = new StubOperator(0, JivoApplication.get().getString(R.string.Archive_Filter_Agents_All));
    SelectWrapper<IOperatorInfo> operatorInfoSelectWrapper = new SelectWrapper<>(operatorInfo);
    operatorInfoSelectWrapper.setHeader(true);
    operatorInfoSelectWrapper.setHeaderTag("header");
    list.add(0, operatorInfoSelectWrapper);
    // This loop runs after the insertion, so the header and every agent carry the same tag that
    // initParam passes to determineHeaderState.
    for (SelectWrapper<IOperatorInfo> wrapper : list) {
      wrapper.setHeaderTag("header");
    }
  }

  @Override
  protected ArrayList<SelectWrapper<IOperatorInfo>> filter(String query) {
    ArrayList<SelectWrapper<IOperatorInfo>> items = new ArrayList<>();
    for (SelectWrapper<IOperatorInfo> wrapper : listItem) {
      IOperatorInfo operator = wrapper.getInfo();
      // Skips the header and matches the lower-cased name against the query as given. For example,
      // query "an" matches "Anna" because "anna" contains "an".
      if(operator.getId() != 0 && operator.getName().toLowerCase().contains(query)) {
        items.add(wrapper);
      }
    }
    return items;
  }

  @Override
  public boolean shouldIgnore(SelectWrapper<IOperatorInfo> wrapper) {
    return wrapper.getInfo().getId() == 0;
  }

  public static class HeaderOperatorHolder extends OperatorFilterViewHolder {

    @BindView(R.id.item_widget_name)
    CheckedTextView checkedTextView;

    public HeaderOperatorHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(SelectWrapper<IOperatorInfo> wrapper, View.OnClickListener onClickListener) {
      IOperatorInfo info = wrapper.getInfo();
      checkedTextView.setText(info.getName());
      checkedTextView.setChecked(wrapper.isSelected());
      itemView.setOnClickListener(onClickListener);
    }
  }
}
