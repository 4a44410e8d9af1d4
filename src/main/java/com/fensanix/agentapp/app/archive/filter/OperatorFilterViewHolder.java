/*
 * Row holder for one agent in the filter list, showing the agent's name, avatar and a check mark
 * for the selection state. Clicks anywhere on the row go to the listener the adapter passes in.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class OperatorFilterViewHolder extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<IOperatorInfo> {

  /**
   * Both views are optional: a layout without them leaves the field null instead of failing.
   */
  @BindView(R.id.item_operator_name)
  @Nullable
  CheckedTextView checkedTextView;

  @BindView(R.id.item_operator_avatar)
  @Nullable
  ViewLogo viewLogo;

  public OperatorFilterViewHolder(View itemView) {
    super(itemView);
  }

  public void bind(SelectWrapper<IOperatorInfo> wrapper, View.OnClickListener onClickListener) {
    IOperatorInfo operator = wrapper.getInfo();
    // If either view is missing, the text, avatar and check state are skipped, but the click
    // listener is still attached.
    if(checkedTextView != null && viewLogo != null) {
      checkedTextView.setText(operator.getName());
      viewLogo.setUser(operator);
      checkedTextView.setChecked(wrapper.isSelected());
    }
    itemView.setOnClickListener(onClickListener);
  }
}
