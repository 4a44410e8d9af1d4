/*
 * Wraps the telephony provider's active-call LiveData in a use case that has no failure path. run
 * ignores its Void parameter and always returns a Right holding whatever getActiveCall returns.
 * The pool manager is passed on to the UseCase base.
 */
package com.fensanix.agentapp.app.main;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;

class GetCallStateUseCase extends UseCase<Void, LiveData<ICallState>> {

    ITelephonyProvider telephonyProvider;

    public GetCallStateUseCase(IPoolManager poolManager, ITelephonyProvider telephonyProvider) {
        super(poolManager);
        this.telephonyProvider = telephonyProvider;
    }

    @Override
    protected Either<Failure, LiveData<ICallState>> run(Void params) {
        // The LiveData itself is returned, so observers receive later call state changes rather
        // than a single snapshot.
        return new Right<>(telephonyProvider.getActiveCall());
    }

}
