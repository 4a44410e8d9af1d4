/*
 * Wraps an HTTP result as a status code, body, headers and throwable. isSuccessful is true for
 * codes 200 to 299. Factory implementations build it either from a completed Retrofit response or
 * from a throwable.
 */
package com.fensanix.mobile.network.retrofit;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ApiResponse<T> {
    public int mCode;
    public T mBody;
    public Map<String, List<String>> mHeaders;
    public Throwable mThrowable;

    public interface Factory {
        <T> ApiResponse<T> create(Throwable throwable);

        <T> ApiResponse<T> create(Response<T> response) throws IOException;
    }

    /**
     * A failure with no response is reported as code 500, so isSuccessful is false; headers stay
     * null.
     */
    public ApiResponse(Throwable thr) {
        mCode = 500;
        mBody = null;
        mThrowable = thr;
    }

    public ApiResponse(int pCode, T pBody, Map<String, List<String>> pHeaders) {
        mCode = pCode;
        mBody = pBody;
        mHeaders = pHeaders;
        mThrowable = null;
    }

    /**
     * Used for an unsuccessful response with a known status code; the body and headers stay null.
     */
    public ApiResponse(int pCode, Throwable thr) {
        mCode = pCode;
        mBody = null;
        mThrowable = thr;
    }

    public int getCode() {
        return mCode;
    }

    public T getBody() {
        return mBody;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    /**
     * For example, 204 gives true, while 199 and 300 give false.
     */
    public boolean isSuccessful() {
        return mCode >= 200 && mCode < 300;
    }
}
