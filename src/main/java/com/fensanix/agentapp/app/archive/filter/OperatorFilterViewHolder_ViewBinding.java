/*
 * Binds and releases the two optional views of an agent row holder. The constructor looks them up
 * by id in the row view and stores them on the holder, and unbind clears them again.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class OperatorFilterViewHolder_ViewBinding implements Unbinder {
  private OperatorFilterViewHolder target;

  @UiThread
  public OperatorFilterViewHolder_ViewBinding(OperatorFilterViewHolder target, View source) {
    this.target = target;

    // This is an optional lookup: a row layout without this id leaves the field null instead of
    // throwing.
    target.checkedTextView = Utils.findOptionalViewAsType(source, R.id.item_operator_name, "field 'checkedTextView'", CheckedTextView.class);
    target.viewLogo = Utils.findOptionalViewAsType(source, R.id.item_operator_avatar, "field 'viewLogo'", ViewLogo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorFilterViewHolder target = this.target;
    // Because the target is cleared first, a second call to unbind fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedTextView = null;
    target.viewLogo = null;
  }
}
