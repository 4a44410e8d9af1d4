/*
 * Abstract binding for the emoji entry item layout. It exposes a FrameLayout content, an
 * EmojiTextView emoji and a TextView title, plus a bindable EntryItemViewHolder and
 * EntryItemViewModel. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.dg_item_emoji_entry, and the overloads without a component use
 * DataBindingUtil's default component. The setters are abstract; DgItemEmojiEntryBindingImpl
 * stores the values in mView and mViewModel, which the getters return.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewHolder;
import com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewModel;

public abstract class DgItemEmojiEntryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EmojiTextView emoji;

  @NonNull
  public final TextView title;

  /**
   * Holds the click target. DgItemEmojiEntryBindingImpl reads it when content is clicked and calls
   * choose() on it.
   */
  @Bindable
  protected EntryItemViewHolder mView;

  /**
   * Holds the source of the title and code LiveData shown in title and emoji.
   */
  @Bindable
  protected EntryItemViewModel mViewModel;

  protected DgItemEmojiEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, EmojiTextView emoji, TextView title) {
    // _localFieldCount is the number of observable slots the subclass uses;
    // DgItemEmojiEntryBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.emoji = emoji;
    this.title = title;
  }

  public abstract void setView(@Nullable EntryItemViewHolder view);

  @Nullable
  public EntryItemViewHolder getView() {
    // Returns null until setView is called, or after it is called with null.
    return mView;
  }

  public abstract void setViewModel(@Nullable EntryItemViewModel viewModel);

  @Nullable
  public EntryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemEmojiEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemEmojiEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<DgItemEmojiEntryBinding>inflateInternal(inflater, R.layout.dg_item_emoji_entry, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemEmojiEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemEmojiEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and the view is not attached.
    return ViewDataBinding.<DgItemEmojiEntryBinding>inflateInternal(inflater, R.layout.dg_item_emoji_entry, null, false, component);
  }

  public static DgItemEmojiEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemEmojiEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must come from
    // R.layout.dg_item_emoji_entry.
    return (DgItemEmojiEntryBinding)bind(component, view, R.layout.dg_item_emoji_entry);
  }
}
