/*
 * Wraps an exception from a job's work so it can be reported as a JobError.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

class ExceptionError implements JobError {

    private Exception exception;

    public ExceptionError(Exception e) {
        this.exception = e;
    }
}
