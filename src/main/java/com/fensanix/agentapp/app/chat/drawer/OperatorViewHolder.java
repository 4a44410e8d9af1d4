/*
 * Binds one operator to a short row showing an avatar, a name and a description.
 */
package com.fensanix.agentapp.app.chat.drawer;

import android.view.View;

import com.fensanix.agentapp.app.databinding.ItemOperatorShortBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.util.ContextViewHolder;

public class OperatorViewHolder extends ContextViewHolder {

  private final ItemOperatorShortBinding mBinding;

  public OperatorViewHolder(View itemView) {
    super(itemView);
    mBinding = ItemOperatorShortBinding.bind(itemView);
  }

  public void bind(IOperatorInfo item) {
    // Any exception is printed and swallowed, so a row may stay partly filled, e.g. with an avatar
    // but no description.
    try {
      mBinding.itemOperatorAvatar.setUser(item);
      mBinding.itemOperatorName.setText(String.format("%s", item.getName()));
      mBinding.itemOperatorDescription.setText(item.getInfo());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
