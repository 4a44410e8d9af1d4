/*
 * Router typed to WelcomeScreenState; declares nothing beyond IRouter.
 */
package com.fensanix.agentapp.app.auth;

import com.fensanix.agentapp.app.util.modeless.IRouter;

public interface IWelcomeRouter extends IRouter<WelcomeScreenState> {
}
