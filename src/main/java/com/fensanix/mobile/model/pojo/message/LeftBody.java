/*
 * Body for left events; by_agent is a boxed Long, so it is null when absent.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;

public class LeftBody extends Body {

	@SerializedName("by_agent")
	private Long mByAgent;

	public Long getByAgent() {
		return mByAgent;
	}
}
