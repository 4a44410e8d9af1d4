/*
 * Binds the progress button widget's single text view, either after inflating the layout into a
 * given parent or on a view that already holds it. In the inflate case the parent becomes the
 * root.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class WidgetProgressBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView widgetProgressBtnInner;

  private WidgetProgressBtnBinding(@NonNull View rootView,
      @NonNull TextView widgetProgressBtnInner) {
    this.rootView = rootView;
    this.widgetProgressBtnInner = widgetProgressBtnInner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added under parent, so the lookup in bind runs against parent itself.
    inflater.inflate(R.layout.widget_progress_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetProgressBtnBinding bind(@NonNull View rootView) {
    TextView widgetProgressBtnInner = ViewBindings.findChildViewById(rootView, R.id.widget_progress_btn_inner);
    // The binding cannot be built without the inner text view. The exception message carries the
    // resource name of widget_progress_btn_inner.
    if (widgetProgressBtnInner == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.widget_progress_btn_inner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WidgetProgressBtnBinding(rootView, widgetProgressBtnInner);
  }
}
