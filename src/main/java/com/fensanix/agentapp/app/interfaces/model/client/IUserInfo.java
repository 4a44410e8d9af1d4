/*
 * Read-only profile of a user: id, visitor id, state, name, image, phone and email lists, plus
 * kind and message-reception flags; IOperatorInfo extends it.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

import java.util.List;

public interface IUserInfo
{
	boolean isSite();

	boolean isSber();

	UserState getState();

	boolean canReceiveMessages();

	String getInfo();

	Integer getId();

	String getVisitorId();

	List<String> getPhones();

	List<String> getEmails();

	boolean hasEmail();

	String getImage();

	String getName();
}
