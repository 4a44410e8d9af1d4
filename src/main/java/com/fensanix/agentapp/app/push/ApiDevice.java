/*
 * Fetches a JSON document of device data over HTTP with Retrofit and returns its langpack map. A
 * lazily built inner singleton extends Api, reuses its mOkHttpClient, and configures a Retrofit
 * instance with scalar and Gson converters and an RxJava call adapter. getInterface creates the
 * Interface proxy from that Retrofit on first use and caches it in INSTANCE. get() runs the
 * request synchronously on the calling thread, so it blocks until the response arrives.
 */
package com.fensanix.agentapp.app.push;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.net.Api;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import timber.log.Timber;

public class ApiDevice
{
    private static Interface INSTANCE;

    private static class ApiDeviceInner extends Api
    {
        static String endpoint = "https://files.vendor.example/";

        private Retrofit mRetrofit;

        private static ApiDeviceInner INSTANCE_RETROFIT;

        private ApiDeviceInner()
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

        public static ApiDeviceInner getInstance()
        {
            // Built on first call and reused afterwards; the constructor reads the shared Gson
            // from the application object, so that object must exist by then.
            if (INSTANCE_RETROFIT == null)
            {
                Timber.e("creating API");
                INSTANCE_RETROFIT = new ApiDeviceInner();
            }

            return INSTANCE_RETROFIT;
        }
    }

    public static class DeviceListResponse
    {
        /**
         * Two-level map filled by Gson from the JSON field of the same name, so renaming this
         * field stops it from being parsed.
         */
        HashMap<String, HashMap<String, JivoDeviceData>> langpack;
    }

    private static Interface getInterface()
    {
        ApiDeviceInner ApiDeviceInner;

        ApiDeviceInner = com.fensanix.agentapp.app.push.ApiDevice.ApiDeviceInner.getInstance();
        // The proxy is created once; later calls still fetch the inner singleton but return the
        // cached INSTANCE.
        if (INSTANCE == null)
            INSTANCE = ApiDeviceInner.Factory().create(Interface.class);

        return INSTANCE;
    }

    interface Interface
    {
        @GET("/mobile/data.json")
        @Headers("Accept: application/json")
        Call<DeviceListResponse> deviceList();
    }

    /**
     * Returns null when the HTTP status is not 2xx or the body is empty; network failures surface
     * as IOException from execute().
     */
    public static HashMap<String, HashMap<String, JivoDeviceData>> get() throws IOException
    {
        Response<DeviceListResponse> response = getInterface().deviceList().execute();
        return response.isSuccessful() && response.body() != null
                ? response.body().langpack
                : null;
    }
}
