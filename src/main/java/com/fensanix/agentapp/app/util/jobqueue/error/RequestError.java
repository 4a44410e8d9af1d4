/*
 * Failure from a request that holds an error class name and the response text, which toString
 * shows as "class : response".
 */
package com.fensanix.agentapp.app.util.jobqueue.error;

import com.fensanix.agentapp.app.features.fileupload.job.NetworkError;
import com.fensanix.agentapp.app.util.jobqueue.JobError;

public class RequestError extends NetworkError {

    private final String errorClass;
    private final String response;

    public RequestError(String errorClass, String response) {
        this.errorClass = errorClass;
        this.response = response;
    }

    /**
     * True for a RequestError, or for a MultipleError whose last error passes this same check,
     * recursing through nested wrappers.
     */
    public static boolean isError(JobError error) {
        return
                error instanceof RequestError
                        || error instanceof MultipleError && isError(((MultipleError) error).getLastError());
    }

    public String getErrorClass() {
        return errorClass;
    }

    public String getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return errorClass + " : " + response;
    }
}
