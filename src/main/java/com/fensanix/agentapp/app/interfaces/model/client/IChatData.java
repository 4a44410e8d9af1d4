/*
 * Read and write access to one chat's state: title, client, attendees and agents, unread count,
 * join, archive and removal state, transfer and call details, and topic. ChatMessage reads
 * getClient, isGroup and isTeam from it when converting server messages.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.mobile.model.pojo.rmo.Department;

import java.util.Collection;
import java.util.Map;

public interface IChatData
{
	int MESSAGE_COUNT_UNDEFINED = -1;

	String getTitle();

	String getDescription();

	String getChatType();

	Map<Integer, String> getComments();

	Integer getId();

	/**
	 * Nullable Integer; ChatMessage treats null and 0 alike as a chat without a client.
	 */
	Integer getClient();

	String getClientName();

	String getClientAvatar();

	IFullClientInfo getClientInfo();

	int getUnreadCount();

	boolean isJoin();

	/**
	 * ChatMessage ORs this with the server model's is_group flag.
	 */
	boolean isGroup();

	boolean isDefault();

	boolean isArchived();

	UserState getState();

	ChatMessage getLastMessage();

	Department getDepartment();

	Collection<chat.attendee> getAttendees();

	Collection<Integer> getAgents();

	/**
	 * Returns the removal details described by IRemoveReason.
	 */
	IRemoveReason getRemovedParams();

	boolean isRemoved();

	void setLastMessage(ChatMessage message);

	void setUnreadCount(int unreadCount);

	void setIsJoin(boolean isJoin);

	void setState(UserState newState);

	void setRemovedParams(IRemoveReason params);

	long getReceivedMsgId();

	boolean isInvolved(Integer agentId);

	boolean isAttended(Integer agentId);

	boolean isInvited(Integer agentId);

	boolean isMain();

	void setArchive(boolean isArchive);

	boolean needToJoin(Integer agentId);

	String getTransferMessage();

	void setTransferMessage(String transferMessage);

	boolean getTransferToGroup();

	void setTransferToGroup(boolean group);

	Integer getTransferTo();

	void setTransferTo(Integer transferTo);

	boolean isTransferCancel();

	void setCancelTransfer(boolean isCancel);

	boolean hasInviter(Integer agentId);

	Integer getInviter(Integer agentId);

	boolean hasActiveCall();

	void setHasActiveCallInHistory(boolean hasActiveCall);

	ICallState getCallState();

	long getTopicId();

	void setTopicId(long topicId);

	/**
	 * ChatMessage ORs this with the server model's is_team flag.
	 */
	boolean isTeam();

	boolean othersChat(Integer aid);
}
