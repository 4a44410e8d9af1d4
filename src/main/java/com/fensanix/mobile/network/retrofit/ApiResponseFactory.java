package com.fensanix.mobile.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fensanix.mobile.network.retrofit.error.ErrorResponse;
import com.fensanix.mobile.network.retrofit.error.JivoApiException;

import java.io.IOException;

import retrofit2.Response;

public class ApiResponseFactory implements ApiResponse.Factory {
    private final Gson mGson;

    public ApiResponseFactory() {
        mGson = new GsonBuilder().create();
    }

    /**
     * The response is successful or not. In case we have an response unsuccessful the {@link retrofit2.Response} is expected to have a not empty "errorBody"
     * @param response {@code Response<T>}
     * @return {@link ApiResponse<T>}
     */
    @Override
    public <T> ApiResponse<T> create(Response<T> response) throws IOException {
        if (response.isSuccessful()) {
            return new ApiResponse<>(response.code(), response.body(), response.headers().toMultimap());
        } else {
            // Reading the error body consumes it, so it is read once into a string. An IOException
            // here propagates to the caller.
            String errorStr = response.errorBody().string();
            ErrorResponse errorResponse = mGson.fromJson(errorStr, ErrorResponse.class);
            if (errorResponse == null) {
                // An empty error body carries no server errors; the HTTP status is still reported.
                return new ApiResponse<>(response.code(), new IOException("HTTP " + response.code() + " " + response.message()));
            }
            // The real HTTP status is kept. Parsed server errors travel as a JivoApiException,
            // which ResourceHandler can hand to its error-list consumer.
            return new ApiResponse<>(response.code(), JivoApiException.from(errorResponse.getErrors()));
        }
    }

    /**
     * Wraps a failed call's throwable into an error response.
     * @param t {@code Throwable}
     * @return {@link ApiResponse<T>}
     */
    @Override
    public <T> ApiResponse<T> create(Throwable t) {
        return new ApiResponse<>(t);
    }
}
