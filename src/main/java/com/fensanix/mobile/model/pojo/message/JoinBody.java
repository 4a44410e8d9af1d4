/*
 * Body for join events: optional text, plus by_agent as a boxed Long so that an absent value reads
 * as null.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;

public class JoinBody extends Body {

	@SerializedName("text")
	private String mText;

	@SerializedName("by_agent")
	private Long mByAgent;

	public String getText() {
		return mText;
	}

	public Long getByAgent() {
		return mByAgent;
	}
}
