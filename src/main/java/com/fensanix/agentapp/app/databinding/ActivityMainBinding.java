package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

/**
 * Abstract data binding for activity_main. inflateInternal and bind return ActivityMainBindingImpl.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView alertTitle;

  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawer;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout frameRefreshHolder;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView globalNavHost;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView menuFragment;

  @NonNull
  public final android.widget.TextView networkState;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView viewCallProgress;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView alertTitle, android.widget.FrameLayout content, androidx.drawerlayout.widget.DrawerLayout drawer, androidx.swiperefreshlayout.widget.SwipeRefreshLayout frameRefreshHolder, androidx.fragment.app.FragmentContainerView globalNavHost, androidx.fragment.app.FragmentContainerView menuFragment, android.widget.TextView networkState, androidx.appcompat.widget.Toolbar toolbar, com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView viewCallProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertTitle = alertTitle;
    this.content = content;
    this.drawer = drawer;
    this.frameRefreshHolder = frameRefreshHolder;
    this.globalNavHost = globalNavHost;
    this.menuFragment = menuFragment;
    this.networkState = networkState;
    this.toolbar = toolbar;
    this.viewCallProgress = viewCallProgress;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
