/*
 * Read-only Gson-mapped body for email messages, filled from the JSON keys from, to, subject, text
 * and signature; with no setters or constructor here, a missing key leaves its getter returning
 * null.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;

public class EmailBody extends Body {

	@SerializedName("from")
	private String mFrom;

	@SerializedName("to")
	private String mTo;

	@SerializedName("subject")
	private String mSubject;

	@SerializedName("text")
	private String mText;

	@SerializedName("signature")
	private String mSignature;

	public String getFrom() {
		return mFrom;
	}

	public String getTo() {
		return mTo;
	}

	public String getSubject() {
		return mSubject;
	}

	public String getText() {
		return mText;
	}

	public String getSignature() {
		return mSignature;
	}

}
