package com.fensanix.agentapp.app.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs HTTP calls through the given Logger, using OkHttp's logging interceptor. Nothing is logged
 * until a level other than NONE is set.
 */
public class JivoHttpLoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    /**
     * BASIC logs the request line and the response code, size and time of each call.
     */
    public enum Level {
        NONE, BASIC
    }

    private final HttpLoggingInterceptor delegate;

    public JivoHttpLoggingInterceptor(Logger logger) {
        delegate = new HttpLoggingInterceptor(logger::log);
        delegate.setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    public void setLevel(Level level) {
        delegate.setLevel(level == Level.BASIC ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
