/*
 * Changes whether the current user receives calls on mobile, delegating the change to the session
 * provider and passing the pool manager to the UseCase base.
 */
package com.fensanix.agentapp.app.main;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.util.FakeInjector;

class ChangeReceiveMobileFlagUseCase extends UseCase<Boolean, Boolean> {
    private final ISessionProvider sessionProvider;
    private final IUserRepository userRepository;

    public ChangeReceiveMobileFlagUseCase(IUserRepository userRepository, ISessionProvider sessionProvider, IPoolManager appThreadManager) {
        super(appThreadManager);
        this.sessionProvider = sessionProvider;
        this.userRepository = userRepository;
    }

    public ChangeReceiveMobileFlagUseCase(FakeInjector injector) {
        this(injector.getComponent(IUserRepository.class),
                injector.getComponent(ISessionProvider.class),
                injector.getComponent(IPoolManager.class)
        );
    }

    @Override
    protected Either<Failure, Boolean> run(Boolean isReceive) {
        if (userRepository.getMyUser().isCallMobile() == isReceive) {
            return new Left<>(new Failure());
        }
        return sessionProvider.setCallMobileFlag(isReceive);
    }
}
