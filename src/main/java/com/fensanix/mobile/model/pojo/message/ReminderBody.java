/*
 * Body wrapping a single Reminder under the JSON key reminder, exposed read-only through
 * getReminder.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;
import com.fensanix.mobile.model.pojo.client.Reminder;

public class ReminderBody extends Body {

	@SerializedName("reminder")
	private Reminder mReminder;

	public Reminder getReminder() {
		return mReminder;
	}

}
