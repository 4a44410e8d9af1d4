/*
 * Exposes the content frame and icon views of the reaction-add dialog item and creates the binding
 * for the dg_item_dialog_reaction_add layout. It declares no bindable variables, so callers only
 * use the view references. The non-deprecated inflate and bind overloads pass the default
 * DataBindingUtil component to the deprecated overloads.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

abstract public class DgItemDialogReactionAddBinding extends androidx.databinding.ViewDataBinding {

  public final android.widget.FrameLayout content;
  public final androidx.appcompat.widget.AppCompatImageView icon;
  /**
   * _localFieldCount comes from the concrete subclass. The two views are stored as passed in,
   * already found in the inflated layout.
   */
  protected DgItemDialogReactionAddBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, androidx.appcompat.widget.AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
  }

  @NonNull
  public static DgItemDialogReactionAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DgItemDialogReactionAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemDialogReactionAddBinding>inflateInternal(inflater, R.layout.dg_item_dialog_reaction_add, root, attachToRoot, component);
  }
  @NonNull
  public static DgItemDialogReactionAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from the root element of the layout file are
    // dropped.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DgItemDialogReactionAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DgItemDialogReactionAddBinding>inflateInternal(inflater, R.layout.dg_item_dialog_reaction_add, null, false, component);
  }
  public static DgItemDialogReactionAddBinding bind(@NonNull View view) {
    // The cast in the component overload assumes the view was inflated from
    // dg_item_dialog_reaction_add.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DgItemDialogReactionAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemDialogReactionAddBinding)bind(component, view, R.layout.dg_item_dialog_reaction_add);
  }
}
