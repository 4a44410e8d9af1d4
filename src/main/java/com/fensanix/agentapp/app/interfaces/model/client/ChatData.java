package com.fensanix.agentapp.app.interfaces.model.client;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.mobile.model.pojo.rmo.Department;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * IChatData over a chat as the server sent it. The server chat is not changed: unread count,
 * client state, transfer, archive and removal data are kept here. The internal formed time is
 * when the app built or changed this object itself, so a list load that started earlier does not
 * replace it.
 */
public class ChatData implements IChatData {

	private static final String REL_ATTENDEE = "attendee";
	private static final String REL_INVITED = "invited";

	private final chat chat;

	private int unreadCount;
	private boolean isJoin;
	private boolean isArchive;
	private UserState state = UserState.ONLINE;
	private ChatMessage lastMessage;
	private IRemoveReason removedParams;
	private String transferMessage;
	private boolean transferToGroup;
	private Integer transferTo;
	private boolean cancelTransfer;
	private boolean hasActiveCall;
	private long topicId;
	private long internalFormedTime;

	public ChatData(chat chat) {
		this.chat = chat;
		this.unreadCount = chat.count_unread != null ? chat.count_unread : 0;
		this.topicId = chat.topic_id != null ? chat.topic_id : 0L;
		this.hasActiveCall = chat.getActiveCall() != null;
		if (chat.last_message != null) {
			this.lastMessage = new ChatMessage(chat.last_message, this);
		}
	}

	/**
	 * A chat known only by its id, e.g. one the server could not find.
	 */
	public ChatData(int chatId) {
		this.chat = new chat();
		this.chat.chat_id = chatId;
	}

	public long getInternalFormedTime() {
		return internalFormedTime;
	}

	public void setInternalFormedTime(long internalFormedTime) {
		this.internalFormedTime = internalFormedTime;
	}

	@Override
	public String getTitle() {
		return chat.title;
	}

	@Override
	public String getDescription() {
		return chat.description;
	}

	@Override
	public String getChatType() {
		return chat.source != null ? chat.source.getType() : null;
	}

	/**
	 * Attendees' comments by agent id, e.g. the note left with an invitation.
	 */
	@Override
	public Map<Integer, String> getComments() {
		Map<Integer, String> comments = new HashMap<>();
		if (chat.attendees != null) {
			for (chat.attendee attendee : chat.attendees) {
				if (attendee.agent_id != null && attendee.comment != null) {
					comments.put(attendee.agent_id, attendee.comment);
				}
			}
		}
		return comments;
	}

	@Override
	public Integer getId() {
		return chat.chat_id;
	}

	@Override
	public Integer getClient() {
		return chat.client != null ? chat.getClient().getId() : null;
	}

	/**
	 * A chat without a client, e.g. a group chat, shows its own title and icon instead.
	 */
	@Override
	public String getClientName() {
		return chat.client != null ? chat.getClient().getName() : chat.title;
	}

	@Override
	public String getClientAvatar() {
		return chat.client != null ? chat.getClient().getImage() : chat.icon;
	}

	@Override
	public IFullClientInfo getClientInfo() {
		return chat.getClient();
	}

	@Override
	public int getUnreadCount() {
		return unreadCount;
	}

	@Override
	public boolean isJoin() {
		return isJoin;
	}

	@Override
	public boolean isGroup() {
		return Boolean.TRUE.equals(chat.is_group);
	}

	@Override
	public boolean isDefault() {
		return Boolean.TRUE.equals(chat.is_default);
	}

	@Override
	public boolean isArchived() {
		return isArchive;
	}

	@Override
	public UserState getState() {
		return state;
	}

	@Override
	public ChatMessage getLastMessage() {
		return lastMessage;
	}

	@Override
	public Department getDepartment() {
		return chat.department;
	}

	@Override
	public Collection<chat.attendee> getAttendees() {
		return chat.attendees != null ? chat.attendees : Collections.emptySet();
	}

	@Override
	public Collection<Integer> getAgents() {
		return chat.agent_ids != null ? chat.agent_ids : Collections.emptyList();
	}

	@Override
	public IRemoveReason getRemovedParams() {
		return removedParams;
	}

	@Override
	public boolean isRemoved() {
		return removedParams != null;
	}

	@Override
	public void setLastMessage(ChatMessage message) {
		this.lastMessage = message;
	}

	@Override
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	@Override
	public void setIsJoin(boolean isJoin) {
		this.isJoin = isJoin;
	}

	@Override
	public void setState(UserState newState) {
		this.state = newState;
	}

	@Override
	public void setRemovedParams(IRemoveReason params) {
		this.removedParams = params;
	}

	/**
	 * The newest message id the signed-in agent has received in this chat, or 0 when unknown.
	 */
	@Override
	public long getReceivedMsgId() {
		chat.attendee attendee = findAttendee(JivoApplication.getAgentId());
		return attendee != null && attendee.received_msg_id != null ? attendee.received_msg_id : 0L;
	}

	/**
	 * The agent takes part in the chat or is invited to it.
	 */
	@Override
	public boolean isInvolved(Integer agentId) {
		return findAttendee(agentId) != null;
	}

	@Override
	public boolean isAttended(Integer agentId) {
		chat.attendee attendee = findAttendee(agentId);
		return attendee != null && REL_ATTENDEE.equalsIgnoreCase(attendee.rel);
	}

	@Override
	public boolean isInvited(Integer agentId) {
		chat.attendee attendee = findAttendee(agentId);
		return attendee != null && REL_INVITED.equalsIgnoreCase(attendee.rel);
	}

	@Override
	public boolean isMain() {
		return Boolean.TRUE.equals(chat.is_main);
	}

	@Override
	public void setArchive(boolean isArchive) {
		this.isArchive = isArchive;
	}

	/**
	 * The agent is invited but has not joined yet.
	 */
	@Override
	public boolean needToJoin(Integer agentId) {
		return isInvited(agentId) && !isAttended(agentId);
	}

	@Override
	public String getTransferMessage() {
		return transferMessage;
	}

	@Override
	public void setTransferMessage(String transferMessage) {
		this.transferMessage = transferMessage;
	}

	@Override
	public boolean getTransferToGroup() {
		return transferToGroup;
	}

	@Override
	public void setTransferToGroup(boolean group) {
		this.transferToGroup = group;
	}

	@Override
	public Integer getTransferTo() {
		return transferTo;
	}

	@Override
	public void setTransferTo(Integer transferTo) {
		this.transferTo = transferTo;
	}

	@Override
	public boolean isTransferCancel() {
		return cancelTransfer;
	}

	@Override
	public void setCancelTransfer(boolean isCancel) {
		this.cancelTransfer = isCancel;
	}

	/**
	 * The agent's invitation names the agent who sent it; an invitation with by 0 came from the
	 * system, e.g. a new chat in the inbox.
	 */
	@Override
	public boolean hasInviter(Integer agentId) {
		Integer inviter = getInviter(agentId);
		return inviter != null && inviter != 0;
	}

	@Override
	public Integer getInviter(Integer agentId) {
		chat.attendee attendee = findAttendee(agentId);
		return attendee != null ? attendee.by : null;
	}

	@Override
	public boolean hasActiveCall() {
		return hasActiveCall;
	}

	@Override
	public void setHasActiveCallInHistory(boolean hasActiveCall) {
		this.hasActiveCall = hasActiveCall;
	}

	@Override
	public ICallState getCallState() {
		return chat.getActiveCall();
	}

	@Override
	public long getTopicId() {
		return topicId;
	}

	@Override
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	@Override
	public boolean isTeam() {
		return Boolean.TRUE.equals(chat.is_team);
	}

	/**
	 * A client chat the agent does not attend.
	 */
	@Override
	public boolean othersChat(Integer aid) {
		return getClient() != null && getClient() != 0 && !isAttended(aid);
	}

	private chat.attendee findAttendee(Integer agentId) {
		if (agentId == null || chat.attendees == null) {
			return null;
		}
		for (chat.attendee attendee : chat.attendees) {
			if (agentId.equals(attendee.agent_id)) {
				return attendee;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return "ChatData{" +
				"chat=" + chat +
				", unreadCount=" + unreadCount +
				", state=" + state +
				", isArchive=" + isArchive +
				", removed=" + isRemoved() +
				'}';
	}
}
