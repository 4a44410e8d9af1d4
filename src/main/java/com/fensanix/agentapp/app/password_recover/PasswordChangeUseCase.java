/*
 * Runs the password-change request off the main thread and publishes its outcome as a single
 * event. execute hands a task to the pool manager's network executor, and that task calls the
 * restore API synchronously.
 */
package com.fensanix.agentapp.app.password_recover;

import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;

import timber.log.Timber;

class PasswordChangeUseCase extends SingleLiveEvent<PasswordChangeResponse> {

    private final IPoolManager component;

    public PasswordChangeUseCase(FakeInjector inject) {
        component = inject.getComponent(IPoolManager.class);
    }

    void execute(String code, String pass, String email) {
        component.executeNetwork(() -> {
            Call<PasswordChangeResponse> apiCall = ApiRestore.getInterface().changePassword(code, pass, email);
            try {
                // Retrofit's body() is null for a non-2xx response, so observers may receive null
                // here.
                PasswordChangeResponse response = apiCall.execute().body();
                postValue(response);
            } catch (Exception e) {
                Timber.e(e);
                // On any exception, a failure is built whose error list holds only
                // TECHNICAL_ERROR, so observers still get a response object.
                PasswordChangeResponse result = new PasswordChangeResponse();
                result.ok = false;
                result.error_list = new ArrayList<>(Collections.singletonList(PasswordChangeResponse.TECHNICAL_ERROR));
                postValue(result);
            }
            return null;
        });
    }


}
