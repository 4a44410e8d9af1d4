/*
 * Supplies the Retrofit interface for the password-restore endpoints. It caches the interface and
 * rebuilds it from ApiRest's factory whenever the server URL differs, ignoring case, from the one
 * it was built for.
 */
package com.fensanix.agentapp.app.password_recover;

import com.fensanix.agentapp.app.network.net.ApiRest;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ApiRestore {

    private static String serverUrl;
    private static Interface INSTANCE;

    public static Interface getInterface() {
        ApiRest apiRest = ApiRest.getInstance();
        // On the first call INSTANCE is null, so it is built and its URL is remembered for later
        // comparisons.
        if (INSTANCE == null ||
                !apiRest.getServerUrl().equalsIgnoreCase(serverUrl)) {//server url changed
            INSTANCE = apiRest.Factory().create(Interface.class);
            serverUrl = apiRest.getServerUrl();
        }
        return INSTANCE;
    }

    /**
     * Both calls are form-encoded POSTs, and each carries an Authorization header whose value is
     * "ignore".
     */
    interface Interface {
        @FormUrlEncoded
        @Headers("Authorization:ignore")
        @POST("/api/1.0/auth/agent/password/restore")
        Call<PasswordChangeResponse> changePassword(@Field("restore_code") String restore_code, @Field("password") String password, @Field("login") String login);

        @FormUrlEncoded
        @Headers("Authorization:ignore")
        @POST("/api/1.0/auth/agent/password/reset")
        Call<EmailRequestResponse> requestReset(@Field("login") String login);
    }
}
