/*
 * Pairs the per-class failure map of a multi-job with the failure that ended it. The map is stored
 * by reference, and RequestError.isError looks through to the last error.
 */
package com.fensanix.agentapp.app.util.jobqueue.error;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

import java.util.List;
import java.util.Map;

public class MultipleError implements JobError {

    private final Map<Class, List<JobError>> allErrors;
    private final JobError lastError;

    public MultipleError(Map<Class, List<JobError>> allErrors, JobError lastError) {

        this.allErrors = allErrors;
        this.lastError = lastError;
    }

    public JobError getLastError() {
        return lastError;
    }

    public Map<Class, List<JobError>> getAllErrors() {
        return allErrors;
    }
}
