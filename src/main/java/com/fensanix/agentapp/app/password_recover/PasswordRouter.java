/*
 * Maps a RecoveryState step to a freshly built page view for BaseRouter. Step 0 gives the email
 * request page and step 1 the change-password page. Step 2, or any other value, gives the success
 * page.
 */
package com.fensanix.agentapp.app.password_recover;

import android.content.Context;
import android.view.View;

import com.fensanix.agentapp.app.util.modeless.BaseRouter;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

public class PasswordRouter extends BaseRouter<RecoveryState> {

  @Override
  protected <V extends View & ViewModelOwnerBind> V getViewResForState(Context context, RecoveryState recoveryState) {
    switch (recoveryState.getStep()) {
      case 0:
        return (V) new RequestEmailView(context);
      case 1:
        return (V) new ChangePasswordView(context);
      case 2:
      default:
        return (V) new SuccessChangePasswordView(context);
    }
  }
}
