/*
 * Reads the signed-in user from the user repository and returns that user's email as the
 * pre-filled value for the email step. The input is unused, and the pool manager only goes to the
 * UseCase base.
 */
package com.fensanix.agentapp.app.telephony.banner;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IUserRepository;

class GetInitialEmailUseCase extends UseCase<Void, String> {

    private final IUserRepository sessionProvider;

    public GetInitialEmailUseCase(IUserRepository sessionProvider, IPoolManager poolManager) {
        super(poolManager);
        this.sessionProvider = sessionProvider;
    }

    @Override
    protected Either<Failure, String> run(Void o) {
        IOperatorInfo myUser = sessionProvider.getMyUser();
        // With no user it returns an empty string rather than a Left, so callers always get a
        // Right.
        if (myUser == null)
            return new Right<>("");
        else
            return new Right<>(myUser.getEmail());
    }
}
