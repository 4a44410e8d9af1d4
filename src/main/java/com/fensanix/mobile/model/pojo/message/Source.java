/*
 * Identifies where a message came from by a widget id and a channel type string, both mapped by
 * Gson and set only through the constructor. The source-retention ChannelType annotation marks
 * parameters meant to take a CHANNEL_TYPE constant.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Source {

	@Retention(RetentionPolicy.SOURCE)
	public @interface ChannelType {}
	public static final String CHANNEL_TYPE_WIDGET  = "widget";
	public static final String CHANNEL_TYPE_RMO     = "rmo";
	public static final String CHANNEL_TYPE_OFFLINE = "offline";
	public static final String CHANNEL_TYPE_EMAIL   = "email";
	public static final String CHANNEL_TYPE_SYSTEM  = "system";


	/**
	 * Boxed, so the widget id can be null.
	 */
	@SerializedName("widget_id")
	private Long mWidgetId;

	@SerializedName("channel_type")
	private String mChannelType;


	/**
	 * The annotation has no runtime effect; any string, including null, is accepted.
	 */
	public Source(Long widgetId, @ChannelType String channelType) {
		mWidgetId = widgetId;
		mChannelType = channelType;
	}

	public Long getWidgetId() {
		return mWidgetId;
	}

	public String getChannelType() {
		return mChannelType;
	}
}
