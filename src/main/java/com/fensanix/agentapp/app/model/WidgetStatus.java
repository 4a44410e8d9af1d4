/*
 * Lists widget states with the numeric ids that represent them; the ids skip from 2 to 9. is()
 * tests a raw id against a constant, and getStatus() returns that id boxed.
 */
package com.fensanix.agentapp.app.model;

public enum WidgetStatus {

	NOT_INSTALLED(0),
	INSTALLED(1),
	UNINSTALLED(2),
	ERROR_VALIDATION_JOINT(9),
	DELETED(10);

	private int widget_status_id;

	WidgetStatus(int widget_status_id){
		this.widget_status_id = widget_status_id;
	}

	public boolean is(int status_id){
		return widget_status_id == status_id;
	}

	public Integer getStatus(){
		return widget_status_id;
	}
}
