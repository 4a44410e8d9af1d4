/*
 * Swaps pages by hand. It empties the container and builds the view for the step: 0 email request,
 * 1 change password, anything else success. It then adds that view and binds it straight to the
 * given view model.
 */
package com.fensanix.agentapp.app.password_recover;

import android.view.ViewGroup;
import android.widget.LinearLayout;

class PasswordRouterPre19 implements IPasswordRouter {

  @Override
  public void route(ViewGroup container, RecoveryState page, PasswordRecoveryViewModel model) {
    container.removeAllViews();

    LinearLayout include = null;

    switch (page.getStep()) {
      case 0:
        include = new RequestEmailView(container.getContext());
        break;
      case 1:
        include = new ChangePasswordView(container.getContext());
        break;
      case 2:
      default:
        include = new SuccessChangePasswordView(container.getContext());
        break;
    }
    container.addView(include);
    ((ViewModelBind) include).bind(model);
  }

}
