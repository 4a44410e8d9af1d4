/*
 * Sends the password-reset request for an email on the pool manager's network executor and
 * publishes the result as a single-shot live event. An exception or an empty body is reported as a
 * response with ok false and error list ["technical_error"]. The observer therefore receives a
 * non-null value in every case.
 */
package com.fensanix.agentapp.app.password_recover;

import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RequestRecoverUserCase extends SingleLiveEvent<EmailRequestResponse> {

  IPoolManager poolManager;

  public RequestRecoverUserCase(FakeInjector injector) {
    poolManager = injector.getComponent(IPoolManager.class);
  }

  public void execute(final String login) {

    poolManager.executeNetwork(() -> {
      Call<EmailRequestResponse> request = ApiRestore.getInterface().requestReset(login);
      try {
        Response<EmailRequestResponse> response = null;
        response = request.execute();
        EmailRequestResponse body = response.body();
        if (body == null) {
          body = new EmailRequestResponse();
          body.ok = false;
          body.error_list = new ArrayList<>(Collections.singletonList("technical_error"));
        }
        // postValue, so publishing works from the executor's thread rather than needing the main
        // thread.
        postValue(body);
      } catch (Exception e) {
        Timber.e(e);
        EmailRequestResponse er = new EmailRequestResponse();
        er.ok = false;
        er.error_list = new ArrayList<>(Collections.singletonList("technical_error"));
        postValue(er);
      }
      return null;
    });
  }

}
