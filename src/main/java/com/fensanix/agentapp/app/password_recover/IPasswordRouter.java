/*
 * Routes a recovery state into a container view, passing along the view model.
 */
package com.fensanix.agentapp.app.password_recover;

import android.view.ViewGroup;

interface IPasswordRouter {
    void route(ViewGroup container, RecoveryState recoveryState, PasswordRecoveryViewModel viewModel);
}
