/*
 * Authenticates an agent by password, by Google token or by refreshing a token, and turns the
 * server reply into an authResult. Each public method runs a blocking Retrofit call through a
 * private helper. The authResult constructor then decides success from error_list, ok() and
 * endpoint_list, and takes out the token and the "chatserver" and "code_host" endpoints. The
 * Retrofit interface is cached in static fields and rebuilt when the server URL changes.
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

public class ApiAuth {

    private  static Interface INSTANCE;
    private static String serverUrl;
    private static Interface getInterface() {
        ApiRest rest = ApiRest.getInstance();
        if (INSTANCE == null || !rest.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = rest.Factory().create(Interface.class);
            serverUrl = rest.getServerUrl();
        }
        return INSTANCE;
    }

    private  static authResponse login(String email,String pass) throws IOException {
        Timber.i("login");
        Interface i=getInterface();
        // Lowercasing with Locale.ROOT keeps the login the same on devices whose default locale
        // has special casing rules, such as the Turkish dotted and dotless i.
        Call<authResponse> c=i.auth(  email.toLowerCase(java.util.Locale.ROOT),pass);
        Response<authResponse> r=c.execute();
        Api.check(r);
        if (r.isSuccessful()) {
            return r.body();
        }
        // unsuccessful responses still carry an error list in their body
        ResponseBody errorBody = r.errorBody();
        // Falls back to null when there is no error body, and authResult turns that into
        // "unknown_error".
        return errorBody != null ? JivoApplication.get().getGson().fromJson(errorBody.charStream(), authResponse.class) : null;
    }
    private  static authResponse loginByGoogle(String mAuthEmail,String mAuthToken) throws IOException {
        Timber.i("login by google");
        Interface i=getInterface();
        Call<authResponse> c=i.authByGoogle(  mAuthEmail.toLowerCase(java.util.Locale.ROOT),mAuthToken);
        Response<authResponse> r=c.execute();
        Api.check(r);
        if (r.isSuccessful()) {
            return r.body();
        }
        ResponseBody errorBody = r.errorBody();
        return errorBody != null ? JivoApplication.get().getGson().fromJson(errorBody.charStream(), authResponse.class) : null;
    }
    /**
     * Unlike the login calls, this skips Api.check and error-body parsing, so an unsuccessful
     * refresh yields a null body and authResult reports "unknown_error".
     */
    private  static authResponse refresh( String token) throws IOException {
        Timber.i("refresh");
        Interface i=getInterface();
        Call<authResponse> c=i.refresh(  token);
        Response<authResponse> r=c.execute();
        return r.body();
    }
    /**
     * Returns the "chatserver" entry, or null when the map is null, empty or lacks that key.
     */
    private static String getEndpoint(authResponse ar){
        if (ar.endpoint_list == null) {
            return null;
        }
        if (ar.endpoint_list.size() == 0) {
            return null;
        } else {
            return ar.endpoint_list.get("chatserver");
        }
    }
    /**
     * Same lookup for the "code_host" entry, with the same null cases.
     */
    private static String getCodeEndpoint(authResponse ar){
        if (ar.endpoint_list == null) {
            return null;
        }
        if (ar.endpoint_list.size() == 0) {
            return null;
        } else {
            return ar.endpoint_list.get("code_host");
        }
    }
    /**
     * Exceptions from the network call propagate to the caller, while a failure reported by the
     * server comes back inside the result.
     */
    public static authResult Login(String email, String password) throws  Exception {
        return new authResult(login(email,password));

    }
    public static authResult LoginByGoogle(String mAuthEmail,String mAuthToken) throws Exception {
        return new authResult(loginByGoogle(mAuthEmail,mAuthToken));

    }

    public static authResult Refresh(String token) throws Exception {
        return new authResult(refresh(token));

    }
    private static class authResponse extends XRes {

        String access_token;
        Map<String,String> endpoint_list;

    }
    /**
     * Outcome of an auth call: either an error list, or a token with the chat server and code host
     * endpoints.
     */
    public static class authResult{
        public String token;
        public String endPoint;
        List<String> errorList;
        public String endPointCode;

        /**
         * Success means only that there is no error list; endPoint and endPointCode can still be
         * null if the endpoint map lacks those keys.
         */
        public boolean isSuccessful(){
            return errorList==null;
        }

        public List<String> getErrorList() {
            return errorList;
        }

        /**
         * Builds a failure result directly from an error list the caller supplies.
         */
        public authResult(List<String> errorList) {
            this.errorList = errorList;
        }

        public authResult(authResponse ar) throws IOException {
            // A missing response body maps to a single "unknown_error".
            if (ar==null){
                errorList= Collections.singletonList("unknown_error");
                return;
            }
            // Any error_list, or ok() being false, makes this a failure holding a copy of the
            // server errors, or a single "unknown_error" when the server sent none.
            if (!ar.ok()||ar.error_list!=null){
                errorList=ar.error_list!=null ? new ArrayList<>(ar.error_list) : Collections.singletonList("unknown_error");
                return;
            }
            // A reply without endpoint_list counts as a failure even when ok() is true and no
            // errors were sent.
            if (ar.endpoint_list == null) {
                errorList= Collections.singletonList("unknown_error");
                return;
            }
            token=ar.access_token;
            endPoint=getEndpoint(ar);
            endPointCode =getCodeEndpoint(ar);

        }
    }

    interface Interface{

        /**
         * Static headers with the value "ignore" are attached to both login calls; refresh
         * attaches only the second of them.
         */
        @Headers({
                "Authorization:ignore",
                "Jivo_token_refresh:ignore"
        })
        @FormUrlEncoded
        @POST("auth/agent/access")
        Call<authResponse> auth(@Field("login") String email,@Field("password") String pass );

        @Headers({
                "Authorization:ignore",
                "Jivo_token_refresh:ignore"
        })
        @FormUrlEncoded
        @POST("/api/1.0/auth/cloud/access/google")
        Call<authResponse> authByGoogle(@Field("login") String email,@Field("token") String password );

        @Headers({
                "Jivo_token_refresh:ignore"
        })
        @FormUrlEncoded
        @POST("auth/access/refresh")
        Call<authResponse> refresh(@Field("token") String token );

    }
}
