/*
 * Static entry points to the telephony REST endpoints, built on a lazily created Retrofit proxy of
 * Interface. getInterface rebuilds the proxy whenever the server URL of the network-layer
 * ApiTelephony (same simple name, other package) changes. Every call is synchronous through
 * Call.execute, so it blocks the calling thread. There are three error styles. call and
 * callToWidget throw IOException and decode a non-2xx error body into PhoneCallResponse.
 * instructionResponse and transferCallResponse return Either with typed failures. acceptCall and
 * rejectCall return the raw body with no checks.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app.core.HeaderFailure;
import com.fensanix.agentapp.app.core.NetworkFailure;
import com.fensanix.agentapp.app.core.TokenFailure;
import com.fensanix.agentapp.app.interfaces.rest.XRes;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.telephony.shared.entity.CallParams;
import com.fensanix.agentapp.app.telephony.shared.entity.CallWidgetParams;
import com.fensanix.agentapp.app.telephony.shared.entity.PhoneEntity;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import timber.log.Timber;

public class ApiTelephony extends InstanceHolder<ApiTelephony.Interface> {

    /**
     * The cached proxy. serverUrl records the URL it was built for, so a server switch can be
     * detected.
     */
    private static ApiTelephony.Interface INSTANCE;
    private static String serverUrl;

    private static ApiTelephony.Interface getInterface() {
        com.fensanix.agentapp.app.network.net.ApiTelephony apiTelephony = com.fensanix.agentapp.app.network.net.ApiTelephony.getInstance();
        // Example: on the first call INSTANCE is null, so the proxy is built. Later, if
        // getServerUrl returns a different host, the case-insensitive comparison fails and a new
        // proxy replaces the old one.
        if ((INSTANCE == null) || (!apiTelephony.getServerUrl().equalsIgnoreCase(serverUrl))) {
            INSTANCE = apiTelephony.Factory().create(ApiTelephony.Interface.class);
            serverUrl = apiTelephony.getServerUrl();
        }
        return INSTANCE;
    }

    public static TelephonyResponse retrieveTelephonyState(int siteId) throws IOException {
        Response<TelephonyResponse> response = getInterface().retrieveTelephonyState(siteId).execute();
        Api.check(response);
        return response.body();
    }

    /**
     * agentId is sent twice: once as the {agentId} path segment and once as the agent_id form
     * field. is_mobile is fixed at 1 and app at "android".
     */
    public static PhoneCallResponse call(CallParams params) throws IOException {
        Response<PhoneCallResponse> response = getInterface().call(params.getSiteId(),
                params.getWidgetId(),
                params.getAgentId(),
                params.getFromPhoneId(),
                params.getPhoneTo(),
                params.getPhoneFrom(),
                params.getClientId(),
                params.getAgentId(),
                1,
                "android",
                params.getSysVersion()).execute();
        Api.check(response);
        // On a non-2xx status, the error body is parsed with the application's Gson into
        // PhoneCallResponse, so callers can read error_list. If there is no error body, the result
        // is null.
        if (response.isSuccessful()) {
            return response.body();
        } else {
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                return JivoApplication.get()
                        .getGson()
                        .fromJson(responseBody.charStream(), PhoneCallResponse.class);
            }
            return null;
        }
    }

    /**
     * Both from_app and is_mobile are sent as 1. Error handling matches call.
     */
    public static PhoneCallResponse callToWidget(CallWidgetParams params) throws IOException {
        Response<PhoneCallResponse> response = getInterface().callToWidget(params.getSiteId(),
                params.getWidgetId(),
                params.getAgentId(),
                params.getClientId(),
                1,
                "android",
                params.getSysVersion(),
                1).execute();
        Api.check(response);
        if (response.isSuccessful()) {
            return response.body();
        } else {
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                return JivoApplication.get()
                        .getGson()
                        .fromJson(responseBody.charStream(), PhoneCallResponse.class);
            }
            return null;
        }
    }

    /**
     * Maps the outcome to Either. An IOException from execute gives NetworkFailure. A false result
     * from Api.checkNotException gives TokenFailure. A 2xx gives Right with the body, which may be
     * null. Any other status gives HeaderFailure with that code, for example 404 →
     * HeaderFailure(404). Any other exception is logged and also becomes NetworkFailure.
     */
    public static Either<Failure, InstructionResponse> instructionResponse(int siteId, int agentId, String email) {
        try {
            Call<InstructionResponse> instructionResponseCall = getInterface().instructions(siteId, agentId, email);
            Response<InstructionResponse> response = null;
            try {
                response = instructionResponseCall.execute();
            } catch (IOException e) {
                return new Left<>(new NetworkFailure(e));
            }

            if (!Api.checkNotException(response)) {
                return new Left<>(new TokenFailure());
            }
            if (response.isSuccessful()) {
                return new Right<>(response.body());
            }

            return new Left<>(new HeaderFailure(response.code()));
        } catch(Exception e) {
            Timber.e(e);
            return new Left<>(new NetworkFailure(e));
        }
    }

    /**
     * Same Either mapping as instructionResponse, for moving callId from agentId to toAgentId.
     */
    public static Either<Failure, TransferCallResponse> transferCallResponse(int siteId, int widgetId, int agentId, String callId, int toAgentId) {
        try {
            Call<TransferCallResponse> transferCallResponseCall = getInterface().transfer(siteId, widgetId, agentId, callId, toAgentId);
            Response<TransferCallResponse> response = null;
            try {
                response = transferCallResponseCall.execute();
            } catch (IOException e) {
                return new Left<>(new NetworkFailure(e));
            }

            if (!Api.checkNotException(response)) {
                return new Left<>(new TokenFailure());
            }
            if (response.isSuccessful()) {
                return new Right<>(response.body());
            }

            return new Left<>(new HeaderFailure(response.code()));
        } catch (Exception e) {
            Timber.e(e);
            return new Left<>(new NetworkFailure(e));
        }
    }

    /**
     * Api.check is not called here. A non-2xx status yields a null body, which
     * AcceptFromWebhookUseCase treats as failure.
     */
    public static PhoneCallResponse acceptCall(String webhookUrl, String callId, String token, Integer agentId) throws IOException {
        Response<PhoneCallResponse> response = getInterface().acceptCall(webhookUrl, "accept", agentId, callId, token).execute();
        return response.body();
    }

    public static PhoneCallResponse rejectCall(String webhookUrl, String callId, String token, Integer agentId) throws IOException {
        // Reuses the acceptCall endpoint; only the action field changes to "reject".
        Response<PhoneCallResponse> response = getInterface().acceptCall(webhookUrl, "reject", agentId, callId, token).execute();
        return response.body();
    }

    /**
     * Paths start with "/", so Retrofit resolves them from the root of the base URL's host.
     */
    interface Interface {
        @GET("/api/1.0/sites/{siteId}/channels/telephony/status")
        Call<TelephonyResponse> retrieveTelephonyState(@Path("siteId") Integer siteId);

        @FormUrlEncoded
        @POST("/api/1.0/sites/{siteId}/channels/telephony/{widgetId}/agents/{agentId}/call")
        Call<PhoneCallResponse> call(
                @Path("siteId") Integer siteId,
                @Path("widgetId") Integer widgetId,
                @Path("agentId") Integer agentId,
                @Field("from_phone_id") Integer fromPhoneId,
                @Field("to_phone") String phoneTo,
                @Field("from_phone") String phoneFrom,
                @Field("client_id") Integer clientId,
                @Field("agent_id") Integer agent_id,
                @Field("is_mobile") Integer isMobile,
                @Field("app") String app,
                @Field("app_info") String sysVersion
        );

        @FormUrlEncoded
        @POST("/api/1.0/sites/{siteId}/channels/telephony/{widgetId}/agents/{agentId}/widget-call")
        Call<PhoneCallResponse> callToWidget(
                @Path("siteId") Integer siteId,
                @Path("widgetId") Integer widgetId,
                @Path("agentId") Integer agentId,
                @Field("client_id") Integer clientId,
                @Field("from_app") Integer fromApp,
                @Field("app") String app,
                @Field("app_info") String sysVersion,
                @Field("is_mobile") Integer isMobile
        );

        @FormUrlEncoded
        @POST("/api/1.0/sites/{siteId}/channels/telephony/setup/instructions")
        Call<InstructionResponse> instructions(
                @Path("siteId") Integer siteId,
                @Field("agent_id") Integer agentId,
                @Field("email") String email
        );

        @FormUrlEncoded
        @POST("/api/1.0/sites/{siteId}/channels/telephony/{widgetId}/agents/{agentId}/call/transfer")
        Call<TransferCallResponse> transfer(
                @Path("siteId") Integer siteId,
                @Path("widgetId") Integer widgetId,
                @Path("agentId") Integer agentId,
                @Field("call_id") String callId,
                @Field("to_agent_id") Integer toAgentId
        );

        @FormUrlEncoded
        @Headers({"Authorization:ignore"})
        @POST
        Call<PhoneCallResponse> acceptCall(@Url String webhookUrl,
                                           @Field("action") String action,
                                           @Field("agent_id") int agentId,
                                           @Field("call_id") String callId,
                                           @Field("token") String token);
    }

    /**
     * Field names are spelled as the snake_case keys of the payload.
     */
    public static class TelephonyResponse {
        public boolean ok;
        public TelephonyStatus telephony_status;
    }

    /**
     * call_id is package-private. toString also prints the ok flag and the three lists inherited
     * from XRes.
     */
    public static class PhoneCallResponse extends XRes {
        String call_id;

        @Override
        public String toString () {
            return "PhoneCallResponse{" +
                    "ok=" + ok +
                    ", warning_list=" + warning_list +
                    ", error_list=" + error_list +
                    ", violation_list=" + violation_list +
                    ", call_id='" + call_id + '\'' +
                    '}';
        }
    }

    public static class InstructionResponse extends XRes {
        /**
         * Named error code string for this response type.
         */
        public static String EMAIL_ERROR = "email";
    }

    public static class TransferCallResponse extends XRes {
        /**
         * Named error code strings for transfer replies.
         */
        public static String NO_CALL = "current_call_not_found";
        public static String TRANSFER_ERROR = "transfer_call_error";
    }

    public static class TelephonyStatus {
        public double balance;
        public String country_code;
        public String currency;
        public boolean is_active;
        public boolean new_telephony;
        public String node_id;
        public List<PhoneEntity> phone_list;
    }

}
