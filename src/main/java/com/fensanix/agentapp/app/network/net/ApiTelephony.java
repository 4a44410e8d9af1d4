/*
 * Keeps one Retrofit instance for the telephony host, built like ApiRest on Api's OkHttp client
 * with the application's auth interceptor. The base URL is derived from the REST URL by swapping
 * the leading "api" label. getInstance rebuilds the instance whenever that derived URL changes,
 * for example after the dev preference is edited. Its ApiException and error enum mirror
 * ApiRest's, but without MAINTENANCE.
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

public class ApiTelephony extends Api {

    /**
     * Compared by getInstance on every call to detect a changed dev preference.
     */
    private final String uri;
    private Retrofit mRetrofit;
    private static ApiTelephony INSTANCE;

    public String getServerUrl() {
        return uri;
    }

    private ApiTelephony() {
        uri = getUri();
        mRetrofit = new Retrofit.Builder().client(mOkHttpClient)
                .baseUrl(uri)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(JivoApplication.get().getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Unlike ApiRest, the replacement runs after getURI and replaces only the first "api"
     * substring. With dev "qa", a URL whose host starts "api." gets "telephony.qa.dev." there;
     * with no dev value, it gets "telephony." there.
     */
    protected static String getUri() {
        final String prefString = Lib.get().getPrefString(R.string.app_dev);
        final String fl;
        if (!JivoStringUtils.isEmpty(prefString)) {
            fl = "telephony." + prefString + ".dev";
        }
        else {
            fl = "telephony";
        }
        return Lib.get().getURI(Lib.get().getRestUrl()).replaceFirst("api", fl);
    }

    @Override
    protected Interceptor createInterceptor() {
        // Read during the Api constructor, so the auth interceptor must already exist when the
        // first instance is created.
        return JivoApplication.get().authInterceptor;
    }

    public Retrofit Factory() {
        return mRetrofit;
    }

    /**
     * Rebuilds both Retrofit and the OkHttp client when the derived URL differs, ignoring case,
     * from the stored one.
     */
    public static ApiTelephony getInstance() {
        if (INSTANCE == null) {
            Timber.e("creating API");
            INSTANCE = new ApiTelephony();
        }
        else if (!INSTANCE.uri.equalsIgnoreCase(getUri())) {
            Timber.e("creating API dif");
            INSTANCE = new ApiTelephony();
        }
        return INSTANCE;
    }

    /**
     * Same shape as ApiRest.ApiException; the Api.check helpers throw the ApiRest type, not this
     * one.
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

    public enum error {LOGIN, AUTH, RESUME}
}
