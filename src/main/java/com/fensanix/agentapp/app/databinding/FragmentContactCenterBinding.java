/*
 * Declares the data binding class for R.layout.fragment_contact_center, holding the tab layout,
 * its three tab items and the fragment container. Its static inflate and bind methods all delegate
 * to ViewDataBinding with the layout id, which produces a concrete subclass, so callers use this
 * type but never construct it; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabItem;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.view.FirebaseTabLayout;

public abstract class FragmentContactCenterBinding extends ViewDataBinding {
  @NonNull
  public final TabItem archive;

  @NonNull
  public final FragmentContainerView contactCenterHost;

  @NonNull
  public final TabItem inbox;

  @NonNull
  public final TabItem mybox;

  @NonNull
  public final FirebaseTabLayout tabs;

  /**
   * Called by subclasses with the already resolved views; _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected FragmentContactCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabItem archive, FragmentContainerView contactCenterHost, TabItem inbox, TabItem mybox,
      FirebaseTabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archive = archive;
    this.contactCenterHost = contactCenterHost;
    this.inbox = inbox;
    this.mybox = mybox;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentContactCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactCenterBinding>inflateInternal(inflater, R.layout.fragment_contact_center, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentContactCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null parent and false.
    return ViewDataBinding.<FragmentContactCenterBinding>inflateInternal(inflater, R.layout.fragment_contact_center, null, false, component);
  }

  @NonNull
  public static FragmentContactCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a view inflated from this layout, since the layout id given here
    // decides which binding class the library creates for it.
    return (FragmentContactCenterBinding)bind(component, view, R.layout.fragment_contact_center);
  }
}
