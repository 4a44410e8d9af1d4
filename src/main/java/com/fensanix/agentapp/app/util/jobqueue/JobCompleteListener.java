/*
 * Callback a job uses to signal that it finished, or that it failed with an error.
 */
package com.fensanix.agentapp.app.util.jobqueue;

public interface JobCompleteListener {
    void onJobCompleted(Job job);

    void onJobFailed(Job job, JobError error);
}
