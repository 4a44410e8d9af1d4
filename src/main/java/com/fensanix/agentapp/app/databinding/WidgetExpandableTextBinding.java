/*
 * Gives typed access to the expandable-text widget's button row and its header and inner text
 * views. inflate attaches the layout to the given parent and binds under that parent, while bind
 * works on any view that already holds these children. All three children are required, and the
 * first one not found ends binding with a NullPointerException that names its resource id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class WidgetExpandableTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView innerText;

  private WidgetExpandableTextBinding(@NonNull View rootView, @NonNull RelativeLayout buttonLayout,
      @NonNull TextView headerText, @NonNull TextView innerText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.headerText = headerText;
    this.innerText = innerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the binding root, so getRoot returns the caller's own view
    // group.
    inflater.inflate(R.layout.widget_expandable_text, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetExpandableTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception after the block names the first missing view.
    // The checks run in order, so if both buttonLayout and innerText are missing, only
    // buttonLayout is reported.
    missingId: {
      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.buttonLayout);
      if (buttonLayout == null) {
        break missingId;
      }
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.headerText);
      if (headerText == null) {
        break missingId;
      }
      id = R.id.innerText;
      TextView innerText = ViewBindings.findChildViewById(rootView, R.id.innerText);
      if (innerText == null) {
        break missingId;
      }
      return new WidgetExpandableTextBinding(rootView, buttonLayout, headerText, innerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
