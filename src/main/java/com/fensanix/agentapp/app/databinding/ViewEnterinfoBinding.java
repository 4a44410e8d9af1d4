/*
 * Binds the views of the view_enterinfo layout to typed fields so callers can reach them without
 * repeated lookups. inflate adds the layout's views directly into the caller's parent and then
 * binds that parent, so getRoot returns the caller's own container rather than a new view. bind
 * requires seven views and throws a NullPointerException naming the first one it cannot find.
 * guideline and viewEntertinfoPhonehelp are optional and stay null when absent. A built binding
 * only holds final references and does no further work.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ViewEnterinfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nullable: bind passes null through when no view has this id instead of failing, so callers
   * must check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final SearchableSpinner viewEnterinfoCountry;

  @NonNull
  public final EditText viewEnterinfoPhone;

  @NonNull
  public final TextView viewEnterinfoPromocode;

  @NonNull
  public final TextView viewEnterinfoPromocodeInfo;

  @NonNull
  public final MaterialButton viewEntermailNext;

  @Nullable
  public final TextView viewEntertinfoPhonehelp;

  /**
   * Private, so bind is the only way to build an instance, and every instance has passed bind's
   * checks on the required views.
   */
  private ViewEnterinfoBinding(@NonNull View rootView, @Nullable Guideline guideline,
      @NonNull ProgressBar progress, @NonNull ImageButton toolbarBack,
      @NonNull SearchableSpinner viewEnterinfoCountry, @NonNull EditText viewEnterinfoPhone,
      @NonNull TextView viewEnterinfoPromocode, @NonNull TextView viewEnterinfoPromocodeInfo,
      @NonNull MaterialButton viewEntermailNext, @Nullable TextView viewEntertinfoPhonehelp) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progress = progress;
    this.toolbarBack = toolbarBack;
    this.viewEnterinfoCountry = viewEnterinfoCountry;
    this.viewEnterinfoPhone = viewEnterinfoPhone;
    this.viewEnterinfoPromocode = viewEnterinfoPromocode;
    this.viewEnterinfoPromocodeInfo = viewEnterinfoPromocodeInfo;
    this.viewEntermailNext = viewEntermailNext;
    this.viewEntertinfoPhonehelp = viewEntertinfoPhonehelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterinfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check fails at once
    // with the message "parent" instead of somewhere later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views under parent, so bind is handed the parent
    // itself as the root to search from.
    inflater.inflate(R.layout.view_enterinfo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEnterinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // This lookup does not assign id first, so a missing guideline can never reach the failure
      // path and is simply passed on as null.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // Each required lookup stores its id before searching, so breaking out leaves exactly the id
      // that failed. The checks run in field order, so if both progress and toolbar_back are
      // missing, only progress is reported.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.view_enterinfo_country;
      SearchableSpinner viewEnterinfoCountry = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterinfoCountry == null) {
        break missingId;
      }

      id = R.id.view_enterinfo_phone;
      EditText viewEnterinfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterinfoPhone == null) {
        break missingId;
      }

      id = R.id.view_enterinfo_promocode;
      TextView viewEnterinfoPromocode = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterinfoPromocode == null) {
        break missingId;
      }

      id = R.id.view_enterinfo_promocode_info;
      TextView viewEnterinfoPromocodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterinfoPromocodeInfo == null) {
        break missingId;
      }

      id = R.id.view_entermail_next;
      MaterialButton viewEntermailNext = ViewBindings.findChildViewById(rootView, id);
      if (viewEntermailNext == null) {
        break missingId;
      }

      TextView viewEntertinfoPhonehelp = ViewBindings.findChildViewById(rootView,
          R.id.view_entertinfo_phonehelp);

      return new ViewEnterinfoBinding(rootView, guideline, progress,
          toolbarBack, viewEnterinfoCountry, viewEnterinfoPhone, viewEnterinfoPromocode,
          viewEnterinfoPromocodeInfo, viewEntermailNext, viewEntertinfoPhonehelp);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // toolbar_back gives a message ending in id/toolbar_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
