/*
 * Wraps the welcome layout's views in typed fields so callers can reach them without their own
 * lookups. inflate adds the layout to the given parent, then bind resolves the children under that
 * parent, so the parent becomes the root. bind also works on a view that is already inflated. If
 * the login button, logo or register button is not found, binding stops with a
 * NullPointerException that names that view's resource id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public final class ViewWelcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate this is the parent that was passed in, not a view this
   * class created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView communicate;

  @NonNull
  public final ProgressButtonViewGroup viewWelcomeLoginBtn;

  @NonNull
  public final ImageView viewWelcomeLogo;

  @NonNull
  public final ProgressButtonViewGroup viewWelcomeRegisterBtn;

  private ViewWelcomeBinding(@NonNull View rootView, @NonNull TextView communicate,
      @NonNull ProgressButtonViewGroup viewWelcomeLoginBtn, @NonNull ImageView viewWelcomeLogo,
      @NonNull ProgressButtonViewGroup viewWelcomeRegisterBtn) {
    this.rootView = rootView;
    this.communicate = communicate;
    this.viewWelcomeLoginBtn = viewWelcomeLoginBtn;
    this.viewWelcomeLogo = viewWelcomeLogo;
    this.viewWelcomeRegisterBtn = viewWelcomeRegisterBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached directly to parent, so parent must be the view whose children carry
    // these ids. bind below searches under it.
    inflater.inflate(R.layout.view_welcome, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id pointing
    // at the view that was not found. For example, a missing logo reports view_welcome_logo's
    // resource name.
    missingId: {
      TextView communicate = ViewBindings.findChildViewById(rootView, R.id.communicate);
      id = R.id.view_welcome_login_btn;
      ProgressButtonViewGroup viewWelcomeLoginBtn = ViewBindings.findChildViewById(rootView, R.id.view_welcome_login_btn);
      if (viewWelcomeLoginBtn == null) {
        break missingId;
      }
      id = R.id.view_welcome_logo;
      ImageView viewWelcomeLogo = ViewBindings.findChildViewById(rootView, R.id.view_welcome_logo);
      if (viewWelcomeLogo == null) {
        break missingId;
      }
      id = R.id.view_welcome_register_btn;
      ProgressButtonViewGroup viewWelcomeRegisterBtn = ViewBindings.findChildViewById(rootView, R.id.view_welcome_register_btn);
      if (viewWelcomeRegisterBtn == null) {
        break missingId;
      }
      return new ViewWelcomeBinding(rootView, communicate, viewWelcomeLoginBtn, viewWelcomeLogo,
          viewWelcomeRegisterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
