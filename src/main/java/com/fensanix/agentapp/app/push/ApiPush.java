/*
 * Reports to a push service that a push message reached the device, using a lazily built Retrofit
 * client. The inner singleton picks its base URL once, when that class is initialized, from a
 * preference string: a non-empty value selects a per-developer host, otherwise the default host is
 * used. getInterface creates the Interface proxy from that Retrofit on first use and caches it,
 * and post() sends the delivery report asynchronously and only logs the outcome.
 */
package com.fensanix.agentapp.app.push;

import android.text.TextUtils;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.ui.app.Lib;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

public class ApiPush
{
    private static Interface INSTANCE;

    private static class ApiPushInner extends Api
    {
        /**
         * Read during static initialization of the inner class, so changing the preference later
         * does not move the endpoint until the process restarts.
         */
        private static String dev = Lib.get().getPrefString(R.string.app_dev);
        /**
         * Example: a stored value of qa gives a host built from push., qa and the development
         * domain; a null or empty value falls back to the default host.
         */
        static String endpoint = !TextUtils.isEmpty(dev)
                ? "https://push." + dev + ".dev.vendor.example"
                : "https://push.vendor.example/";

        private Retrofit mRetrofit;

        private static ApiPushInner INSTANCE_RETROFIT;

        private ApiPushInner()
        {
            mRetrofit = new Retrofit
                    .Builder()
                    .client(mOkHttpClient)
                    .baseUrl(endpoint)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(JivoApplication.get().getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        public Retrofit Factory()
        {
            return mRetrofit;
        }

        public static ApiPushInner getInstance()
        {
            if (INSTANCE_RETROFIT == null)
            {
                Timber.e("creating Push API");
                INSTANCE_RETROFIT = new ApiPushInner();
            }

            return INSTANCE_RETROFIT;
        }
    }

    private static Interface getInterface()
    {
        ApiPushInner ApiPushInner;

        ApiPushInner = com.fensanix.agentapp.app.push.ApiPush.ApiPushInner.getInstance();
        if (INSTANCE == null)
            INSTANCE = ApiPushInner.Factory().create(Interface.class);

        return INSTANCE;
    }

    interface Interface
    {
        /**
         * The relative path is appended to the base URL; site_id and agent_id are written as
         * decimal numbers, push_id is URL-encoded into its path segment by Retrofit, and the
         * platform query is fixed.
         */
        @POST("push/delivery/{site_id}/{agent_id}/{push_id}?platform=android")
        Call<String> postPushDelivery(@Path("site_id") long site_id, @Path("agent_id") long agent_id,
                                      @Path("push_id") String push_id);
    }

    /**
     * Enqueue runs the call on Retrofit's background executor and returns at once, so callers get
     * neither a result nor an error.
     */
    public static void post(long site_id, long agent_id, String push_id)
    {
        getInterface()
                .postPushDelivery(site_id, agent_id, push_id)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response)
                    {
                        // Reached for any HTTP reply whatever its status; only transport failures
                        // go to onFailure.
                        Timber.i("Push delivery status ok");
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t)
                    {
                        Timber.e(t, "Push delivery status error");
                    }
                });
    }
}
