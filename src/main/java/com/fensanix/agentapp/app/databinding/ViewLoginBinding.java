/*
 * Wraps the views that the view_login layout places inside a caller-supplied parent, giving typed
 * references to the login form's fields, buttons, toolbar and labels. inflate adds the layout's
 * views directly into the parent and then calls bind on that same parent, so the binding's root is
 * the parent itself rather than a new view. bind resolves each child by id in a fixed order. Nine
 * views must exist, and a missing one aborts with an exception naming it; four are optional and
 * stay null when absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public final class ViewLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Optional: bind stores this lookup without checking it, so it is null whenever the bound
   * hierarchy has no view with the barrier id. orLabel, signInByGoogleBtn and viewWelcomeLogo work
   * the same way, so callers must null-check all four.
   */
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final TextView fragAuthError;

  @NonNull
  public final EditText link;

  @NonNull
  public final TextView mind;

  @Nullable
  public final TextView orLabel;

  @NonNull
  public final EditText pass;

  @Nullable
  public final SignInButton signInByGoogleBtn;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final LinearLayout toolbarHolder;

  @NonNull
  public final EditText user;

  @NonNull
  public final TextView ver;

  @NonNull
  public final ProgressButtonViewGroup viewWelcomeLoginBtn;

  @Nullable
  public final ImageView viewWelcomeLogo;

  private ViewLoginBinding(@NonNull View rootView, @Nullable Barrier barrier,
      @NonNull TextView fragAuthError, @NonNull EditText link, @NonNull TextView mind,
      @Nullable TextView orLabel, @NonNull EditText pass, @Nullable SignInButton signInByGoogleBtn,
      @NonNull ImageButton toolbarBack, @NonNull LinearLayout toolbarHolder,
      @NonNull EditText user, @NonNull TextView ver,
      @NonNull ProgressButtonViewGroup viewWelcomeLoginBtn, @Nullable ImageView viewWelcomeLogo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.fragAuthError = fragAuthError;
    this.link = link;
    this.mind = mind;
    this.orLabel = orLabel;
    this.pass = pass;
    this.signInByGoogleBtn = signInByGoogleBtn;
    this.toolbarBack = toolbarBack;
    this.toolbarHolder = toolbarHolder;
    this.user = user;
    this.ver = ver;
    this.viewWelcomeLoginBtn = viewWelcomeLoginBtn;
    this.viewWelcomeLogo = viewWelcomeLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked here even though it is annotated @NonNull, because it both receives
    // the inflated views and becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument overload attaches the inflated views to parent. Its
    // return value is not kept, because the views are then found by searching parent.
    inflater.inflate(R.layout.view_login, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup breaks out of this labelled block on null, and the constructor call is
    // skipped. id always holds the last id tried, so the code after the block names exactly the
    // view that was missing. Lookups run in this order, so if both link and pass are absent, only
    // link is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.frag_auth_error;
      TextView fragAuthError = ViewBindings.findChildViewById(rootView, id);
      if (fragAuthError == null) {
        break missingId;
      }

      id = R.id.link;
      EditText link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.mind;
      TextView mind = ViewBindings.findChildViewById(rootView, id);
      if (mind == null) {
        break missingId;
      }

      id = R.id.orLabel;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.signInByGoogleBtn;
      SignInButton signInByGoogleBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar_back;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarHolder;
      LinearLayout toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.ver;
      TextView ver = ViewBindings.findChildViewById(rootView, id);
      if (ver == null) {
        break missingId;
      }

      id = R.id.view_welcome_login_btn;
      ProgressButtonViewGroup viewWelcomeLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewWelcomeLoginBtn == null) {
        break missingId;
      }

      id = R.id.view_welcome_logo;
      ImageView viewWelcomeLogo = ViewBindings.findChildViewById(rootView, id);

      return new ViewLoginBinding(rootView, barrier, fragAuthError, link, mind, orLabel, pass,
          signInByGoogleBtn, toolbarBack, toolbarHolder, user, ver, viewWelcomeLoginBtn,
          viewWelcomeLogo);
    }
    // Reached only through a break. For example, if frag_auth_error is found but link is not, id
    // still holds R.id.link, and the message ends with that id's resource name in
    // package:type/entry form, ending in id/link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
