/*
 * Validates and normalises an e-mail, generates a password with Secure and posts the registration
 * form on a pool worker thread. Each step is published as a RegistrationResult in one LiveData:
 * ERROR 1 at once for a bad address, LOADING before the request, then SUCCESS or ERROR. Only on
 * success are email and password kept, for the success page to read.
 */
package com.fensanix.agentapp.app.registration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.interfaces.rest.XRes;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import timber.log.Timber;

/**
 * Registers an e-mail with a generated password, which the service mails to it; the success page
 * signs in with both.
 */
public class RegistrationViewModel extends ViewModel {

    private final MutableLiveData<RegistrationResult> registrationResultMutableLiveData = new MutableLiveData<>();
    private IPoolManager poolManager;

    /**
     * Written on the worker thread before SUCCESS is posted, so an observer that sees SUCCESS
     * finds them set.
     */
    String email;
    String password;

    void init(FakeInjector injector) {
        // Only the first injector is used; later binds keep the same pool manager.
        if (poolManager == null) {
            poolManager = injector.getComponent(IPoolManager.class);
        }
    }

    LiveData<RegistrationResult> getRegistrationResultMutableLiveData() {
        return registrationResultMutableLiveData;
    }

    void register(String login) {
        RegistrationResult current = registrationResultMutableLiveData.getValue();
        // A second tap while a request is running is ignored.
        if (current != null && current.getState() == RequestState.LOADING) {
            return;
        }
        final String mail = login.trim().toLowerCase(java.util.Locale.ROOT);
        if (!JivoStringUtils.isValidEmail(mail)) {
            registrationResultMutableLiveData.setValue(new RegistrationResult(RequestState.ERROR, 1));
            return;
        }
        final String secret = new Secure().generatePassword();
        // setValue runs on the calling main thread here; the worker below must use postValue
        // instead.
        registrationResultMutableLiveData.setValue(new RegistrationResult(RequestState.LOADING));
        poolManager.executeNetwork(() -> {
            try {
                Response<XRes> response = ApiRest.getInstance().Factory().create(Api.class).register(mail, secret).execute();
                XRes body = response.body();
                if (body != null && body.ok()) {
                    email = mail;
                    password = secret;
                    registrationResultMutableLiveData.postValue(new RegistrationResult(RequestState.SUCCESS));
                } else {
                    // A null body, as Retrofit gives for an unsuccessful HTTP status, yields code
                    // 0; a body that is not ok yields 2.
                    registrationResultMutableLiveData.postValue(new RegistrationResult(RequestState.ERROR, body != null ? 2 : 0));
                }
            } catch (Exception e) {
                Timber.e(e);
                registrationResultMutableLiveData.postValue(new RegistrationResult(RequestState.ERROR, 0));
            }
            // The task's return value is not used.
            return null;
        });
    }

    interface Api {
        @FormUrlEncoded
        @Headers("Authorization:ignore")
        @POST("/api/1.0/auth/agent/register")
        Call<XRes> register(@Field("login") String login, @Field("password") String password);
    }
}
