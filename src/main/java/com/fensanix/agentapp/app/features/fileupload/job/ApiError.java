/*
 * Carries the error list from a server reply whose ok flag was false, as JobReceiveNMCredentials
 * reports it.
 */
package com.fensanix.agentapp.app.features.fileupload.job;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

import java.util.ArrayList;

public class ApiError implements JobError {

	private ArrayList<String> error_list;

	public ApiError(ArrayList<String> error_list) {
		this.error_list = error_list;
	}
}
