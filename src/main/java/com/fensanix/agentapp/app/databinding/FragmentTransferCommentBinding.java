/*
 * Declares the abstract data binding for the transfer comment layout: an assignment group with its
 * checkbox, divider and row, plus the comment input field. It carries two bindable variables, the
 * TransferCommentFragment as view and the TransferViewModel; a subclass setter stores each one and
 * the getter reads it back. Every factory delegates to ViewDataBinding with the
 * fragment_transfer_comment layout, and the ones without a component use DataBindingUtil's
 * default.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel;
import com.fensanix.mobile.ui.chat.transfer.comment.TransferCommentFragment;

public abstract class FragmentTransferCommentBinding extends ViewDataBinding {
  @NonNull
  public final Group assign;

  @NonNull
  public final MaterialCheckBox assignCheckBox;

  @NonNull
  public final View assignDivider;

  @NonNull
  public final LinearLayout assignLayout;

  @NonNull
  public final TextInputEditText commentEdit;

  /**
   * Holds the fragment so layout expressions can reach it; it stays null until setView is called.
   */
  @Bindable
  protected TransferCommentFragment mView;

  /**
   * Holds the model given to setViewModel; it stays null until one is set.
   */
  @Bindable
  protected TransferViewModel mViewModel;

  protected FragmentTransferCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group assign, MaterialCheckBox assignCheckBox, View assignDivider,
      LinearLayout assignLayout, TextInputEditText commentEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assign = assign;
    this.assignCheckBox = assignCheckBox;
    this.assignDivider = assignDivider;
    this.assignLayout = assignLayout;
    this.commentEdit = commentEdit;
  }

  public abstract void setView(@Nullable TransferCommentFragment view);

  /**
   * Returns the bound fragment variable, not an Android View, despite the name; the result is null
   * until setView runs.
   */
  @Nullable
  public TransferCommentFragment getView() {
    return mView;
  }

  /**
   * The subclass stores the model and marks it for rebinding; getViewModel only reads the stored
   * field.
   */
  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTransferCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component because the caller did not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferCommentBinding>inflateInternal(inflater, R.layout.fragment_transfer_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the root view.
    return ViewDataBinding.<FragmentTransferCommentBinding>inflateInternal(inflater, R.layout.fragment_transfer_comment, null, false, component);
  }

  public static FragmentTransferCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind helper maps the given view against the fragment_transfer_comment layout, and
    // the cast assumes the result is this binding type.
    return (FragmentTransferCommentBinding)bind(component, view, R.layout.fragment_transfer_comment);
  }
}
