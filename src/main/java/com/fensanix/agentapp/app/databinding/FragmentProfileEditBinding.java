/*
 * Exposes the views of a profile editing form as final fields: text inputs with their hint
 * layouts, avatar controls, account action texts, progress bars and the toolbar. It also holds a
 * fragment and a view model as bindable variables. A concrete subclass supplies every view to the
 * single protected constructor and implements the two abstract setters; the getters only return
 * the protected fields. The static methods inflate R.layout.fragment_profile_edit or attach to a
 * view already inflated from it.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.profile.edit.ProfileEditFragment;
import com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Data binding base for fragment_profile_edit. FragmentProfileEditBindingImpl fills these view
 * fields and drives the two bindable variables, view and viewModel.
 */
@SuppressWarnings("unused")
public abstract class FragmentProfileEditBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set exactly once by the constructor, so the references stay
   * fixed for the binding's life even though the views' own state can change.
   */
  @NonNull
  public final AppCompatTextView activateAccount;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * A ConstraintLayout Group switches the visibility of all the views it references together; the
   * layout decides which views those are.
   */
  @NonNull
  public final Group avatarGroup;

  @NonNull
  public final View avatarOverlay;

  @NonNull
  public final AppCompatImageView avatarPicker;

  @NonNull
  public final ProgressBar avatarProgress;

  @NonNull
  public final AppCompatTextView changePassword;

  @NonNull
  public final AppCompatTextView channelSubtitle;

  @NonNull
  public final AppCompatTextView channelTitle;

  @NonNull
  public final ConstraintLayout channels;

  @NonNull
  public final AppCompatTextView deleteAccount;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailHint;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameHint;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneHint;

  @NonNull
  public final TextInputEditText post;

  @NonNull
  public final TextInputLayout postHint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A Guideline is an invisible anchor for constraints, not a visible view.
   */
  @NonNull
  public final Guideline topGuideline;

  @Bindable
  protected ProfileEditFragment mView;

  @Bindable
  protected ProfileEditViewModel mViewModel;

  /**
   * Takes the views in the alphabetical order of the fields, and a subclass must keep that order.
   * Neighbours such as arrow and avatar are both AppCompatImageView, so swapping them would still
   * compile but bind the wrong views.
   */
  protected FragmentProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView activateAccount, AppBarLayout appbar, AppCompatImageView arrow,
      AppCompatImageView avatar, Group avatarGroup, View avatarOverlay,
      AppCompatImageView avatarPicker, ProgressBar avatarProgress,
      AppCompatTextView changePassword, AppCompatTextView channelSubtitle,
      AppCompatTextView channelTitle, ConstraintLayout channels, AppCompatTextView deleteAccount,
      TextInputEditText email, TextInputLayout emailHint, AppCompatTextView error,
      ConstraintLayout form, TextInputEditText name, TextInputLayout nameHint,
      TextInputEditText phone, TextInputLayout phoneHint, TextInputEditText post,
      TextInputLayout postHint, ProgressBar progress, AppCompatTextView save, Toolbar toolbar,
      Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateAccount = activateAccount;
    this.appbar = appbar;
    this.arrow = arrow;
    this.avatar = avatar;
    this.avatarGroup = avatarGroup;
    this.avatarOverlay = avatarOverlay;
    this.avatarPicker = avatarPicker;
    this.avatarProgress = avatarProgress;
    this.changePassword = changePassword;
    this.channelSubtitle = channelSubtitle;
    this.channelTitle = channelTitle;
    this.channels = channels;
    this.deleteAccount = deleteAccount;
    this.email = email;
    this.emailHint = emailHint;
    this.error = error;
    this.form = form;
    this.name = name;
    this.nameHint = nameHint;
    this.phone = phone;
    this.phoneHint = phoneHint;
    this.post = post;
    this.postHint = postHint;
    this.progress = progress;
    this.save = save;
    this.toolbar = toolbar;
    this.topGuideline = topGuideline;
  }

  /**
   * The subclass implements this; null clears the fragment.
   */
  public abstract void setView(@Nullable ProfileEditFragment view);

  /**
   * Returns the stored fragment or null without looking at the view tree.
   */
  @Nullable
  public ProfileEditFragment getView() {
    return mView;
  }

  /**
   * The subclass implements this; null clears the view model.
   */
  public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

  @Nullable
  public ProfileEditViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is added
   * to root.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileEditBinding>inflateInternal(inflater, R.layout.fragment_profile_edit, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is detached.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileEditBinding>inflateInternal(inflater, R.layout.fragment_profile_edit, null, false, component);
  }

  public static FragmentProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must come from fragment_profile_edit, since that layout id tells the base which binding
   * class to build and the cast expects this type.
   */
  @Deprecated
  public static FragmentProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProfileEditBinding)bind(component, view, R.layout.fragment_profile_edit);
  }
}
