/*
 * Extends user info with an operator's email and phone, role checks, call-availability and
 * call-state queries, and a web call distribution setting.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public interface IOperatorInfo extends IUserInfo
{
	@Override
	String getInfo();

	String getEmail();

	String getPhone();

	boolean isAvailableForCall();

	boolean isAvailableForCallMobile();

	boolean isOperator();

	boolean isCallOffline();

	boolean isCallAway();

	boolean isCallMobile();

	boolean isWorkState();

	boolean isAdmin();

	boolean isSupervisor();

	boolean isOnCall();

	WebCallDistEnum getWebCallDist();
}
