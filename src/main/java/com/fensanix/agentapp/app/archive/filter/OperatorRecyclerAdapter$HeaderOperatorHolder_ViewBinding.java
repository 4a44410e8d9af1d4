/*
 * Binds the header row holder. After the parent binding fills the inherited optional fields, it
 * requires item_widget_name and stores it in the header's own checkedTextView field. On unbind it
 * clears that field before the parent clears the rest.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class OperatorRecyclerAdapter$HeaderOperatorHolder_ViewBinding extends OperatorFilterViewHolder_ViewBinding {
  private OperatorRecyclerAdapter.HeaderOperatorHolder target;

  @UiThread
  public OperatorRecyclerAdapter$HeaderOperatorHolder_ViewBinding(OperatorRecyclerAdapter.HeaderOperatorHolder target, View source) {
    super(target, source);
    this.target = target;

    // This lookup is required, so the header layout must contain this id or binding fails. The
    // field is the header class's own, separate from the inherited one of the same name.
    target.checkedTextView = Utils.findRequiredViewAsType(source, R.id.item_widget_name, "field 'checkedTextView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    OperatorRecyclerAdapter.HeaderOperatorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedTextView = null;

    super.unbind();
  }
}
