/*
 * Keeps one Retrofit instance for the REST API, built on Api's OkHttp client with the
 * application's auth interceptor replacing the default one. getInstance recomputes the base URL on
 * every call and rebuilds the whole instance, including a fresh OkHttp client, when the URL
 * differs. The URL depends on the dev preference. ApiException and the error enum are the failure
 * types that Api.check throws.
 */
package com.fensanix.agentapp.app.network.net;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.ui.shared.core.SuppressedError;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.io.IOException;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import timber.log.Timber;

public class ApiRest extends Api {

    /**
     * Fixed at construction; getInstance compares it with a freshly computed URL to decide whether
     * to rebuild.
     */
    private final String uri;
    private Retrofit mRetrofit;
    private static ApiRest INSTANCE;

    public String getServerUrl() {
        return uri;
    }

    private ApiRest() {
        uri = getRestUrl();
        // Scalars is registered before Gson, and Retrofit asks converters in registration order,
        // so String bodies are handled as plain text.
        mRetrofit = new Retrofit.Builder().client(mOkHttpClient)
                .baseUrl(uri)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(JivoApplication.get().getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Override
    protected Interceptor createInterceptor() {
        // Read while the Api constructor runs, so the application's authInterceptor must be set
        // before the first getInstance call.
        return JivoApplication.get().authInterceptor;
    }

    /**
     * With a non-empty dev preference, every "api." in the raw REST URL becomes "api.<dev>.dev."
     * before getURI resolves it; for example, dev "qa" turns a host "api.host" into
     * "api.qa.dev.host".
     */
    private static String getRestUrl() {
        final String dev = Lib.get().getPrefString(R.string.app_dev);
        if (!JivoStringUtils.isEmpty(dev)) {
            final String replace = Lib.get().getRestUrl().replace("api.", "api." + dev + ".dev.");
            return Lib.get().getURI(replace);
        }
        else {
            return Lib.get().getURI(Lib.get().getRestUrl());
        }
    }

    public Retrofit Factory() {
        return mRetrofit;
    }

    /**
     * Compares case-insensitively, so a URL that differs only in letter case keeps the existing
     * instance.
     */
    public static ApiRest getInstance() {
        if (INSTANCE == null) {
            Timber.e("creating API");
            INSTANCE = new ApiRest();
        }
        else if (!INSTANCE.uri.equalsIgnoreCase(getRestUrl())) {
            Timber.e("creating API different uri ");
            INSTANCE = new ApiRest();
        }
        return INSTANCE;
    }

    /**
     * Subclassing IOException lets it pass through call paths that declare IOException; the
     * constructor logs code and message, and res is not set here.
     */
    public static class ApiException extends IOException implements SuppressedError {

        public int res;
        public error code;
        private boolean isSupressed;

        public ApiException(error code, String message) {
            super(message);
            this.code = code;
            Timber.i("ApiException %s [%s]", code.toString(), message);
        }

        @Override
        public boolean isSuppressed() {
            return isSupressed;
        }

        public void setSupressed(boolean supressed) {
            isSupressed = supressed;
        }
    }

    /**
     * Api.check uses AUTH for 401/403 and MAINTENANCE for 480.
     */
    public enum error {
        LOGIN,
        AUTH,
        RESUME,
        MAINTENANCE
    }
}
