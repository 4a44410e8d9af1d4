/*
 * Read-only Gson-mapped body for group messages with title, description and icon strings; a JSON
 * key that is absent leaves the matching getter returning null.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;

public class GroupBody extends Body {

	@SerializedName("title")
	private String mTitle;

	@SerializedName("description")
	private String mDescription;

	@SerializedName("icon")
	private String mIcon;

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getIcon() {
		return mIcon;
	}

}
