/*
 * Abstract binding for the dg_item_instruction layout. It holds the name TextView and two bound
 * variables: an instruction view holder and its view model. Callers get an instance through
 * inflate or bind. Both resolve R.layout.dg_item_instruction through ViewDataBinding's internal
 * helpers, using the default binding component unless one is passed. A concrete subclass then
 * writes the variables and refreshes the view. Both getters return the fields as stored, so they
 * are null until a setter runs.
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
import com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder;
import com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel;

/**
 * Data binding base for the instruction list item. The subclass provides setView, setViewModel and all
 * change tracking.
 */
public abstract class DgItemInstructionBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Written by the subclass's setView, which also raises property id 2 so observers of the binding
   * see the change.
   */
  @Bindable
  protected InstructionItemViewHolder mView;

  /**
   * Written by setViewModel, which raises property id 3; the name shown in the item is read from
   * this object.
   */
  @Bindable
  protected InstructionItemViewModel mViewModel;

  protected DgItemInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  public abstract void setView(@Nullable InstructionItemViewHolder view);

  @Nullable
  public InstructionItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable InstructionItemViewModel viewModel);

  @Nullable
  public InstructionItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemInstructionBinding>inflateInternal(inflater, R.layout.dg_item_instruction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the item's root gets no layout params from
   * a parent until it is added to one.
   */
  @NonNull
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemInstructionBinding>inflateInternal(inflater, R.layout.dg_item_instruction, null, false, component);
  }

  /**
   * Looks up the dg_item_instruction binding for the given view and casts the result to this type.
   */
  public static DgItemInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null; the generic bind returns ViewDataBinding, hence the cast to this
   * layout's type.
   */
  @Deprecated
  public static DgItemInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemInstructionBinding)bind(component, view, R.layout.dg_item_instruction);
  }
}
