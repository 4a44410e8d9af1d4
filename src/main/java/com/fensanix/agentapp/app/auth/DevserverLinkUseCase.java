/*
 * Saves the given string under the app_dev preference key; run writes it and always returns
 * Right(true), so it never yields a Failure. The pool manager is passed only to the UseCase base
 * class.
 */
package com.fensanix.agentapp.app.auth;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;

class DevserverLinkUseCase extends UseCase<String, Boolean> {

    IPreferenceProvider preferenceProvider;

    public DevserverLinkUseCase(IPreferenceProvider preferenceProvider, IPoolManager poolManager) {
        super(poolManager);
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    protected Either<Failure, Boolean> run(String param) {
        // The value is stored as given, with no null or empty check.
        preferenceProvider.setString(R.string.app_dev, param);
        return new Right<>(true);
    }
}
