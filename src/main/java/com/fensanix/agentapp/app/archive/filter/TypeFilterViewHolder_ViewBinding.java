/*
 * Binds the single optional check view of a type row holder by id, and clears it again on unbind.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class TypeFilterViewHolder_ViewBinding implements Unbinder {
  private TypeFilterViewHolder target;

  @UiThread
  public TypeFilterViewHolder_ViewBinding(TypeFilterViewHolder target, View source) {
    this.target = target;

    // A layout without item_widget_name leaves the field null instead of failing.
    target.checkedTextView = Utils.findOptionalViewAsType(source, R.id.item_widget_name, "field 'checkedTextView'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFilterViewHolder target = this.target;
    // The target is cleared before the field, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedTextView = null;
  }
}
