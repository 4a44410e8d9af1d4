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
 * Abstract data binding for dg_item_instruction. inflateInternal and bind return DgItemInstructionBindingImpl.
 */
public abstract class DgItemInstructionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView name;

  @Bindable
  protected com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder mView;

  @Bindable
  protected com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel mViewModel;

  protected DgItemInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  public abstract void setView(@Nullable com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder view);

  @Nullable
  public com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel viewModel);

  @Nullable
  public com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemInstructionBinding>inflateInternal(inflater, R.layout.dg_item_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DgItemInstructionBinding>inflateInternal(inflater, R.layout.dg_item_instruction, null, false, component);
  }

  public static DgItemInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemInstructionBinding)bind(component, view, R.layout.dg_item_instruction);
  }
}
