/*
 * Gives typed access to the dg_item_time_picker layout, whose whole content is a single root
 * TextView. bind does no id lookups: the same TextView object is stored as both the root and
 * value.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

public final class DgItemTimePickerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView value;

  private DgItemTimePickerBinding(@NonNull TextView rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the TextView itself; a true attachToParent then requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dg_item_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemTimePickerBinding bind(@NonNull View rootView) {
    // Nothing else here would dereference rootView before the cast, so a null is reported
    // explicitly by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // value and the root are one object, so text set through value changes the root. A view that
    // is not a TextView fails this cast with ClassCastException.
    TextView value = (TextView) rootView;

    return new DgItemTimePickerBinding((TextView) rootView, value);
  }
}
