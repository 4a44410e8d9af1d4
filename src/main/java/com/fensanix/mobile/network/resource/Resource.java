/*
 * Holds the outcome of a data load as one of three integer states, with an optional payload, error
 * text and throwable. The constructor is private, so instances come only from the static
 * factories. Each factory fixes which fields are filled: error(String, T) keeps data but no
 * throwable, while error(String, Throwable) keeps no data. Fields are set once in the constructor
 * and have no setters, so a value never changes after it is created.
 */
package com.fensanix.mobile.network.resource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Resource<T> {
    public static final int STATE_LOADING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;

    /**
     * Marker kept only in source; it tags the constructor's state parameter and adds no runtime
     * check on the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    private int mState;
    private T mData;
    private String mError;
    private Throwable mThrowable;

    private Resource(@State int state, T data, String error, Throwable throwable) {
        this.mState = state;
        this.mData = data;
        this.mError = error;
        this.mThrowable = throwable;
    }

    public int getState() {
        return mState;
    }

    public T getData() {
        return mData;
    }

    public String getError() {
        return mError;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(STATE_LOADING, null, null, null);
    }


    /**
     * Lets a loading state carry data to show while the load runs; ResourceHandler passes such
     * non-null data to its result consumer before the load finishes.
     */
    public static <T> Resource<T> loading(T dummyData) {
        return new Resource<>(STATE_LOADING, dummyData, null, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(STATE_SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(String error, Throwable throwable) {
        return new Resource<>(STATE_ERROR, null, error, throwable);
    }

    public static <T> Resource<T> error(String error, T dummyData) {
        return new Resource<>(STATE_ERROR, dummyData, error, null);
    }

    public static <T> Resource<T> error(String error, Throwable throwable, T dummyData) {
        return new Resource<>(STATE_ERROR, dummyData, error, throwable);
    }

    /**
     * True for a null resource and for any resource whose data is null, whatever its state; for
     * example, loading() and error(msg, thr) both count as empty.
     */
    public static <T> boolean isEmpty(Resource<T> resource) {
        return resource == null || resource.getData() == null;
    }
}
