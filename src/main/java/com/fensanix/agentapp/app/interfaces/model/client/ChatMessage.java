/*
 * Builds the app's IMessage form of one chat message from one of three sources: a server
 * MessageModel, a client_message pushed over the socket, or another ChatMessage to copy. A
 * MessageModel is read together with context from either a previous ChatMessage or the chat's
 * IChatData. Each converting constructor maps the source's type string to one of the IMessage
 * MSG_* constants. For ordinary messages it then decides incoming versus outgoing from the sender
 * and whether the chat has a client. After construction the object is a mutable holder: setters
 * change status, ids, text and time, and getters supply defaults for a missing type or time.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

import android.text.TextUtils;

import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.MessageStatus;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.client_message;
import com.fensanix.agentapp.app.model.IMessage;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import timber.log.Timber;

public class ChatMessage implements IMessage
{
	/**
	 * Public and not derived by any constructor here; only the copy constructor carries it over.
	 */
	public long historyMessageId;

	/**
	 * Chat id; getChatId unboxes it, so it must be non-null before that call.
	 */
	public Integer chat;
	//time of message, in seconds since unix epoch.
	public Integer time;
	//chat messages text.
	public String text;

	//chat messages identifier of agent from where message received. Not applicable for customer messages.
	public Integer sender_agent;

	//customer identifier, that participate in chat conversation. Not applicable for agent messages.
	public Integer sender_client;

	//if message type is transfer or join
	public Integer transferAgent;

	/**
	 * Copied and printed by toString but never assigned from a source model here.
	 */
	public Integer transferGroup;

	/**
	 * Carried over by the copy constructor only; no constructor here sets it to true.
	 */
	public boolean isMain = false;

	//if message belong to group chat
	public boolean isGroup = false;

	//if message belong to agent original chat
	public boolean isAgent = false;

	//if message has belong to client chat (not only agent original chat), flag is used in dao
	public boolean isClientChat = false;

	//set for proactive messages
	public boolean isProactive = false;

	/**
	 * Taken by reference from the source model, so the list is shared, not copied.
	 */
	public List<MessageStatus> messageStatusList;

	//one of the IMessage.MSG_* message types
	private Integer type;

	//message status one of [wait, send_error, send, received, delivered, read], absent or null -- Sending
	private String status;

	/**
	 * Boxed message id; getId and cmp unbox it, so both need it set.
	 */
	private Integer id;

	//chat author id - чтобы понимать кто отправитель, клиент или агент
	private int sourceId;

	//chat author type - чтобы понимать кто отправитель, клиент или агент
	private String source;

	//message is sent to another agent
	private boolean toOther;

	/**
	 * Server-supplied body; join and transfer messages read their agent id from it during
	 * construction.
	 */
	private MessageModel.MessageBody body;

	//list of MediaMessage with description of media files and attached list
	private MessageModel.MessageMedia media;

	/**
	 * Taken from the source model's updatedBy(); setUpdatedBy names its argument a timestamp.
	 */
	private long updatedBy;

	//states if message was deleted on server
	private boolean deleted;

	//states if message is formatted as markdown
	private boolean isMarkdown;

	//chat messages SyncId
	private int oldId;

	//recipient id
	private int receiverId;

	/**
	 * Kept equal to status only by setStatus; constructors fill it from getMessageStatus() while
	 * status comes from the raw status field, so the two can differ.
	 */
	private String messageStatus;

	//list of IDs that agent did not get answer from
	private List<Long> absentAgentIds;

	/**
	 * When present, its msg_id takes precedence over repliedMsgId in getRepliedMsgId.
	 */
	private MessageModel repliedMessage;

	/**
	 * Fallback reply id, returned only while repliedMessage is null; the dup-based constructor
	 * sets it to 0L.
	 */
	private Long repliedMsgId;

	public ChatMessage()
	{
		// A bare message starts as MSG_INTERNAL until a setter changes it.
		this.type = MSG_INTERNAL;
		// Current time in whole seconds since the epoch, the unit time is kept in.
		this.time = (int) (new Date().getTime() / 1000);
	}

	/**
	 * Field-by-field shallow copy: lists, body, media and the replied model are shared with msg,
	 * not duplicated.
	 */
	public ChatMessage(ChatMessage msg)
	{
		this.type = msg.type;
		this.status = msg.status;
		this.messageStatusList = msg.messageStatusList;

		this.id = msg.id;
		this.chat = msg.chat;
		this.time = msg.time;
		this.text = msg.text;

		this.sender_agent = msg.sender_agent;
		this.sender_client = msg.sender_client;
		this.transferAgent = msg.transferAgent;
		this.transferGroup = msg.transferGroup;
		this.historyMessageId = msg.historyMessageId;

		this.sourceId = msg.sourceId;
		this.source = msg.source;
		this.toOther = msg.toOther;

		this.body = msg.body;
		this.media = msg.media;
		this.updatedBy = msg.updatedBy;
		this.deleted = msg.deleted;
		this.oldId = msg.oldId;
		this.receiverId = msg.receiverId;
		this.messageStatus = msg.messageStatus;
		this.absentAgentIds = msg.absentAgentIds;

		this.isMain = msg.isMain;
		this.isGroup = msg.isGroup;
		this.isAgent = msg.isAgent;
		this.isProactive = msg.isProactive;
		this.isClientChat = msg.isClientChat;
		this.isMarkdown = msg.isMarkdown;

		this.repliedMessage = msg.repliedMessage;
		this.repliedMsgId = msg.repliedMsgId;
	}

	/**
	 * dup supplies context the server model lacks and must be non-null, since its fields are read
	 * without a check.
	 */
	public ChatMessage(MessageModel src, ChatMessage dup)
	{
		this.id = src.msg_id;
		this.chat = src.chat_id;
		this.text = src.text;
		this.time = src.created_ts;
		this.messageStatus = src.getMessageStatus();
		this.messageStatusList = src.messageStatusList;
		this.sender_agent = src.from_id;
		this.source = src.from;
		this.sourceId = src.getFromId();
		// Group and team flags are sticky: true from either side gives true, e.g. is_group null
		// with dup.isGroup true yields true.
		this.isGroup = (src.is_group != null && src.is_group) || dup.isGroup;
		this.isAgent = (src.is_team != null && src.is_team) || dup.isAgent;
		this.isClientChat = dup.isClientChat;
		// For client-sent messages the sender is the client; a sender id of 0 means the model
		// lacked one, so both ids are taken from dup instead.
		if (src.fromClient())
		{
			this.sender_client = src.getFromId();
			if (this.sender_client == 0)
			{
				this.sourceId = dup.sourceId;
				this.sender_client = dup.sender_client;
			}
		}
		else
		{
			// For agent or bot messages the model's client_id names the chat's client.
			this.sender_client = src.client_id;
		}

		this.media = src.media;
		this.status = src.status; //value can be Read !!
		this.body = src.body;

		// With a null type string the type field stays null, which getType reports as
		// MSG_UNDEFINE.
		if (src.type != null)
		{
			switch (src.type)
			{
				// No break: a proactive message is forced to agent source and then falls through
				// into the message classification below.
				case "proactive":
					this.source = MessageSource.AGENT.getType();
					this.isProactive = true;
					//proactive messages are then classified like regular ones
				case "message":
					if (src.media != null)
					{
						// Media without text takes the media file value as its text.
						if (this.text == null)
							this.text = src.media.getFile();

						// Specific media kinds keep their own types; any other media goes to the
						// direction test below.
						if (src.getType() == MSG_MEDIA_AUDIO)
						{
							this.type = MSG_MEDIA_AUDIO;
						}
						else if (src.getType() == MSG_MEDIA_LOCATION)
						{
							this.type = MSG_MEDIA_LOCATION;
						}
						else if (src.getType() == MSG_MEDIA_CONFERENCE)
						{
							this.type = MSG_MEDIA_CONFERENCE;
						}
						else if (src.getType() == MSG_MEDIA_STORY)
						{
							this.type = MSG_MEDIA_STORY;
						}
						else
						{
							// When dup's sourceId is 0, only a message that is fromMe with agent
							// source is outgoing; everything else, bot messages included, is
							// incoming.
							if (dup.getSourceId() == 0)
							{
								if (src.fromMe() && MessageSource.AGENT.is(source))
								{
									this.type = MSG_OUTGOING;
								}
								else
								{
									this.type = MSG_INCOMING;
								}
							}
							else
							{
								//a message from another agent (not me) or from a bot is treated as incoming
								if (src.fromClient()
										|| (MessageSource.AGENT.is(source) && !src.fromMe())
										|| MessageSource.BOT.is(source))
								{
									this.type = MSG_INCOMING;
								}
								else
								{
									// Anything not matched above is outgoing, including a source
									// string that is neither client, agent nor bot.
									this.type = MSG_OUTGOING;
								}
							}
						}
					}
					else
					{
						// Same direction rules as the media branch, applied to messages without
						// media.
						if (dup.getSourceId() == 0)
						{
							if (src.fromMe() && MessageSource.AGENT.is(source))
							{
								this.type = MSG_OUTGOING;
							}
							else
							{
								this.type = MSG_INCOMING;
							}
						}
						else
						{
							//a message from another agent (not me) or from a bot is treated as incoming
							if (src.fromClient()
									|| (MessageSource.AGENT.is(source) && !src.fromMe())
									|| MessageSource.BOT.is(source))
							{
								this.type = MSG_INCOMING;
							}
							else
							{
								this.type = MSG_OUTGOING;
							}
						}
					}
					break;

				case "reminder":
					this.type = MSG_REMINDER;
					break;

				case "line":
					this.type = MSG_LINE;
					break;

				case "join":
					// join reads body.by, so a join model must carry a body.
					this.transferAgent = src.body.by;
					this.type = MSG_JOIN;
					break;

				case "left":
					this.type = MSG_LEFT;
					break;

				case "call":
					this.type = MSG_CALL;
					break;

				case "transfer":
					// transfer takes the target agent from body.agent; body must be non-null here
					// too.
					this.transferAgent = src.body.agent;
					this.type = MSG_TRANSFER;
					break;

				case "comment":
					this.type = MSG_COMMENT;
					break;

				case "keyboard":
					this.type = MSG_MESSAGE_BUTTONS;
					break;

				case "email":
					// Email messages are always incoming, whatever their sender.
					this.type = MSG_INCOMING;
					break;

				case "order":
					this.type = MSG_MESSAGE_ORDER;
					break;

				default:
					// Unknown type strings map to MSG_UNDEFINE instead of failing.
					this.type = MSG_UNDEFINE;
					break;
			}
		}
		this.updatedBy = src.updatedBy();
		this.deleted = src.isDeleted();
		this.isMarkdown = src.isMarkdown();

		// Reply data is dropped here, so getRepliedMsgId then returns 0L.
		this.repliedMessage = null;
		this.repliedMsgId = 0L;
	}

	/**
	 * Same mapping as the dup-based constructor, but context comes from chatData, which may be
	 * null; with null chatData the group and team flags come from the model alone.
	 */
	public ChatMessage(MessageModel src, IChatData chatData)
	{
		this.id = src.msg_id;
		this.chat = src.chat_id;
		this.text = src.text;
		this.time = src.created_ts;
		this.sender_client = src.client_id;
		this.messageStatus = src.getMessageStatus();
		this.messageStatusList = src.messageStatusList;
		this.sender_agent = src.from_id;
		this.source = src.from;
		this.sourceId = src.getFromId();
		this.isGroup = (src.is_group != null && src.is_group) || (chatData != null && chatData.isGroup());
		this.isAgent = (src.is_team != null && src.is_team) || (chatData != null && chatData.isTeam());
		this.isClientChat = DataProvider.clientChat(chatData);
		if (src.fromClient())
		{
			// sender_client was first set from client_id; for client messages the sender id
			// overrides it.
			this.sender_client = src.getFromId();
			if (src.getFromId() == 0)
			{
				// If chatData is null, or getClient() returns null and cannot unbox into sourceId,
				// the exception is caught and logged, leaving sender_client at 0.
				try
				{
					Timber.i("message has empty client, trying to fallback");
					this.sourceId = chatData.getClient();
					this.sender_client = chatData.getClient();
				}
				catch (Exception e)
				{
					Timber.i("message has empty client, failed to fallback");
				}
			}
		}

		this.media = src.media;
		this.status = src.status; //value can be Read !!
		this.body = src.body;

		if (src.type != null)
		{
			switch (src.type)
			{
				case "proactive":
					this.source = MessageSource.AGENT.getType();
					this.isProactive = true;
					//proactive messages are then classified like regular ones
				case "message":
					if (src.media != null)
					{
						if (this.text == null)
							this.text = src.media.getFile();

						// A media address marks a referral and is checked before every other media
						// kind, so an audio item with an address still becomes MSG_REFERRAL.
						if (src.media.getAddress() != null)
						{
							this.type = MSG_REFERRAL;
						}
						else if (src.getType() == MSG_MEDIA_AUDIO)
						{
							this.type = MSG_MEDIA_AUDIO;
						}
						else if (src.getType() == MSG_MEDIA_LOCATION)
						{
							this.type = MSG_MEDIA_LOCATION;
						}
						else if (src.getType() == MSG_MEDIA_CONFERENCE)
						{
							this.type = MSG_MEDIA_CONFERENCE;
						}
						else if (src.getType() == MSG_MEDIA_STORY)
						{
							this.type = MSG_MEDIA_STORY;
						}
						else
						{
							// A chat with a non-null, non-zero client uses the fuller sender test;
							// no chatData or client 0 uses the fromMe-agent test, and a bot
							// message is incoming under both.
							if (chatData != null && chatData.getClient() != null && chatData.getClient() != 0)
							{
								//a message from another agent (not me) or from a bot is treated as incoming
								if (src.fromClient()
										|| (MessageSource.AGENT.is(source) && !src.fromMe())
										|| MessageSource.BOT.is(source))
								{
									this.type = MSG_INCOMING;
								}
								else
								{
									this.type = MSG_OUTGOING;
								}
							}
							else
							{
								if (src.fromMe() && MessageSource.AGENT.is(source))
								{
									this.type = MSG_OUTGOING;
								}
								else
								{
									this.type = MSG_INCOMING;
								}
							}
						}
					}
					else
					{
						// This condition is the negation of the one in the media branch, so the
						// two branches list their cases in opposite order but classify alike.
						if (chatData == null || chatData.getClient() == null || chatData.getClient() == 0)
						{

							if (src.fromMe() && MessageSource.AGENT.is(source))
							{
								this.type = MSG_OUTGOING;
							}
							else
							{
								this.type = MSG_INCOMING;
							}
						}
						else
						{
							//a message from another agent (not me) or from a bot is treated as incoming
							if (src.fromClient()
									|| (MessageSource.AGENT.is(source) && !src.fromMe())
									|| MessageSource.BOT.is(source))
							{
								this.type = MSG_INCOMING;
							}
							else
							{
								this.type = MSG_OUTGOING;
							}
						}
					}
					break;

				case "reminder":
					this.type = MSG_REMINDER;
					break;

				case "line":
					this.type = MSG_LINE;
					break;

				case "join":
					this.transferAgent = src.body.by;
					this.type = MSG_JOIN;
					break;

				case "left":
					this.type = MSG_LEFT;
					break;

				case "call":
					this.type = MSG_CALL;
					break;

				case "transfer":
					this.transferAgent = src.body.agent;
					this.type = MSG_TRANSFER;
					break;

				case "comment":
					this.type = MSG_COMMENT;
					break;

				case "keyboard":
					this.type = MSG_MESSAGE_BUTTONS;
					break;

				case "email":
					this.type = MSG_INCOMING;
					break;

				case "order":
					this.type = MSG_MESSAGE_ORDER;
					break;


				default:
					this.type = MSG_UNDEFINE;
					break;
			}
		}
		this.updatedBy = src.updatedBy();
		this.deleted = src.isDeleted();
		this.isMarkdown = src.isMarkdown();

		// Unlike the dup-based constructor, reply data is kept; repliedMsgId stays null when there
		// is no replied message.
		this.repliedMessage = src.repliedMessage;
		if (src.repliedMessage != null)
			this.repliedMsgId = Long.valueOf(src.repliedMessage.msg_id);
	}


	//incoming WebSocket message from CHANNEL
	public ChatMessage(client_message source)
	{
		// Messages pushed by the channel are always client messages in a client chat.
		this.id = source.msg_id;
		this.chat = source.chat_id;

		// Prefers message over text; a null or empty message falls back to text.
		if (TextUtils.isEmpty(source.message))
			this.text = source.text;
		else
			this.text = source.message;

		// Stamped with the local receipt time; no time field of the socket payload is read.
		this.time = (int) (new Date().getTime() / 1000);
		this.sender_client = source.client_id;

		this.isGroup = false;
		this.isAgent = false;
		this.isMarkdown = false;
		this.isClientChat = true;

		// Arrives already received; status is set but messageStatus is left null.
		this.status = MessageStatusType.RECEIVED.getStatus();
		this.sourceId = source.client_id;
		this.source = MessageSource.CLIENT.getType();
		this.media = source.media;
		if (media != null)
		{
			// Conference and story media keep their own types; all other media is plain incoming.
			if (MediaMessageType.CONFERENCE.isType(media.getType()))
			{
				this.type = MSG_MEDIA_CONFERENCE;
			}
			else if (MediaMessageType.STORY.isType(media.getType()))
			{
				this.type = MSG_MEDIA_STORY;
			}
			else
			{
				this.type = MSG_INCOMING;
			}
		}
		else
		{
			// Without media only the "comment" type is told apart; everything else is incoming.
			if ("comment".equals(source.type))
				this.type = MSG_COMMENT;
			else
				this.type = MSG_INCOMING;
		}

		this.repliedMessage = source.replied_message;
		if (source.replied_message != null)
			this.repliedMsgId = Long.valueOf(source.replied_message.msg_id);
	}


	@Override
	public MessageModel.MessageBody getBody()
	{
		return body;
	}

	public void setBody(MessageModel.MessageBody newBody)
	{
		body = newBody;
	}

	public void setTime(Integer time)
	{
		this.time = time;
	}

	public String getMessageStatus()
	{
		return messageStatus;
	}

	public void setMessageStatus(String s)
	{
		this.messageStatus = s;
	}

	@Override
	public boolean isDeleted()
	{
		return this.deleted;
	}

	public void setDeleted(boolean deleted)
	{
		this.deleted = deleted;
	}

	@Override
	public boolean isMarkdown()
	{
		return this.isMarkdown;
	}

	@Override
	public long updatedBy()
	{
		return this.updatedBy;
	}

	public void setUpdatedBy(long timestamp)
	{
		this.updatedBy = timestamp;
	}

	@Override
	public String getStatus()
	{
		return this.status;
	}

	@Override
	public void setStatus(MessageStatusType value)
	{
		// Writes both status fields so they agree after any explicit status change.
		this.status = value.getStatus();
		this.messageStatus = value.getStatus();
	}

	@Override
	public String getMessage()
	{
		return text;
	}

	@Override
	public boolean isToOtherAgent()
	{
		return this.toOther;
	}

	@Override
	public void setToOtherAgent(boolean state)
	{
		this.toOther = state;
	}

	@Override
	public void setFromId(int id)
	{
		this.sender_agent = id;
	}

	@Override
	public void setCreatedTs(int time)
	{
		this.time = time;
	}

	@Override
	public int getChatId()
	{
		// Auto-unboxing: a null chat throws NullPointerException here.
		return this.chat;
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public void setId(int id)
	{
		this.id = id;
	}

	@Override
	public int getType()
	{
		// A type never set, as with a null type string in the model, reads as MSG_UNDEFINE;
		// getRawType exposes the null.
		return (this.type == null) ? MSG_UNDEFINE : this.type;
	}

	public void setType(int value)
	{
		this.type = value;
	}

	public Integer getRawType()
	{
		return this.type;
	}

	@Override
	public Date getDate()
	{
		// A missing time yields the epoch.
		Integer t = (this.time == null) ? 0 : this.time;
		// Widening to long before multiplying avoids int overflow: as an int product, 2,147,484 *
		// 1000 already exceeds 2,147,483,647.
		return new Date((long) t * 1000L);
	}

	@Override
	public MessageModel.MessageMedia getMedia()
	{
		return media;
	}

	@Override
	public void clearMedia()
	{
		media = null;
	}

	@Override
	public int getSourceId()
	{
		// Stays 0 when no author id was found, which the dup-based constructor takes as its signal
		// for the simpler direction test.
		return this.sourceId;
	}

	public void setSourceId(int sourceId)
	{
		this.sourceId = sourceId;
	}

	@Override
	public int getSynchId()
	{
		return this.oldId;
	}

	@Override
	public void setSynchId(int synchId)
	{
		this.oldId = synchId;
	}

	@Override
	public String getSource()
	{
		return this.source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public int getReceiverId()
	{
		return this.receiverId;
	}

	public void setReceiverId(int receiverId)
	{
		this.receiverId = receiverId;
	}

	@Override
	public <T> T getBody(Class<T> type)
	{
		// Throws ClassCastException if body is not of the requested type; a null body returns
		// null.
		return type.cast(body);
	}

	@Nullable
	public List<Long> getAbsentAgentIds()
	{
		return absentAgentIds;
	}

	public void setAbsentAgentIds(@Nullable List<Long> ids)
	{
		absentAgentIds = ids;
	}

	@Override
	public boolean isGroup()
	{
		return this.isGroup;
	}

	public void setRepliedMsgId(@Nullable Long id)
	{
		repliedMsgId = id;
	}

	@Override
	@Nullable
	public Long getRepliedMsgId()
	{
		// The replied model's id wins over the stored id, so setRepliedMsgId has no visible effect
		// while a replied model is set.
		if (this.repliedMessage != null)
			return this.repliedMessage.msg_id.longValue();
		return this.repliedMsgId;
	}

	@Override
	public MessageModel getRepliedMessage()
	{
		return repliedMessage;
	}

	public void setRepliedMessage(MessageModel model)
	{
		this.repliedMessage = model;
	}

	@Override
	public String toString()
	{
		// Omits historyMessageId, messageStatusList and both reply fields.
		return "ChatMessage{" +
				"chat=" + chat +
				", time=" + time +
				", text='" + text + '\'' +
				", sender_agent=" + sender_agent +
				", sender_client=" + sender_client +
				", transferAgent=" + transferAgent +
				", transferGroup=" + transferGroup +
				", isMain=" + isMain +
				", isGroup=" + isGroup +
				", isAgent=" + isAgent +
				", isClientChat=" + isClientChat +
				", isProactive=" + isProactive +
				", type=" + type +
				", status='" + status + '\'' +
				", id=" + id +
				", sourceId=" + sourceId +
				", source='" + source + '\'' +
				", toOther=" + toOther +
				", body=" + body +
				", media=" + media +
				", updatedBy=" + updatedBy +
				", deleted=" + deleted +
				", isMarkdown=" + isMarkdown +
				", oldId=" + oldId +
				", receiverId=" + receiverId +
				", messageStatus='" + messageStatus + '\'' +
				", absentAgentIds=" + absentAgentIds +
				'}';
	}

	public static int cmp(ChatMessage m1, ChatMessage m2)
	{
		// Orders by descending id: for ids 5 and 3, cmp returns -2, so 5 sorts first.
		return m2.id - m1.id;
	}
}
