/*
 * Declares the data-binding holder for the dg_item_reactions_list_entry layout. It exposes four
 * bound views plus a bindable ReactionsListItemViewModel. The static inflate and bind overloads
 * delegate to ViewDataBinding, which builds the concrete subclass registered for this layout. The
 * overloads without a component pass DataBindingUtil's default component. setViewModel is abstract
 * so the subclass can record the change in its dirty state and schedule a rebind.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItemViewModel;

public abstract class DgItemReactionsListEntryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView count;

  @NonNull
  public final EmojiTextView emoji;

  @NonNull
  public final TextView names;

  /**
   * Written only by the subclass setter. getViewModel returns whatever was last stored, so it
   * stays null until a view model is set.
   */
  @Bindable
  protected ReactionsListItemViewModel mViewModel;

  protected DgItemReactionsListEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout content, TextView count, EmojiTextView emoji,
      TextView names) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.count = count;
    this.emoji = emoji;
    this.names = names;
  }

  public abstract void setViewModel(@Nullable ReactionsListItemViewModel viewModel);

  @Nullable
  public ReactionsListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemReactionsListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemReactionsListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step. With attachToRoot true, the new view is also
    // added to root.
    return ViewDataBinding.<DgItemReactionsListEntryBinding>inflateInternal(inflater, R.layout.dg_item_reactions_list_entry, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemReactionsListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemReactionsListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the row is returned detached, and its root layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<DgItemReactionsListEntryBinding>inflateInternal(inflater, R.layout.dg_item_reactions_list_entry, null, false, component);
  }

  @NonNull
  public static DgItemReactionsListEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemReactionsListEntryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, since the layout id selects
    // which binding class is created.
    return (DgItemReactionsListEntryBinding)bind(component, view, R.layout.dg_item_reactions_list_entry);
  }
}
