/*
 * Marker type for failure values passed to onJobFailed; it declares no members.
 */
package com.fensanix.agentapp.app.util.jobqueue;

public interface JobError {
}
