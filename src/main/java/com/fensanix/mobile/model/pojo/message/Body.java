package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a message. The type names the kind of body; BodyTypeDeserializer reads it to pick the
 * subclass, and a type it does not know stays a plain Body.
 */
public class Body {

	@SerializedName("type")
	private String mType;

	@SerializedName("status")
	private String mStatus;

	public Body() {
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		mType = type;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		mStatus = status;
	}
}
