/*
 * Declares the data-binding holder for the dg_item_reactions_page_entry layout. Its only bound
 * view is an EmojiTextView, and it carries two bindable variables: an EntryItemViewHolder and an
 * EntryItemViewModel. The static inflate and bind overloads delegate to ViewDataBinding, which
 * builds the concrete subclass registered for this layout. Overloads without a component pass
 * DataBindingUtil's default component. Both setters are abstract so the subclass can record which
 * variable changed and schedule a rebind.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewHolder;
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewModel;

public abstract class DgItemReactionsPageEntryBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView emoji;

  /**
   * Stays null until setView is called. The getter returns whatever was last stored, including
   * null.
   */
  @Bindable
  protected EntryItemViewHolder mView;

  /**
   * Set only through the subclass setViewModel. A null value is allowed and is returned unchanged
   * by getViewModel.
   */
  @Bindable
  protected EntryItemViewModel mViewModel;

  protected DgItemReactionsPageEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiTextView emoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emoji = emoji;
  }

  public abstract void setView(@Nullable EntryItemViewHolder view);

  @Nullable
  public EntryItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable EntryItemViewModel viewModel);

  @Nullable
  public EntryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemReactionsPageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemReactionsPageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated entry is also added to root.
    return ViewDataBinding.<DgItemReactionsPageEntryBinding>inflateInternal(inflater, R.layout.dg_item_reactions_page_entry, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemReactionsPageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemReactionsPageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the entry detached, with its root layout parameters not yet
    // resolved against a container.
    return ViewDataBinding.<DgItemReactionsPageEntryBinding>inflateInternal(inflater, R.layout.dg_item_reactions_page_entry, null, false, component);
  }

  @NonNull
  public static DgItemReactionsPageEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemReactionsPageEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from dg_item_reactions_page_entry, because the
    // layout id picks the binding class.
    return (DgItemReactionsPageEntryBinding)bind(component, view, R.layout.dg_item_reactions_page_entry);
  }
}
