/*
 * Holds the error_list of a failed API response as a JobError for a job's listener.
 */
package com.fensanix.agentapp.app.fileupload.job;

import com.fensanix.agentapp.app.util.jobqueue.JobError;

import java.util.ArrayList;

public class ApiError  implements JobError{
    private ArrayList<String> error_list;

    public ApiError(ArrayList<String> error_list) {
        this.error_list = error_list;
    }
}
