/*
 * Builds one OkHttp client per instance for subclasses to hand to Retrofit, and provides static
 * helpers that turn HTTP status codes into ApiRest.ApiException. The constructor stacks
 * interceptors in a fixed order: the district interceptor, then whatever createInterceptor
 * returns, then the app-instance interceptor, then logging if enabled. User-agent and, optionally,
 * telemetry are added as network interceptors. It also attaches the application's authenticator,
 * which OkHttp consults on authentication challenges. Subclasses change the request pipeline only
 * by overriding createInterceptor, which runs while this constructor is still executing.
 */
package com.fensanix.agentapp.app.network.net;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.JivoHttpLoggingInterceptor;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.mobile.network.retrofit.AppInstanceInterceptor;
import com.fensanix.mobile.network.retrofit.DistrictInterceptor;
import com.fensanix.mobile.network.retrofit.UserAgentInterceptor;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Response;

import timber.log.Timber;

public class Api {

    /**
     * Connect, read and write timeouts, in seconds.
     */
    public static final int CONNECT_TIMEOUT = 15;
    public static final int TIMEOUT = 20;
    public static final int WRITE_TIMEOUT = 20;

    /**
     * Set only by the constructor, and stays null if SSLContext creation or initialisation throws.
     */
    protected OkHttpClient mOkHttpClient;

    /**
     * Default constructor with logging and telemetry enabled.
     */
    protected Api() {
        this(true);
    }

    protected Api(boolean needLoging) {
        final TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                            String authType) throws java.security.cert.CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                            String authType) throws java.security.cert.CertificateException {
                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return new java.security.cert.X509Certificate[0];
                    }
                }
        };
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            final SSLSocketFactory sslSocketFactory =
                    sc.getSocketFactory();

            // OkHttp runs application interceptors in the order they are added, so the district
            // interceptor sees each request before the auth and app-instance interceptors.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new DistrictInterceptor(JivoApplication.get().mStorage))
            ;
            // debug builds accept any certificate and host
            if (Lib.get()
                    .isDebug()) {
                builder.sslSocketFactory(sslSocketFactory,
                        (X509TrustManager) trustAllCerts[0]);
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
            }

            builder
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS);

            // add user-agent header
            builder.addNetworkInterceptor(new UserAgentInterceptor());

            // Called during construction, so a subclass override runs before the subclass
            // constructor body; the overrides shown read only application state, not their own
            // fields.
            builder.addInterceptor(createInterceptor());
            builder.addInterceptor(new AppInstanceInterceptor());

            // With needLoging false, both the logging interceptor and the telemetry interceptor
            // are left out.
            if (needLoging) {
                builder
                        .addInterceptor(getLoggingInterceptor())
                        .addNetworkInterceptor(new TelemetryInterceptor());
            }

            // set authenticator for auth errors
            mOkHttpClient = builder
                    .retryOnConnectionFailure(true)
                    .authenticator(JivoApplication.get().authAuthenticator)
                    .build();

        }
        catch (NoSuchAlgorithmException e) {
            // Both failures are only printed; construction completes with mOkHttpClient left null.
            e.printStackTrace();
        }
        catch (KeyManagementException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps 401 and 403 to AUTH and 480 to MAINTENANCE, with errorParams.toString() as the message;
     * any other code, such as 404 or 500, returns normally.
     */
    public static void check(Response response, RequestParams errorParams) throws IOException {
        final int code = response.code();
        if (code == 403 || code == 401) {
            throw new ApiRest.ApiException(ApiRest.error.AUTH, errorParams.toString());
        }
        else if (code == 480) {
            throw new ApiRest.ApiException(ApiRest.error.MAINTENANCE, errorParams.toString());
        }
    }

    /**
     * Returns false only for 401 and 403, so a 480 counts as no exception here, unlike in check.
     */
    public static boolean checkNotException(Response response) {
        final int code = response.code();
        if (code == 403 || code == 401) {
            return false;
        }
        return true;
    }

    /**
     * Same mapping as the two-argument check, but the message is just the response's class simple
     * name.
     */
    public static void check(Response response) throws IOException {
        final int code = response.code();
        if (code == 403 || code == 401) {
            throw new ApiRest.ApiException(ApiRest.error.AUTH,
                    response.getClass()
                            .getSimpleName());
        }
        else if (code == 480) {
            throw new ApiRest.ApiException(ApiRest.error.MAINTENANCE,
                    response.getClass()
                            .getSimpleName());
        }
    }

    /**
     * Inverted sense: returns true when the raw OkHttp response is 401 or 403, meaning an auth
     * failure.
     */
    public static boolean check(okhttp3.Response response) {
        final int code = response.code();
        if (code == 403 || code == 401) {
            return true;
        }
        return false;
    }

    /**
     * Default interceptor forwards a rebuilt but unchanged copy of the request; subclasses replace
     * it.
     */
    protected Interceptor createInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request()
                    .newBuilder();
            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        };
    }

    /**
     * Logs at BASIC level through Timber at info level under the tag "OkHttp".
     */
    private Interceptor getLoggingInterceptor() {
        final JivoHttpLoggingInterceptor interceptor = new JivoHttpLoggingInterceptor(
                new JivoHttpLoggingInterceptor.Logger() {

                    @Override
                    public void log(String s) {
                        Timber.tag("OkHttp")
                                .i(s);
                    }
                });

        interceptor.setLevel(JivoHttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /**
     * Marker type; check uses only its toString for the exception message.
     */
    public interface RequestParams {}

    public static class ClassRequestParams implements RequestParams {

        private final Response response;
        private final Object[] objects;

        public ClassRequestParams(Response response, Object... objects) {
            this.response = response;
            this.objects = objects;
        }

        @Override
        public String toString() {
            // Message is prefixed with a space when non-empty, after the space already appended.
            // For example, message "OK" with objects (7, "x") gives "{response=Response  OK,
            // objects=[7, x]}".
            final StringBuilder sb = new StringBuilder("{");
            sb.append("response=")
                    .append(response.getClass()
                            .getSimpleName())
                    .append(" ")
                    .append(response.message()
                            .isEmpty() ? "" : " " + response.message())
                    .append(", objects=")
                    .append(Arrays.toString(objects));
            sb.append('}');
            return sb.toString();
        }
    }
}
