/*
 * Binds the single text view of a ProgressButtonViewGroup to its field and clears it on unbind,
 * using the group itself as the view root unless another source is given.
 */
package com.fensanix.agentapp.app.ui.shared.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class ProgressButtonViewGroup_ViewBinding implements Unbinder {
  private ProgressButtonViewGroup target;

  @UiThread
  public ProgressButtonViewGroup_ViewBinding(ProgressButtonViewGroup target) {
    // The group searches its own children for the button text.
    this(target, target);
  }

  @UiThread
  public ProgressButtonViewGroup_ViewBinding(ProgressButtonViewGroup target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.widget_progress_btn, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressButtonViewGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the group's field null, so code that reads it after unbind must handle that.
    target.textView = null;
  }
}
