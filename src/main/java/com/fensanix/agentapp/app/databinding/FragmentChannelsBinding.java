/*
 * Declares typed fields for the channels layout's views (app bar, toolbar, channel list,
 * empty-state image and texts, start and end guidelines), plus the fragment and view model the
 * layout binds, and leaves setView and setViewModel to a subclass. Every inflate overload ends in
 * inflateInternal with the fragment_channels layout, and bind casts what the base bind returns for
 * that layout. Overloads without a component argument use DataBindingUtil's default component. The
 * getters return whatever a subclass last stored in mView and mViewModel, which is null before
 * anything has been set.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.profile.channels.ChannelsFragment;
import com.fensanix.mobile.ui.profile.channels.ChannelsViewModel;

public abstract class FragmentChannelsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView channels;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ChannelsFragment mView;

  /**
   * Backing field for getViewModel; written by a concrete setViewModel and null until one is
   * called.
   */
  @Bindable
  protected ChannelsViewModel mViewModel;

  /**
   * The base constructor receives the count of observed fields, which a subclass picks for the
   * expressions it tracks.
   */
  protected FragmentChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RecyclerView channels, TextView emptyDescription, ImageView emptyImage,
      TextView emptyTitle, Guideline endGuideline, Guideline startGuideline, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.channels = channels;
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  public abstract void setView(@Nullable ChannelsFragment view);

  @Nullable
  public ChannelsFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ChannelsViewModel viewModel);

  @Nullable
  public ChannelsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so any component registered through DataBindingUtil
    // applies without the caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChannelsBinding>inflateInternal(inflater, R.layout.fragment_channels, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<FragmentChannelsBinding>inflateInternal(inflater, R.layout.fragment_channels, null, false, component);
  }

  public static FragmentChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view; the cast assumes the
    // view came from fragment_channels.
    return (FragmentChannelsBinding)bind(component, view, R.layout.fragment_channels);
  }
}
