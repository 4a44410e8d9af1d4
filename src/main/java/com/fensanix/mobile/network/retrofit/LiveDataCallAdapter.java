/*
 * Adapts a Retrofit Call into LiveData that runs the call once on the network executor and posts
 * an ApiResponse. The request starts the first time the LiveData becomes active. The factory turns
 * either the response or any thrown error into the posted value.
 */
package com.fensanix.mobile.network.retrofit;

import androidx.lifecycle.LiveData;

import async.Schedulers;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<ApiResponse<T>>> {
    private Type mResponseType;
    private ApiResponse.Factory mResponseFactory;
    private Schedulers mSchedulers;

    public LiveDataCallAdapter(Type pResponseType, Schedulers schedulers, ApiResponse.Factory pConverter) {
        mResponseType = pResponseType;
        mSchedulers = schedulers;
        mResponseFactory = pConverter;
    }

    @Override
    public Type responseType() {
        return mResponseType;
    }

    @Override
    public LiveData<ApiResponse<T>> adapt(final Call<T> call) {
        return new LiveData<ApiResponse<T>>() {
            // Makes sure the call runs at most once, even if observers leave and come back; later
            // activations only see the value already posted.
            private AtomicBoolean mStarted = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (mStarted.compareAndSet(false, true)) {
                    // The work runs off the main thread, so results go out through postValue.
                    mSchedulers.getNetwork().execute(() -> {
                        try {
                            Response<T> response = call.execute();
                            // create(response) can throw while reading an error body; the catch
                            // below then posts that throwable as the result.
                            postValue(mResponseFactory.create(response));
                        } catch (Throwable thr) {
                            postValue(mResponseFactory.create(thr));
                        }
                    });

                }
            }
        };

    }
}
