/*
 * Gson-mapped message body for a call event, pairing a Call with a state string; the two-argument
 * constructor lets code build one without JSON, as Message.mapBody does.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;
import com.fensanix.mobile.model.pojo.call.Call;

public class CallBody extends Body {

	public static final String STATE_ENDED = "ended";

	@SerializedName("call")
	private Call mCall;

	@SerializedName("state")
	private String mState;

	public CallBody() {
		super();
	}

	public CallBody(Call call, String state) {
		this.mCall = call;
		this.mState = state;
	}

	public Call getCall() {
		return mCall;
	}

	public String getState() {
		return mState;
	}
}
