/*
 * Declares the contract for one chat message: numeric type codes plus getters for ids, chat,
 * sender, date, status, body, media, reply link and flags, and a few setters for id, sync id,
 * status, creation time and sender. Code that works with messages reads them through these methods
 * and compares getType() against the codes listed here.
 */
package com.fensanix.agentapp.app.model;

import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

import java.util.Date;

import javax.annotation.Nullable;

public interface IMessage {

	/**
	 * Type codes run from 1 to 30 with no gaps or duplicates. They are boxed Integer constants, so
	 * comparing one with the int from getType() unboxes it and compares values.
	 */
	Integer MSG_UNDEFINE = 1;
	Integer MSG_OUTGOING = 2;
	Integer MSG_INCOMING = 3;
	Integer MSG_TRANSFER = 4;
	Integer MSG_DATAFILE = 5;
	Integer MSG_INTERNAL = 6;
	Integer MSG_TRANSFER_FROMUS = 7;
	Integer MSG_TRANSFER_TOUS = 8;
	Integer MSG_CLIENT_TYPING = 9;
	Integer MSG_JOIN = 10;
	Integer MSG_LEFT = 11;
	Integer MSG_TAKEN = 12;
	Integer MSG_CALL = 13;
	Integer MSG_UPLOAD = 14;
	Integer MSG_LINE = 15;
	Integer MSG_REMINDER = 16;
	Integer MSG_AGENT_ABSENT = 17;
	Integer MSG_GROUP_INFO = 18;
	Integer MSG_NEW_MESSAGE = 19;
	Integer MSG_MESSAGE_ORDER = 20;
	Integer MSG_MESSAGE_BUTTONS = 21;
	Integer MSG_MEDIA_AUDIO = 22;
	Integer MSG_MEDIA_LOCATION = 23;
	Integer MSG_MEDIA_CONFERENCE = 24;
	Integer MSG_MEDIA_STORY = 25;
	Integer MSG_COMMENT = 26;
	Integer MSG_LOADING = 27;
	Integer MSG_REQUEST_HISTORY = 28;
	Integer MSG_CHAT_RESOLVED = 29;
	Integer MSG_REFERRAL = 30;

	int getType();
	int getId();
	Date getDate();
	int getChatId();
	int getSourceId();

	String getMessage();
	void setToOtherAgent(boolean flag);

	boolean isToOtherAgent();

	void setId(int idMessage);

	String getStatus();
	int getSynchId();

	MessageModel.MessageBody getBody();

	void setSynchId(int synchId);

	void clearMedia();

	void setStatus(MessageStatusType value);

	/**
	 * May return null, so check the result before use. getRepliedMsgId below returns a boxed Long,
	 * which the type also allows to be null.
	 */
	@Nullable
	MessageModel getRepliedMessage();

	Long getRepliedMsgId();

	<T> T getBody(Class<T> dataObjClass);

	MessageModel.MessageMedia getMedia();

	boolean isDeleted();

	boolean isGroup();

	long updatedBy();

	void setCreatedTs(int ts);

	void setFromId(int id);

	boolean isMarkdown();

	String getSource();
}
