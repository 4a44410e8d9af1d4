/*
 * Wraps the AI settings screen. inflate loads fragment_ai_settings and passes its ConstraintLayout
 * root to bind. bind looks up ten required views: an enable switch, a checkbox, their titles and
 * dividers, a description, two progress bars and a ConstraintLayout Group. The binding keeps these
 * as final fields, so screen code can toggle the controls and progress indicators without further
 * view searches. Each ID must exist under the root with a matching type, or bind throws before any
 * binding is built.
 */
package com.fensanix.mobile.features.ai.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fensanix.mobile.features.ai.impl.R;

public final class FragmentAiSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial aiEnableSwitch;

  /**
   * This is typed as a plain View, so any widget with this ID satisfies the lookup. The same holds
   * for aiEulaCheckboxDivider.
   */
  @NonNull
  public final View aiEnableSwitchDivider;

  @NonNull
  public final TextView aiEnableSwitchTitle;

  @NonNull
  public final MaterialCheckBox aiEulaCheckbox;

  @NonNull
  public final View aiEulaCheckboxDivider;

  @NonNull
  public final TextView aiEulaCheckboxTitle;

  /**
   * This progress bar is separate from fullProgress; both must be present under the root.
   */
  @NonNull
  public final ProgressBar aiEulaProgress;

  @NonNull
  public final TextView aiSettingsDescription;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation changes to all the
   * views it references. Holding it here lets callers show or hide those views in one call.
   */
  @NonNull
  public final Group allControls;

  @NonNull
  public final ProgressBar fullProgress;

  private FragmentAiSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial aiEnableSwitch, @NonNull View aiEnableSwitchDivider,
      @NonNull TextView aiEnableSwitchTitle, @NonNull MaterialCheckBox aiEulaCheckbox,
      @NonNull View aiEulaCheckboxDivider, @NonNull TextView aiEulaCheckboxTitle,
      @NonNull ProgressBar aiEulaProgress, @NonNull TextView aiSettingsDescription,
      @NonNull Group allControls, @NonNull ProgressBar fullProgress) {
    this.rootView = rootView;
    this.aiEnableSwitch = aiEnableSwitch;
    this.aiEnableSwitchDivider = aiEnableSwitchDivider;
    this.aiEnableSwitchTitle = aiEnableSwitchTitle;
    this.aiEulaCheckbox = aiEulaCheckbox;
    this.aiEulaCheckboxDivider = aiEulaCheckboxDivider;
    this.aiEulaCheckboxTitle = aiEulaCheckboxTitle;
    this.aiEulaProgress = aiEulaProgress;
    this.aiSettingsDescription = aiSettingsDescription;
    this.allControls = allControls;
    this.fullProgress = fullProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ai_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order from ai_enable_switch to full_progress. id is
    // reassigned before each one, so on a break it still holds the failing ID. For example, if
    // ai_eula_checkbox and ai_eula_progress are both absent, the fourth lookup breaks first and
    // the error names ai_eula_checkbox.
    missingId: {
      id = R.id.ai_enable_switch;
      // findChildViewById searches only below the root, never the root itself. The assignment
      // casts the result to SwitchMaterial, so a view of another type with this ID throws
      // ClassCastException instead of the missing-ID error.
      SwitchMaterial aiEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiEnableSwitch == null) {
        break missingId;
      }

      id = R.id.ai_enable_switch_divider;
      View aiEnableSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (aiEnableSwitchDivider == null) {
        break missingId;
      }

      id = R.id.ai_enable_switch_title;
      TextView aiEnableSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiEnableSwitchTitle == null) {
        break missingId;
      }

      id = R.id.ai_eula_checkbox;
      MaterialCheckBox aiEulaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (aiEulaCheckbox == null) {
        break missingId;
      }

      id = R.id.ai_eula_checkbox_divider;
      View aiEulaCheckboxDivider = ViewBindings.findChildViewById(rootView, id);
      if (aiEulaCheckboxDivider == null) {
        break missingId;
      }

      id = R.id.ai_eula_checkbox_title;
      TextView aiEulaCheckboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiEulaCheckboxTitle == null) {
        break missingId;
      }

      id = R.id.ai_eula_progress;
      ProgressBar aiEulaProgress = ViewBindings.findChildViewById(rootView, id);
      if (aiEulaProgress == null) {
        break missingId;
      }

      id = R.id.ai_settings_description;
      TextView aiSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (aiSettingsDescription == null) {
        break missingId;
      }

      id = R.id.all_controls;
      // The Group must be found like any other child. A layout without it fails here even if all
      // the visible controls exist.
      Group allControls = ViewBindings.findChildViewById(rootView, id);
      if (allControls == null) {
        break missingId;
      }

      id = R.id.full_progress;
      ProgressBar fullProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullProgress == null) {
        break missingId;
      }

      // The root cast comes last. A non-ConstraintLayout root fails only after all ten children
      // are found.
      return new FragmentAiSettingsBinding((ConstraintLayout) rootView, aiEnableSwitch,
          aiEnableSwitchDivider, aiEnableSwitchTitle, aiEulaCheckbox, aiEulaCheckboxDivider,
          aiEulaCheckboxTitle, aiEulaProgress, aiSettingsDescription, allControls, fullProgress);
    }
    // getResourceName returns the package, type and entry name, so the message ends in the form
    // id/ai_eula_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
