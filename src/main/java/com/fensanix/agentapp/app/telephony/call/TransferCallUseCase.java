/*
 * Runs a call transfer as a UseCase. The parameter carries the call id and the target agent id,
 * and run hands both to the telephony provider's onTransfer, returning its Either result
 * unchanged. The FakeInjector constructor resolves the provider and the pool manager, and the pool
 * manager is passed to the UseCase base.
 */
package com.fensanix.agentapp.app.telephony.call;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.util.FakeInjector;

class TransferCallUseCase extends UseCase<TransferCallUseCase.TransferParam, Void> {

    public TransferCallUseCase(ITelephonyProvider telephonyProvider, IPoolManager pool) {

        super(pool);
        this.telephonyProvider = telephonyProvider;
    }

    private final ITelephonyProvider telephonyProvider;

    public TransferCallUseCase(FakeInjector component) {
        this(component.getComponent(ITelephonyProvider.class), component.getComponent(IPoolManager.class));
    }


    @Override
    protected Either<Failure, Void> run(TransferParam transferParam) {
        return telephonyProvider.onTransfer(transferParam.callId, transferParam.agentId);
    }

    /**
     * Package-private fields read by run; callId is null when the caller has not yet seen a live
     * call state.
     */
    public static class TransferParam {

        String callId;
        int agentId;

        public TransferParam(String callId, int agentId) {
            this.callId = callId;
            this.agentId = agentId;
        }
    }
}
