/*
 * One agent's work state, status text and next update time.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

public class work_time_params {
	public long agent_id;
	public int work_state;
	public long next_update_ts;
	public String status;
}
