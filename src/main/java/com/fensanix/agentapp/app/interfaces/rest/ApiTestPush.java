/*
 * Asks the server to send a test push notification to this app install. The public post serializes
 * summary and message into JSON with the app's Gson. It sends that JSON as the payload query
 * parameter of a blocking POST, with the app instance id in a header. It reports whether the
 * server answered ok.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.mobile.model.pojo.push.TestPushPayload;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiTestPush {
    private static Interface INSTANCE;
    private static String serverUrl;

    private static Interface getInterface() {
        final ApiRest api = ApiRest.getInstance();
        if (INSTANCE == null || !api.getServerUrl().equalsIgnoreCase(serverUrl)) {
            INSTANCE = api.Factory().create(Interface.class);
            serverUrl = api.getServerUrl();
        }
        return INSTANCE;
    }

    interface Interface {
        @POST("sites/{site_id}/agent/push/test")
        Call<XRes> post(
                @Header("x-app-instance-id") String xAppInstanceId,
                @Path("site_id") long siteId,
                @Query("type") String type,
                @Query("payload") String payload,
                @Query("timeout") Long timeout
        );
    }

    /**
     * The serialized JSON is held in serverFileUrl. The type is fixed to test_notification and the
     * timeout to 1, and the Integer site id is widened to the long path parameter.
     */
    private static XRes post(String xAppInstanceId, Integer siteId, String summary, String message) throws IOException {
        String serverFileUrl = JivoApplication.get().getGson().toJson(new TestPushPayload(summary, message));

        Response<XRes> response = getInterface().post(xAppInstanceId, siteId,
                "test_notification", serverFileUrl, (long) 1
        ).execute();
        Api.check(response);
        return response.isSuccessful() ? response.body() : null;
    }

    /**
     * Returns false on a non-2xx reply, because the helper returns null then; the instance id
     * comes from JivoApplication's getUuid.
     */
    public static boolean post(String summary, String message) throws IOException {
        XRes x = ApiTestPush.post(JivoApplication.get().getUuid(), JivoApplication.getSiteId(), summary, message);
        return x != null ? x.ok : false;
    }
}
