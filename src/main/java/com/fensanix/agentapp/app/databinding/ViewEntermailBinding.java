/*
 * Holds typed references to the views of the view_entermail layout so callers can use them as
 * fields. inflate places the layout's views inside the caller's parent and binds from that parent,
 * which then serves as the root. bind requires six views: the policy checkbox and its title,
 * googleBtn, toolbarBack, the email field and the next button. If one of these is missing, bind
 * throws a NullPointerException naming the first one it cannot find. The other sixteen views are
 * optional and left null when absent, so any code touching them has to null-check first.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton;

public final class ViewEntermailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final AppCompatCheckBox acceptAdvCheckBox;

  @Nullable
  public final AppCompatTextView acceptAdvTitleView;

  /**
   * Required: bind throws when acceptPolicyCheckBox is missing, so this field is never null on a
   * constructed binding.
   */
  @NonNull
  public final AppCompatCheckBox acceptPolicyCheckBox;

  @NonNull
  public final AppCompatTextView acceptPolicyTitleView;

  @Nullable
  public final LinearLayout advView;

  @Nullable
  public final TextView agreement;

  @Nullable
  public final View divider;

  @Nullable
  public final View endDivider;

  /**
   * googleBtn is typed as a FrameLayout, so handlers attach to the container rather than to a
   * button subclass.
   */
  @NonNull
  public final FrameLayout googleBtn;

  @Nullable
  public final TextView orLabel;

  @Nullable
  public final LinearLayout orView;

  @Nullable
  public final TextView personalData;

  /**
   * progress is optional here, whereas ViewEnterinfoBinding aborts binding when its progress view
   * is absent.
   */
  @Nullable
  public final ProgressBar progress;

  @Nullable
  public final FrameLayout sberBtn;

  @Nullable
  public final View startDivider;

  @Nullable
  public final TextView terms;

  @NonNull
  public final ImageButton toolbarBack;

  @Nullable
  public final LinearLayout tosView;

  @Nullable
  public final FrameLayout userAgreements;

  @NonNull
  public final AppCompatEditText viewEntermailField;

  @NonNull
  public final MaterialButton viewEntermailNext;

  @Nullable
  public final VkFastLoginButton vkBtn;

  /**
   * Private, so bind is the only way to build an instance, and the required/optional split it
   * enforces holds for every binding that exists.
   */
  private ViewEntermailBinding(@NonNull View rootView,
      @Nullable AppCompatCheckBox acceptAdvCheckBox,
      @Nullable AppCompatTextView acceptAdvTitleView,
      @NonNull AppCompatCheckBox acceptPolicyCheckBox,
      @NonNull AppCompatTextView acceptPolicyTitleView, @Nullable LinearLayout advView,
      @Nullable TextView agreement, @Nullable View divider, @Nullable View endDivider,
      @NonNull FrameLayout googleBtn, @Nullable TextView orLabel, @Nullable LinearLayout orView,
      @Nullable TextView personalData, @Nullable ProgressBar progress,
      @Nullable FrameLayout sberBtn, @Nullable View startDivider, @Nullable TextView terms,
      @NonNull ImageButton toolbarBack, @Nullable LinearLayout tosView,
      @Nullable FrameLayout userAgreements, @NonNull AppCompatEditText viewEntermailField,
      @NonNull MaterialButton viewEntermailNext, @Nullable VkFastLoginButton vkBtn) {
    this.rootView = rootView;
    this.acceptAdvCheckBox = acceptAdvCheckBox;
    this.acceptAdvTitleView = acceptAdvTitleView;
    this.acceptPolicyCheckBox = acceptPolicyCheckBox;
    this.acceptPolicyTitleView = acceptPolicyTitleView;
    this.advView = advView;
    this.agreement = agreement;
    this.divider = divider;
    this.endDivider = endDivider;
    this.googleBtn = googleBtn;
    this.orLabel = orLabel;
    this.orView = orView;
    this.personalData = personalData;
    this.progress = progress;
    this.sberBtn = sberBtn;
    this.startDivider = startDivider;
    this.terms = terms;
    this.toolbarBack = toolbarBack;
    this.tosView = tosView;
    this.userAgreements = userAgreements;
    this.viewEntermailField = viewEntermailField;
    this.viewEntermailNext = viewEntermailNext;
    this.vkBtn = vkBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntermailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this guard reports a null parent at once, with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, and parent then becomes the root that
    // bind searches and getRoot returns.
    inflater.inflate(R.layout.view_entermail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEntermailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Optional lookups pass their R.id directly and leave id untouched, so they can never become
      // the id reported in the failure message.
      AppCompatCheckBox acceptAdvCheckBox = ViewBindings.findChildViewById(rootView,
          R.id.acceptAdvCheckBox);

      AppCompatTextView acceptAdvTitleView = ViewBindings.findChildViewById(rootView,
          R.id.acceptAdvTitleView);

      // Required views are checked in this order: acceptPolicyCheckBox, acceptPolicyTitleView,
      // googleBtn, toolbar_back, view_entermail_field, view_entermail_next. Only the first absent
      // one is reported, even when several are missing.
      id = R.id.acceptPolicyCheckBox;
      AppCompatCheckBox acceptPolicyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptPolicyCheckBox == null) {
        break missingId;
      }

      id = R.id.acceptPolicyTitleView;
      AppCompatTextView acceptPolicyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (acceptPolicyTitleView == null) {
        break missingId;
      }

      LinearLayout advView = ViewBindings.findChildViewById(rootView, R.id.advView);

      TextView agreement = ViewBindings.findChildViewById(rootView, R.id.agreement);

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      View endDivider = ViewBindings.findChildViewById(rootView, R.id.endDivider);

      id = R.id.googleBtn;
      FrameLayout googleBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleBtn == null) {
        break missingId;
      }

      TextView orLabel = ViewBindings.findChildViewById(rootView, R.id.orLabel);

      LinearLayout orView = ViewBindings.findChildViewById(rootView, R.id.orView);

      TextView personalData = ViewBindings.findChildViewById(rootView, R.id.personalData);

      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);

      FrameLayout sberBtn = ViewBindings.findChildViewById(rootView, R.id.sberBtn);

      View startDivider = ViewBindings.findChildViewById(rootView, R.id.startDivider);

      TextView terms = ViewBindings.findChildViewById(rootView, R.id.terms);

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      LinearLayout tosView = ViewBindings.findChildViewById(rootView, R.id.tosView);

      // The layout id here is user_agreements while the field is userAgreements, so renaming
      // either one means editing this lookup by hand.
      FrameLayout userAgreements = ViewBindings.findChildViewById(rootView, R.id.user_agreements);

      id = R.id.view_entermail_field;
      AppCompatEditText viewEntermailField = ViewBindings.findChildViewById(rootView, id);
      if (viewEntermailField == null) {
        break missingId;
      }

      id = R.id.view_entermail_next;
      MaterialButton viewEntermailNext = ViewBindings.findChildViewById(rootView, id);
      if (viewEntermailNext == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to VkFastLoginButton happens on this assignment.
      // A view with this id but of another type throws ClassCastException here, not null.
      VkFastLoginButton vkBtn = ViewBindings.findChildViewById(rootView, R.id.vkBtn);

      return new ViewEntermailBinding(rootView, acceptAdvCheckBox,
          acceptAdvTitleView, acceptPolicyCheckBox, acceptPolicyTitleView, advView, agreement,
          divider, endDivider, googleBtn, orLabel, orView, personalData, progress, sberBtn,
          startDivider, terms, toolbarBack, tosView, userAgreements, viewEntermailField,
          viewEntermailNext, vkBtn);
    }
    // The failure path runs only after a break, with id holding the required view that was not
    // found; for example, a missing googleBtn gives a message ending in id/googleBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
