/*
 * Abstract binding for the activity_main layout that exposes its nine views as final fields. A
 * concrete subclass finds the views and passes them to the constructor. The static inflate methods
 * inflate R.layout.activity_main through ViewDataBinding.inflateInternal, and the bind methods
 * attach to an already inflated view. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent, so every path ends in the same two calls.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView;

/**
 * Callers obtain instances only through inflate or bind, because the constructor is protected.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final SwipeRefreshLayout frameRefreshHolder;

  @NonNull
  public final FragmentContainerView globalNavHost;

  @NonNull
  public final FragmentContainerView menuFragment;

  @NonNull
  public final TextView networkState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SimpleProgressCallView viewCallProgress;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The nine
   * views arrive already cast, in the order the parameters are listed.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertTitle, FrameLayout content, DrawerLayout drawer,
      SwipeRefreshLayout frameRefreshHolder, FragmentContainerView globalNavHost,
      FragmentContainerView menuFragment, TextView networkState, Toolbar toolbar,
      SimpleProgressCallView viewCallProgress) {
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

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root may
   * still supply layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every other inflate overload that takes a parent ends here, with the layout id fixed to
   * activity_main.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the result has no layout parameters from any
   * container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is always inflated standalone.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_main layout; the result is cast to this
   * type.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
