/*
 * Wraps the exception behind a failed job so that it can be passed through onJobFailed.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

class ExceptionError implements JobError {

	private Exception ex;

	public ExceptionError(Exception ex) {
		this.ex = ex;
	}
}
