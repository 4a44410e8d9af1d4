/*
 * Row holder for one type entry. It shows the entry's name with a check mark for the selection
 * state and forwards row clicks to the adapter's listener.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.SelectWrapper;
import com.fensanix.agentapp.app.ui.SelectableRecyclerAdapter;

public class TypeFilterViewHolder extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<TypeHolder> {

  /**
   * bind reads this view directly, so every layout used with this holder has to contain
   * item_widget_name.
   */
  @BindView(R.id.item_widget_name)
  @Nullable
  CheckedTextView checkedTextView;

  public TypeFilterViewHolder(View itemView) {
    super(itemView);
  }

  public void bind(SelectWrapper<TypeHolder> wrapper, View.OnClickListener onClickListener) {
    TypeHolder type = wrapper.getInfo();
    checkedTextView.setText(type.getName());
    checkedTextView.setChecked(wrapper.isSelected());
    itemView.setOnClickListener(onClickListener);
  }
}
