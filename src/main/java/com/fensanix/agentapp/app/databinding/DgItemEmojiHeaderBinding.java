/*
 * Abstract binding for the emoji header item layout. It exposes the layout's title TextView and a
 * bindable HeaderItemViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.dg_item_emoji_header. Overloads without a
 * component pass DataBindingUtil's default component. setViewModel is abstract, and getViewModel
 * returns the mViewModel field as stored.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.emoji.items.header.HeaderItemViewModel;

public abstract class DgItemEmojiHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected HeaderItemViewModel mViewModel;

  protected DgItemEmojiHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    // _localFieldCount is the number of observable slots the subclass registers LiveData in.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable HeaderItemViewModel viewModel);

  @Nullable
  public HeaderItemViewModel getViewModel() {
    // Returns null until setViewModel has been called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static DgItemEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DgItemEmojiHeaderBinding>inflateInternal(inflater, R.layout.dg_item_emoji_header, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and the view stays detached.
    return ViewDataBinding.<DgItemEmojiHeaderBinding>inflateInternal(inflater, R.layout.dg_item_emoji_header, null, false, component);
  }

  public static DgItemEmojiHeaderBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemEmojiHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view must come from
    // R.layout.dg_item_emoji_header.
    return (DgItemEmojiHeaderBinding)bind(component, view, R.layout.dg_item_emoji_header);
  }
}
