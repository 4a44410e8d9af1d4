/*
 * Chat message model filled either by Gson through the SerializedName keys or by the createFrom
 * factories, which copy from a socket ClientMessage, chat message params, an agent_message paired
 * with its MessageStateMessage, a DbMessage entity, or a server MessageModel. Apart from setBody
 * there are no setters, so callers cannot change a message after a factory returns it. Each
 * factory fills what its source offers and leaves the rest at Java defaults (0, false, null). All
 * factories except the DbMessage one force the status to received.
 */
package com.fensanix.mobile.model.pojo.message;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.agent_message;
import com.fensanix.mobile.db.entities.DbMessage;
import com.fensanix.mobile.model.pojo.call.Call;
import com.fensanix.mobile.model.pojo.socket.messages.ClientMessage;
import com.fensanix.mobile.model.pojo.socket.messages.MessageStateMessage;
import com.fensanix.mobile.model.pojo.socket.params.ChatMessageParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Message {


	/**
	 * Source-retention marker for strings meant to hold one of the TYPE constants; it has no
	 * members and is dropped at compile time, so it checks nothing at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {}
	public static final String TYPE_MESSAGE  = "message";
	public static final String TYPE_KEYBOARD = "keyboard";
	public static final String TYPE_GROUP    = "group";
	public static final String TYPE_JOIN     = "join";
	public static final String TYPE_LEFT     = "left";
	public static final String TYPE_ORDER    = "order";
	public static final String TYPE_EMAIL    = "email";
	public static final String TYPE_COMMENT  = "comment";
	public static final String TYPE_CALL     = "call";
	public static final String TYPE_REMINDER = "reminder";


	/**
	 * Same marker pattern, here for the FROM constants that name the kind of sender.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface From {}
	public static final String FROM_CLIENT = "client";
	public static final String FROM_AGENT  = "agent";
	public static final String FROM_BOT    = "bot";


	/**
	 * Only one status value is defined here; every factory except createFrom(DbMessage) assigns
	 * it.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Status {}
	public static final String STATUS_RECEIVED = "received";


	/**
	 * Ids and timestamps are primitive longs, so a key absent from the JSON leaves 0 rather than
	 * null.
	 */
	@SerializedName("msg_id")
	private long   mId;

	@SerializedName("from_id")
	private long   mFromId;

	@SerializedName("from")
	private String mFrom;

	@SerializedName("chat_id")
	private long mChatId;

	@SerializedName("created_ts")
	private long   mCreatedTs;

	/**
	 * Both edit fields stay 0 unless the source supplies them: the ChatMessageParams factory turns
	 * null into 0, and the MessageModel factory always writes 0.
	 */
	@SerializedName("updated_ts")
	private long mUpdatedTs;

	@SerializedName("updated_by")
	private long mUpdatedBy;

	@SerializedName("type")
	private String mType;

	@SerializedName("text")
	private String mText;

	/**
	 * Declared as the base Body type; this class itself does not pick a subtype from mType, and
	 * the factories attach subclasses such as CallBody explicitly.
	 */
	@SerializedName("body")
	private Body mBody;

	@SerializedName("status")
	private String mStatus;

	@SerializedName("media")
	private Media mMedia;

	@SerializedName("source")
	private Source mSource;

	/**
	 * Boolean flags default to false when the key is absent or a factory does not set them.
	 */
	@SerializedName("deleted")
	private boolean mDeleted;

	@SerializedName("is_group")
	private boolean mIsGroup;

	@SerializedName("is_markdown")
	private boolean mIsMarkdown;


	public long getId() {
		return mId;
	}

	public long getFromId() {
		return mFromId;
	}

	public String getFrom() {
		return mFrom;
	}

	public long getChatId() {
		return mChatId;
	}

	public long getCreatedTs() {
		return mCreatedTs;
	}

	public String getType() {
		return mType;
	}

	public String getText() {
		return mText;
	}

	public Body getBody() {
		return mBody;
	}

	/**
	 * The only setter; createFrom(ChatMessageParams) and createFrom(MessageModel) use it to attach
	 * the body.
	 */
	public void setBody(Body body) {
		mBody = body;
	}

	public String getStatus() {
		return mStatus;
	}

	public Media getMedia() {
		return mMedia;
	}

	public Source getSource() {
		return mSource;
	}

	public boolean isDeleted() {
		return mDeleted;
	}

	public long getUpdatedTs() {
		return mUpdatedTs;
	}

	public long getUpdatedBy() {
		return mUpdatedBy;
	}

	public boolean isGroup() {
		return mIsGroup;
	}

	public boolean isMarkdown() {
		return mIsMarkdown;
	}

	/**
	 * Builds a client-sent widget message: sender kind, type and channel are fixed to client,
	 * message and widget, while the edit fields, body and deleted flag stay at their defaults.
	 */
	public static Message createFrom(ClientMessage message) {
		Source source = new Source(message.getWidgetId(), Source.CHANNEL_TYPE_WIDGET);
		Message newMessage = new Message();

		newMessage.mId = message.getMsgId();
		newMessage.mFromId = message.getClientId();
		newMessage.mFrom = Message.FROM_CLIENT;
		newMessage.mChatId = message.getChatId();
		newMessage.mCreatedTs = message.getCreatedTs();
		newMessage.mType = Message.TYPE_MESSAGE;

		newMessage.mText = message.getMessage();
		newMessage.mSource = source;
		newMessage.mStatus = Message.STATUS_RECEIVED;
		newMessage.mMedia = message.getMedia();
		newMessage.mIsMarkdown = false;

		return newMessage;
	}

	/**
	 * Copies chat params almost field for field; only the boxed values get null handling.
	 */
	public static Message createFrom(ChatMessageParams params) {
		Message message = new Message();

		message.mId = params.getMsgId();
		message.mFromId = params.getFromId();
		message.mFrom = params.getFrom();
		message.mChatId = params.getChatId();
		message.mCreatedTs = params.getCreatedTs();

		// The params timestamps are boxed and may be null, and unboxing null would throw
		// NullPointerException, so null becomes 0.
		message.mUpdatedTs = params.getUpdatedTs() == null ? 0 : params.getUpdatedTs();
		message.mUpdatedBy = params.getUpdatedBy() == null ? 0 : params.getUpdatedBy();

		message.mType = params.getType();
		message.mText = params.getText();
		message.mSource = params.getSource();
		message.mMedia = params.getMedia();
		message.mStatus = Message.STATUS_RECEIVED;
		message.mDeleted = params.getDeleted();
		message.setBody(params.getBody());
		message.mIsGroup = params.isGroup();
		// A null markdown flag becomes false for the same unboxing reason.
		message.mIsMarkdown = params.isMarkdown() == null ? false : params.isMarkdown();

		return message;
	}

	/**
	 * Builds the agent's own outgoing message: the text comes from agent_message, while the id,
	 * chat, timestamp and channel come from the state message. The sender id is read from
	 * JivoApplication.getAgentId(). Media and body stay null.
	 */
	public static Message createFrom(agent_message message, MessageStateMessage stateMessage) {
		Source source = new Source(stateMessage.getWidgetId(), stateMessage.getChannelType());
		Message newMessage = new Message();

		newMessage.mId = stateMessage.getMsgId();
		newMessage.mFromId = JivoApplication.getAgentId();
		newMessage.mFrom = Message.FROM_AGENT;
		newMessage.mChatId = stateMessage.getChatId();
		newMessage.mCreatedTs = stateMessage.getCreatedTs();
		newMessage.mType = Message.TYPE_MESSAGE;

		newMessage.mText = message.message;
		newMessage.mSource = source;
		newMessage.mStatus = Message.STATUS_RECEIVED;
		newMessage.mIsMarkdown = false;

		return newMessage;
	}

	/**
	 * Rebuilds a message from its database entity; unlike the other factories it keeps the stored
	 * status, and markdown is always false on this path.
	 */
	public static Message createFrom(DbMessage message) {
		Message newMessage = new Message();

		newMessage.mId = message.getId();
		newMessage.mFromId = message.getFromId();
		newMessage.mFrom = message.getFrom();
		newMessage.mChatId = message.getChatId();
		newMessage.mCreatedTs = message.getCreatedTs();
		newMessage.mUpdatedTs = message.getUpdatedTs();
		newMessage.mUpdatedBy = message.getUpdatedBy();
		newMessage.mType = message.getType();
		newMessage.mText = message.getText();
		newMessage.mDeleted = message.getDeleted();
		newMessage.mSource = message.getSource();
		newMessage.mStatus = message.getStatus();
		newMessage.mBody = message.getBody();
		newMessage.mMedia = message.getMedia();
		newMessage.mIsGroup = message.isGroup();
		newMessage.mIsMarkdown = false;

		return newMessage;
	}

	public static Message createFrom(MessageModel message) {
		Message newMessage = new Message();

		// msg_id is boxed and may be null; a missing id maps to 0 instead of failing on unboxing.
		newMessage.mId = message.msg_id == null ? 0L : (long)message.msg_id;
		newMessage.mFromId = message.getFromId();
		newMessage.mFrom = message.from;
		newMessage.mChatId = message.getChatId();
		newMessage.mCreatedTs = message.getCreated();
		// This source provides no edit fields, so both are reset to 0.
		newMessage.mUpdatedTs = 0;
		newMessage.mUpdatedBy = 0;
		newMessage.mType = message.type;
		newMessage.mText = message.text;
		newMessage.mStatus = Message.STATUS_RECEIVED;
		newMessage.mDeleted = message.isDeleted();
		newMessage.mIsGroup = message.isGroup();

		newMessage.mIsMarkdown = message.isMarkdown();
		// Precondition: message.source must be non-null. The channel id is widened to long, so for
		// example channel 42 becomes widget id 42 with the model's source type as the channel
		// type.
		newMessage.mSource = new Source((long)message.source.getChannelId(), message.source.getType());
		// Media is copied only when present; a null width or height becomes 0, and a null text or
		// title becomes an empty string.
		if (message.media != null) {
			newMessage.mMedia = new Media(
					message.media.getType(),
					message.media.thumb,
					message.media.file,
					message.media.file_name,
					message.media.file,
					message.media.file_size,
					message.media.width == null ? 0 : message.media.width,
					message.media.height == null ? 0 : message.media.height,
					message.media.text == null ? "" : message.media.text,
					message.media.title == null ? "" : message.media.title,
					message.media.mime_type);
		}
		// Without a body the field stays null; otherwise mapBody converts the server body into
		// this package's Body type.
		if (message.getBody() != null) {
			newMessage.setBody(mapBody(message.getBody()));
		}

		return newMessage;
	}

	/**
	 * Call bodies become a CallBody holding a rebuilt Call; any other body becomes a plain Body
	 * that keeps only its type.
	 */
	private static Body mapBody(MessageModel.MessageBody body) {
		if (body instanceof com.fensanix.agentapp.app.interfaces.model.server.message.CallBody) {
			com.fensanix.agentapp.app.interfaces.model.server.message.CallBody callBody =
				(com.fensanix.agentapp.app.interfaces.model.server.message.CallBody)body;
			String type = callBody.call.getType();
			String callId = callBody.call.getCallId();
			String phone = callBody.call.getPhone();
			// End side and reason may be null; a null becomes "" instead of calling value() on it.
			String side = callBody.call.getEndCallSide() != null ? callBody.call.getEndCallSide().value() : "";
			String reason = callBody.call.getReason() != null ? callBody.call.getReason().value() : "";
			// The Call takes "" for the agent id and 0 for its second argument; neither value is
			// read from the server body.
			String agentId = "";
			Call call = new Call(type, 0, callId, phone, side, reason, agentId);
			// The state is the status type string, so a status of type ended matches
			// CallBody.STATE_ENDED; callBody.status must be non-null.
			String state = callBody.status.getType();
			return new CallBody(call, state);
		}
		else {
			// Fallback for every non-call body: the type is kept, the status is set to an empty
			// string, and any other content of the body is dropped.
			Body result = new Body();
			result.setType(body.type);
			result.setStatus("");
			return result;
		}
	}
}
