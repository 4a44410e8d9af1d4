/*
 * Handles agent authentication: login with a user name and password, and token refresh. Each
 * produces an authResult that either carries an error list or a token plus the chat server
 * endpoint. login lowercases the user name and sends the request with the @:noauth header. On an
 * unsuccessful response it parses the error body with the application's Gson, so server error
 * lists still reach authResult. refresh skips Api.check and hands over whatever body Retrofit
 * returned.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import timber.log.Timber;

public class Rest {

    public static authResult Login(String userName, String password) throws Exception {
        return new authResult(login(userName, password));
    }

    public static authResult Refresh(String token) throws Exception {
        return new authResult(refresh(token));
    }

    /**
     * A null or empty endpoint map gives null. Otherwise the value under "chatserver" is returned,
     * which is also null if that key is missing. For example, {"chatserver": "host-a"} gives
     * "host-a", while {"other": "x"} gives null.
     */
    private static String getEndpoint(authResponse response) {
        if (response.endpoint_list == null) {
            return null;
        }

        if (response.endpoint_list.size() == 0) {
            return null;
        }

        return response.endpoint_list.get("chatserver");
    }

    private static authResponse login(String userName, String password) throws IOException {
        Timber.i( "login");

        // The user name is lowercased before sending, so "UserName" goes out as "username".
        Response<authResponse> response = getInterface().auth(userName.toLowerCase(), password).execute();
        Api.check(response);

        if (response.isSuccessful()) {
            return response.body();
        } else {
            // an unsuccessful response may still carry an error list in its body
            ResponseBody responseBody = response.errorBody();
            if (responseBody == null) {
                return null;
            }

            // Reading the error body into authResponse lets its error_list be reported by
            // authResult instead of a generic failure.
            return JivoApplication.get().getGson().
                    fromJson(responseBody.charStream(), authResponse.class);
        }
    }

    private static authResponse refresh(String token) throws IOException {
        Timber.i( "refresh");

        ApiRest.getInstance();
        Response<authResponse> response = getInterface().refresh(token).execute();
        // Retrofit returns a null body for unsuccessful responses, and authResult turns that into
        // ["unknown_error"].
        return response.body();
    }

    private static Interface getInterface() {
        ApiRest rest = ApiRest.getInstance();
        if (INSTANCE == null) {
            INSTANCE = rest.Factory().create(Interface.class);
        }

        return INSTANCE;
    }

    private static Interface INSTANCE;

    private static class authResponse extends XRes {
        String access_token;
        Map<String, String> endpoint_list;
    }

    interface Interface {
        @Headers("@:noauth")
        @FormUrlEncoded
        @POST("auth/agent/access")
        Call<authResponse> auth(@Field("login") String login, @Field("password") String password);

        @FormUrlEncoded
        @POST("auth/access/refresh")
        Call<authResponse> refresh(@Field("token") String token);

    }

    /**
     * A result counts as successful exactly when errorList is null. token and endPoint are set
     * only on that path.
     */
    public static class authResult {
        List<String> errorList;

        public String token;
        public String endPoint;

        public boolean isSuccessful() {
            return errorList == null;
        }

        /**
         * Passing null here produces a successful result with no token or endpoint.
         */
        public authResult(List<String> errorList) {
            this.errorList = errorList;
        }

        /**
         * Cases are checked in order: a null response gives ["unknown_error"]. A failed ok() or a
         * present error_list gives that list, or ["unknown_error"] when it is absent. A present
         * endpoint map gives success. Anything else gives ["unknown_error"]. Success can still
         * leave endPoint null when the map lacks "chatserver".
         */
        public authResult(authResponse response) throws IOException {
            if (response == null) {
                this.errorList = Collections.singletonList("unknown_error");
            } else if (!response.ok() || response.error_list != null) {
                // The error list is copied into a new ArrayList, so the result does not share the
                // response's list.
                this.errorList = response.error_list != null
                        ? new ArrayList<>(response.error_list)
                        : Collections.singletonList("unknown_error");
            } else if (response.endpoint_list != null) {
                this.token = response.access_token;
                this.endPoint = getEndpoint(response);
            } else {
                this.errorList = Collections.singletonList("unknown_error");
            }
        }

        public List<String> getErrorList() {
            return errorList;
        }
    }
}
