/*
 * Job error that carries an HTTP status code from a failed response, or 0 when built without one.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

public class NetworkError implements JobError {
    private int code;

    /**
     * Negative, so it cannot collide with an HTTP status passed to the int constructor.
     */
    public static final int CODE_TIMEOUT = -2;

    public NetworkError() {

    }

    public NetworkError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
