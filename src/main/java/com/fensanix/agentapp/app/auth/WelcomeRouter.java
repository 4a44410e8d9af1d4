/*
 * Picks the view for a welcome screen state: WelcomeView for SCREEN_INIT, LoginView for LOGIN, and
 * null for any other state. The unchecked casts hold because both views extend View and implement
 * ViewModelOwnerBind.
 */
package com.fensanix.agentapp.app.auth;

import android.content.Context;
import android.view.View;

import com.fensanix.agentapp.app.util.modeless.BaseRouter;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

public class WelcomeRouter extends BaseRouter<WelcomeScreenState> implements IWelcomeRouter {
    @Override
    protected <V extends View & ViewModelOwnerBind> V getViewResForState(Context context, WelcomeScreenState model) {
        if (model.getState() == WelcomeScreenState.SCREEN_INIT) {
            return (V) new WelcomeView(context);
        }
        if (model.getState() == WelcomeScreenState.LOGIN) {
            return (V) new LoginView(context);
        }

        return null;
    }
}
