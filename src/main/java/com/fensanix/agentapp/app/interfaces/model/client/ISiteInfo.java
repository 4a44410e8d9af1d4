/*
 * Read-only site identity: numeric id, URL and widget info string.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public interface ISiteInfo
{
	int getSiteId();
	String getSiteUrl();
	String getWidgetInfo();
}
