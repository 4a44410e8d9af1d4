/*
 * Sends one telemetry event as an HTTP GET with all its fields flattened into query parameters.
 * sendRequest maps the event through eventToMap and enqueues the call on a Retrofit client that
 * the InnerApi singleton builds once for a fixed base URL; the outcome is only logged.
 */
package com.fensanix.agentapp.app.analytics;

import com.fensanix.agentapp.app.network.net.Api;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import timber.log.Timber;

public class ApiTelemetry {

    /**
     * Created when an ApiTelemetry is constructed, which is also the first point at which the
     * InnerApi singleton may be built.
     */
    Interface api = InnerApi.getInstance().Factory().create(Interface.class);

    /**
     * Returns at once; the request runs asynchronously and is not retried.
     */
    public void sendRequest(Announcement.TelemetryEvent event){
        HashMap<String,String> m = new HashMap<>();
        eventToMap(event, m);
        api.send(m).enqueue(responseCallback);
    }

    /**
     * Retrofit calls onResponse for any HTTP reply, error status codes included, so "telemetry ok"
     * means a reply arrived, not that it was accepted.
     */
    Callback<String> responseCallback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            Timber.i("telemetry ok");
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Timber.i(t, "telemetry failed");
        }
    };

    private static class TelemetryResponse {
    }

    interface Interface {
        @GET("/mobile")
        Call<String> send(@QueryMap Map<String, String> event);
    }

    /**
     * Missing event values become fixed defaults: tag "no-tag", both numeric values "0", and
     * value1str "-".
     */
    private void eventToMap(Announcement.TelemetryEvent e, Map<String, String> m) {
        m.put("event_category", e.category);
        m.put("event_tag", e.tag == null ? "no-tag" : e.tag);
        m.put("event_by", e.by);
        m.put("event_name", e.name);
        m.put("event_value_num1", e.value1 == null ? "0" : e.value1.toString());
        m.put("event_value_num2", e.value2 == null ? "0" : e.value2.toString());
        m.put("event_value_str1", e.value1str == null ? "-" : e.value1str);
        if (e.value2str != null) {
            m.put("event_value_str2", e.value2str);
        }
        m.put("app_ver", e.appVer);
        m.put("app_launch_id", e.appLaunch);
        m.put("app_lang", e.appLang);
        // String concatenation turns a null Integer into the text "null", e.g. a session with no
        // siteId sends user_site_id=null.
        if (e.userSession != null) {
            m.put("user_session", e.userSession);
            m.put("user_site_id", "" + e.siteId);
            m.put("user_agent_id", "" + e.agentId);
            m.put("user_has_license", "" + e.userHasLicense);
        } else {
            // With no session, placeholder values are sent instead: "%" for the session and "0"
            // for site, agent and license.
            m.put("user_session", "%");
            m.put("user_site_id", "0");
            m.put("user_agent_id", "0");
            m.put("user_has_license", "0");
        }
        m.put("sys", e.sys);
        m.put("sys_device", e.sysDevice);
        m.put("sys_ver", e.sysVer);
        m.put("sys_locale", e.sysLocale);
    }


    private static class InnerApi extends Api {
        private Retrofit mRetrofit;
        private static InnerApi INSTANCE_RETROFIT;
        static String endpoint = "https://stats.example/";
        private InnerApi() {
            super(true);
            mRetrofit = new Retrofit.Builder()
                    .client(mOkHttpClient)
                    .baseUrl(InnerApi.endpoint)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }

        public Retrofit Factory(){
            return mRetrofit;
        }

        public static InnerApi getInstance(){
            if (INSTANCE_RETROFIT == null){
                Timber.e("creating telemetry API");
                INSTANCE_RETROFIT = new InnerApi();
            }
            return INSTANCE_RETROFIT;
        }
    }

}
