/*
 * Drives a login attempt and exposes its progress as LoginRequestState. onLogin picks the Google
 * or plain auth call from the application's auth repository and feeds its resource stream into one
 * mediator. Loading, success and failure are mapped to states that observers read through
 * getResultMediatorLiveData. The other getters read sites and the code host straight from
 * application-wide repositories and storage.
 */
package com.fensanix.agentapp.app.registration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.auth.AuthUseCase;
import com.fensanix.agentapp.app.auth.AuthorizationResult;
import com.fensanix.agentapp.app.auth.LoginRequestResult;
import com.fensanix.agentapp.app.auth.LoginRequestState;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.model.pojo.auth.AuthResponse;
import com.fensanix.mobile.model.pojo.rmo.Site;
import com.fensanix.mobile.network.resource.Resource;
import com.fensanix.mobile.network.resource.ResourceHandler;

import java.util.List;

public class SuccessViewModel extends ViewModel {

    AuthUseCase authUseCase;
    MediatorLiveData<LoginRequestState> resultMediatorLiveData = new MediatorLiveData<>();
    private IPreferenceProvider mPreferencesProvider;

    /**
     * Must run before anything that needs mPreferencesProvider, since this is where that provider
     * is resolved from the injector.
     */
    void init(FakeInjector useCaseFactory) {
        mPreferencesProvider = useCaseFactory.getComponent(IPreferenceProvider.class);

    }


    void onLogin(String json, String projectId, boolean isGoogle) {

        // isGoogle selects authByGoogle over auth, and both receive the same json and projectId
        // arguments.
        androidx.lifecycle.LiveData<Resource<AuthResponse>> source = isGoogle ? JivoApplication.get().authRepository.authByGoogle(json, projectId) : JivoApplication.get().authRepository.auth(json, projectId);
        resultMediatorLiveData.addSource(source, v ->
                ResourceHandler.<AuthResponse>of(v)
                        .progress(progress -> {
                            // Only a true progress flag posts LOADING; a false one posts nothing
                            // and leaves the state to the result or error branch.
                            if (progress)
                                resultMediatorLiveData.postValue(new LoginRequestState(RequestState.LOADING));
                        })
                        .result(result -> {
                            resultMediatorLiveData.postValue(new LoginRequestState(RequestState.SUCCESS));
                            // Detaching after the final outcome stops later emissions of this
                            // request from overwriting SUCCESS.
                            resultMediatorLiveData.removeSource(source);
                        })
                        .error(error -> {
                            // Failures carry code 3 together with the error inside a
                            // LoginRequestResult.
                            resultMediatorLiveData.postValue(new LoginRequestState(RequestState.ERROR, new LoginRequestResult(3, error)));
                            resultMediatorLiveData.removeSource(source);
                        })
                        .handle());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public AuthorizationResult getAuthResult() {
        // Always reports AUTHORIZATION_SUCCESS without consulting the mediator's state.
        return new AuthorizationResult(AuthorizationResult.AUTHORIZATION_SUCCESS);
    }

    public LiveData<LoginRequestState> getResultMediatorLiveData() {
        return resultMediatorLiveData;
    }

    public List<Site> getSites() {
        // Returns the current value of the sites LiveData, which is null until that LiveData has
        // been set.
        return JivoApplication.get().getRmoRepository().getSites().getValue();

    }

    public String getCodeEndpoint() {
        return JivoApplication.get().getStorage().getCodeHost();

    }
}
