/*
 * Base for pending-call use cases that are started through a no-argument execute and run on the
 * pool passed to UseCase.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.provider.IPoolManager;

public abstract class PendingCallUseCase<P, R> extends UseCase<P, R> {

    public abstract void execute();

    public PendingCallUseCase(IPoolManager exec) {
        super(exec);
    }
}
