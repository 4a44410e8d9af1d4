/*
 * Dispatches one Resource to optional callbacks chosen by its state: a progress flag, result data,
 * and error text, an error field map or a throwable. Callers build it with of(), register
 * consumers through the chained setters, and then call handle(). handle() reads the state once and
 * calls only the consumers that were set. Setters must run before handle(), because it reads the
 * consumer fields at call time and a later registration is never called.
 */
package com.fensanix.mobile.network.resource;

import androidx.core.util.Consumer;

import com.fensanix.mobile.network.retrofit.error.JivoApiException;

import java.util.Map;

public class ResourceHandler<T> {
    private final Resource<T> mResource;
    /**
     * Each consumer is optional; a null field means that outcome is ignored.
     */
    private Consumer<Boolean> mProgressConsumer;
    private Consumer<String> mErrorConsumer;
    private Consumer<Map<String, String>> mErrorListConsumer;
    private Consumer<Throwable> mErrorThrowableConsumer;
    private Consumer<T> mResultConsumer;

    private ResourceHandler(Resource<T> resource) {
        this.mResource = resource;
    }

    public static <T> ResourceHandler<T> of(Resource<T> resource) {
        return new ResourceHandler<>(resource);
    }

    public ResourceHandler<T> progress(Consumer<Boolean> progressConsumer) {
        mProgressConsumer = progressConsumer;
        return this;
    }

    public ResourceHandler<T> error(Consumer<String> errorConsumer) {
        mErrorConsumer = errorConsumer;
        return this;
    }

    public ResourceHandler<T> errorList(Consumer<Map<String, String>> errorListConsumer) {
        mErrorListConsumer = errorListConsumer;
        return this;
    }

    public ResourceHandler<T> errorThrowable(Consumer<Throwable> errorThrowableConsumer) {
        mErrorThrowableConsumer = errorThrowableConsumer;
        return this;
    }

    public ResourceHandler<T> result(Consumer<T> resultConsumer) {
        mResultConsumer = resultConsumer;
        return this;
    }

    /**
     * A null resource does nothing, and a state outside the three constants matches no case and
     * also does nothing.
     */
    public void handle() {
        if (mResource == null) return;

        switch (mResource.getState()) {
            case Resource.STATE_LOADING: {
                setProgress(true);
                // Loading shows progress and passes data only when it is present, so loading()
                // without data never calls the result consumer; success, by contrast, passes data
                // even when it is null.
                if (mResource.getData() != null) {
                    setResult(mResource.getData());
                }
                break;
            }
            case Resource.STATE_SUCCESS: {
                setProgress(false);
                setResult(mResource.getData());
                break;
            }
            case Resource.STATE_ERROR: {
                setProgress(false);
                // Only the throwable is passed; when it is null, setError sends the resource's own
                // message text instead.
                setError(mResource.getThrowable());
                break;
            }
        }
    }

    private void setProgress(boolean show) {
        if (mProgressConsumer != null) {
            mProgressConsumer.accept(show);
        }
    }

    /**
     * The message consumer runs first, then at most one of the list or throwable consumers. For a
     * JivoApiException the list consumer wins, and the throwable consumer is only a fallback. A
     * resource without a throwable hands the message consumer its own error text.
     */
    private void setError(Throwable error) {
        if (mErrorConsumer != null) {
            mErrorConsumer.accept(error != null ? error.getLocalizedMessage() : mResource.getError());
        }

        if (error instanceof JivoApiException) {
            if (mErrorListConsumer != null) {
                mErrorListConsumer.accept(((JivoApiException) error).getErrors());
            } else if (mErrorThrowableConsumer != null) {
                mErrorThrowableConsumer.accept(error);
            }
        } else if (mErrorThrowableConsumer != null) {
            mErrorThrowableConsumer.accept(error);
        }
    }

    private void setResult(T data) {
        if (mResultConsumer != null) {
            mResultConsumer.accept(data);
        }
    }
}
