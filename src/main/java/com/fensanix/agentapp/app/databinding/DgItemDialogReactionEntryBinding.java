/*
 * Abstract binding for a reaction entry in a dialog. It exposes a content frame and an
 * emoji-capable icon text view, and holds a bindable entry view holder and view model. Static
 * inflate and bind methods build the concrete binding for the dg_item_dialog_reaction_entry
 * layout, with the no-component overloads using the default DataBindingUtil component. The
 * abstract setters leave dirty tracking and view updates to the subclass.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

abstract public class DgItemDialogReactionEntryBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Written only through the subclass setters. getView and getViewModel return these fields
   * without triggering a rebind.
   */
  @Bindable
  protected com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewHolder mView;
  @Bindable
  protected com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewModel mViewModel;

  public final android.widget.FrameLayout content;
  /**
   * Typed as EmojiTextView, so the icon is emoji text rather than an image resource.
   */
  public final androidx.emoji.widget.EmojiTextView icon;
  protected DgItemDialogReactionEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, androidx.emoji.widget.EmojiTextView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
  }
  /**
   * Subclasses store the holder, mark it dirty and request a rebind. Passing null is allowed by
   * the annotation.
   */
  public abstract void setView(@Nullable com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewHolder View);
  @Nullable
  public com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewHolder getView() {
    return mView;
  }
  public abstract void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewModel ViewModel);
  @Nullable
  public com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemDialogReactionEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding with its root unattached when attachToRoot is false, and root then
    // supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DgItemDialogReactionEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemDialogReactionEntryBinding>inflateInternal(inflater, R.layout.dg_item_dialog_reaction_entry, root, attachToRoot, component);
  }
  @NonNull
  public static DgItemDialogReactionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root element are ignored.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DgItemDialogReactionEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DgItemDialogReactionEntryBinding>inflateInternal(inflater, R.layout.dg_item_dialog_reaction_entry, null, false, component);
  }
  public static DgItemDialogReactionEntryBinding bind(@NonNull View view) {
    // Attaches a binding to an already inflated view. The cast assumes that view came from
    // dg_item_dialog_reaction_entry.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DgItemDialogReactionEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemDialogReactionEntryBinding)bind(component, view, R.layout.dg_item_dialog_reaction_entry);
  }
}
