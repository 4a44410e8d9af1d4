/*
 * Holds the state of the email step in the call banner flow. The first init builds two use cases
 * from the injector and fills the email field with the signed-in user's address. Later,
 * onEmailEntered checks the entered email and submits it. Results come back through three LiveData
 * holders: the email text, a success value and a failure value, which the initial fragment
 * observes. init must run before onEmailEntered, because the request use case is only created in
 * init.
 */
package com.fensanix.agentapp.app.telephony.banner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.EitherObserver;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.SingleLiveEvent;

public class CallAdvertInitial extends ViewModel {

    GetInitialEmailUseCase initialEmailUseCase;
    TelephonyInstructionRequestUseCase telephonyInstructionRequestUseCase;
    MutableLiveData<String> emailData = new MutableLiveData<>();
    MutableLiveData<Object> successData = new SingleLiveEvent<>();
    MutableLiveData<Failure> failureMutableLiveData = new SingleLiveEvent<>();

    public void init(FakeInjector injector) {
        // The request use case doubles as the already-initialised flag, so a second init on the
        // same instance keeps whatever email text is already held.
        if (telephonyInstructionRequestUseCase == null) {
            initialEmailUseCase = new GetInitialEmailUseCase(injector.getComponent(IUserRepository.class),
                    injector.getComponent(IPoolManager.class));
            // The run of this use case only returns a Right, holding either the user's email or an
            // empty string, so getRightValue has a value here; setValue on the next line needs
            // init to be called on the main thread.
            Either<Failure, String> acquire = initialEmailUseCase.performSync(null);
            emailData.setValue(acquire.getRightValue());
            telephonyInstructionRequestUseCase = new TelephonyInstructionRequestUseCase(
                    injector.getComponent(ITelephonyProvider.class), injector.getComponent(IPoolManager.class));
        }
    }

    public void onEmailEntered(String email) {
        // Keeps the entered text, so a recreated view is refilled from it rather than from the
        // initial user email.
        emailData.postValue(email);
        telephonyInstructionRequestUseCase.performAsync(email, new EitherObserver<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // postValue may be called from any thread and hands the value to observers on the
                // main thread.
                successData.postValue(result);
            }

            @Override
            public void onFailure(Failure failure) {
                failureMutableLiveData.postValue(failure);
            }
        });
    }

    public LiveData<String> getEmailData() {
        return emailData;
    }

    public LiveData<Object> getSuccessData() {
        return successData;
    }

    public LiveData<Failure> getFailure() {
        return failureMutableLiveData;
    }
}
