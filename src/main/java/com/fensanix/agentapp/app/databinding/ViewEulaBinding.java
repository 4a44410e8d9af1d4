/*
 * Binds the views of the view_eula layout, which has a required agreement checkbox with its holder
 * and text, a back button and a next button. It also has optional advertising-checkbox views, a
 * progress bar and an email field. inflate adds the layout into the caller's parent and binds that
 * parent. bind throws a NullPointerException naming the first required view it cannot find, and
 * leaves each optional view null when absent. Callers must null-check the five @Nullable fields.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;

public final class ViewEulaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Optional here, so a layout variant without a progress bar still binds; callers must check for
   * null before showing it.
   */
  @Nullable
  public final ProgressBar progress;

  @NonNull
  public final ImageButton toolbarBack;

  @Nullable
  public final CheckBox viewAdvCheckbox;

  @Nullable
  public final LinearLayout viewAdvCheckboxHolder;

  @Nullable
  public final TextView viewAdvText;

  /**
   * viewEntermailField is optional in this binding, unlike in ViewEntermailBinding where its
   * absence aborts binding.
   */
  @Nullable
  public final AppCompatEditText viewEntermailField;

  @NonNull
  public final MaterialButton viewEntermailNext;

  @NonNull
  public final CheckBox viewEulaCheckbox;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View viewEulaCheckboxHolder;

  @NonNull
  public final TextView viewEulaText;

  private ViewEulaBinding(@NonNull View rootView, @Nullable ProgressBar progress,
      @NonNull ImageButton toolbarBack, @Nullable CheckBox viewAdvCheckbox,
      @Nullable LinearLayout viewAdvCheckboxHolder, @Nullable TextView viewAdvText,
      @Nullable AppCompatEditText viewEntermailField, @NonNull MaterialButton viewEntermailNext,
      @NonNull CheckBox viewEulaCheckbox, @NonNull View viewEulaCheckboxHolder,
      @NonNull TextView viewEulaText) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbarBack = toolbarBack;
    this.viewAdvCheckbox = viewAdvCheckbox;
    this.viewAdvCheckboxHolder = viewAdvCheckboxHolder;
    this.viewAdvText = viewAdvText;
    this.viewEntermailField = viewEntermailField;
    this.viewEntermailNext = viewEntermailNext;
    this.viewEulaCheckbox = viewEulaCheckbox;
    this.viewEulaCheckboxHolder = viewEulaCheckboxHolder;
    this.viewEulaText = viewEulaText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEulaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at run time, since the @NonNull annotation alone does not reject a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the layout's views sit under parent, which bind then treats as the root.
    inflater.inflate(R.layout.view_eula, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEulaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Optional lookups skip the id assignment, so none of them can be named in the failure
      // message.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);

      // The required checks run in this order: toolbar_back, view_entermail_next,
      // view_eula_checkbox, view_eula_checkbox_holder, view_eula_text. Only the first missing one
      // is reported.
      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      CheckBox viewAdvCheckbox = ViewBindings.findChildViewById(rootView, R.id.view_adv_checkbox);

      LinearLayout viewAdvCheckboxHolder = ViewBindings.findChildViewById(rootView,
          R.id.view_adv_checkbox_holder);

      TextView viewAdvText = ViewBindings.findChildViewById(rootView, R.id.view_adv_text);

      AppCompatEditText viewEntermailField = ViewBindings.findChildViewById(rootView,
          R.id.view_entermail_field);

      id = R.id.view_entermail_next;
      MaterialButton viewEntermailNext = ViewBindings.findChildViewById(rootView, id);
      if (viewEntermailNext == null) {
        break missingId;
      }

      id = R.id.view_eula_checkbox;
      CheckBox viewEulaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewEulaCheckbox == null) {
        break missingId;
      }

      id = R.id.view_eula_checkbox_holder;
      View viewEulaCheckboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewEulaCheckboxHolder == null) {
        break missingId;
      }

      id = R.id.view_eula_text;
      TextView viewEulaText = ViewBindings.findChildViewById(rootView, id);
      if (viewEulaText == null) {
        break missingId;
      }

      return new ViewEulaBinding(rootView, progress, toolbarBack,
          viewAdvCheckbox, viewAdvCheckboxHolder, viewAdvText, viewEntermailField, viewEntermailNext,
          viewEulaCheckbox, viewEulaCheckboxHolder, viewEulaText);
    }
    // For example, a missing view_eula_text gives a message ending in id/view_eula_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
