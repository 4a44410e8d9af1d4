/*
 * Adapter for a list of agents with check states and no header row. bind fills each row's name,
 * avatar and check mark from its wrapper, and initParam sets those check states from the agent ids
 * in the search parameters.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableAdapter;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

class OperatorSpinnerAdapter extends SelectableAdapter<IOperatorInfo> {

  public OperatorSpinnerAdapter(Context context) {
    super(context);
  }

  @Override
  protected void bind(View v, SelectWrapper<IOperatorInfo> wrapper) {
    //сам текст
    CheckedTextView tv = (CheckedTextView) v.findViewById(R.id.item_operator_name);

    IOperatorInfo info = wrapper.getInfo();
    tv.setText(info.getName());
    ViewLogo logo = (ViewLogo) v.findViewById(R.id.item_operator_avatar);
    logo.setUser(info);
    tv.setChecked(wrapper.isSelected());
  }

  @Override
  protected int getLayoutForPosition(int position) {
    return R.layout.item_operator_filter;
  }

  //Выбираем только тех агентов, что пришли в поиске
  public void initParam(SearchParams param) {
    Integer[] ids = param.getAgentIds();
    for (int i = 0; i < getCount(); i++) {
      SelectWrapper<IOperatorInfo> wrapper = getItem(i);
      // The loop starts at 0 because this adapter has no header row. Null ids leave every agent
      // unselected, and ids {5, 7} select only agents 5 and 7.
      boolean selectable = false;
      if(ids != null) {
        for (Integer id : ids) {
          if (wrapper.getInfo().getId().equals(id)) {
            selectable = true;
            break;
          }
        }
      }
      wrapper.setIsSelected(selectable);
    }
    // One full refresh is done after all the flags are set.
    notifyDataSetChanged();
  }
}
