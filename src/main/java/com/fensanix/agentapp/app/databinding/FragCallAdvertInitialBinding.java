/*
 * Binds the frag_call_advert_initial layout: a ConstraintLayout holding an included toolbar, an
 * email text input and its TextInputLayout, header and subtitle texts, and a
 * ProgressButtonViewGroup. bind checks six IDs in order and throws on the first missing one; the
 * included toolbar is found as a plain View and handed to ViewToolbarBinding.bind, and the
 * resulting child binding is stored in appBarLayout.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public final class FragCallAdvertInitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included toolbar, not a view; reach its children through this
   * object.
   */
  @NonNull
  public final ViewToolbarBinding appBarLayout;

  @NonNull
  public final TextInputEditText fragCallAdvertEmail;

  @NonNull
  public final TextInputLayout fragCallAdvertEmailError;

  @NonNull
  public final TextView fragCallAdvertHeader;

  @NonNull
  public final ProgressButtonViewGroup fragCallAdvertNext;

  @NonNull
  public final TextView fragCallAdvertSubtitle;

  private FragCallAdvertInitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewToolbarBinding appBarLayout, @NonNull TextInputEditText fragCallAdvertEmail,
      @NonNull TextInputLayout fragCallAdvertEmailError, @NonNull TextView fragCallAdvertHeader,
      @NonNull ProgressButtonViewGroup fragCallAdvertNext,
      @NonNull TextView fragCallAdvertSubtitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragCallAdvertEmail = fragCallAdvertEmail;
    this.fragCallAdvertEmailError = fragCallAdvertEmailError;
    this.fragCallAdvertHeader = fragCallAdvertHeader;
    this.fragCallAdvertNext = fragCallAdvertNext;
    this.fragCallAdvertSubtitle = fragCallAdvertSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallAdvertInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallAdvertInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately when attachToParent
    // is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.frag_call_advert_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallAdvertInitialBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break here with id set to the ID just tried; for example, if only
    // frag_call_advert_next is absent, the first four lookups succeed and the exception names
    // frag_call_advert_next.
    missingId: {
      // The included layout is fetched by ID as a plain View because its field type is the nested
      // binding, not a widget class.
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any exception it raises comes before a missing ID
      // later in this method would be reported.
      ViewToolbarBinding appBarLayoutBinding = ViewToolbarBinding.bind(appBarLayout);

      id = R.id.frag_call_advert_email;
      TextInputEditText fragCallAdvertEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragCallAdvertEmail == null) {
        break missingId;
      }

      id = R.id.frag_call_advert_email_error;
      TextInputLayout fragCallAdvertEmailError = ViewBindings.findChildViewById(rootView, id);
      if (fragCallAdvertEmailError == null) {
        break missingId;
      }

      id = R.id.frag_call_advert_header;
      TextView fragCallAdvertHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragCallAdvertHeader == null) {
        break missingId;
      }

      id = R.id.frag_call_advert_next;
      ProgressButtonViewGroup fragCallAdvertNext = ViewBindings.findChildViewById(rootView, id);
      if (fragCallAdvertNext == null) {
        break missingId;
      }

      id = R.id.frag_call_advert_subtitle;
      TextView fragCallAdvertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragCallAdvertSubtitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root.
      return new FragCallAdvertInitialBinding((ConstraintLayout) rootView, appBarLayoutBinding,
          fragCallAdvertEmail, fragCallAdvertEmailError, fragCallAdvertHeader,
          fragCallAdvertNext, fragCallAdvertSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
