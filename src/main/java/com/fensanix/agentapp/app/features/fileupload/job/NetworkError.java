/*
 * Carries an HTTP status code, or CODE_TIMEOUT for failures that got no response.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

public class NetworkError implements JobError {

	/**
	 * The value is negative, so it cannot clash with an HTTP status.
	 */
	public static final int CODE_TIMEOUT = -2;

	private int code;

	public NetworkError() {

	}

	public NetworkError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
