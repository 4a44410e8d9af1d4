/*
 * Represents one chat message, both as decoded from the server and as built locally for sending.
 * It carries text, media, a typed body for sms, whatsapp or email, reactions, per-channel delivery
 * statuses and a replied-to message. The constructors and static factories fill the fields for an
 * outgoing message, and JSON decoding fills them for incoming ones. getType folds the type string,
 * the media kind and the sender into one integer display type. The helper getters turn null boxed
 * fields into false or 0, so callers never unbox null.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.MediaMessageType;
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType;
import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.network.net.Exclude;

import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class MessageModel extends NetworkModel implements IMessage {

    // TYPE_ORDER has no case in getType, so an order message maps to 0 there.
    public static final String TYPE_ORDER = "order";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_CALL = "call";

    @Override
    public int getChatId() {
        return chat_id;
    }

    @Override
    public int getId() {
        return msg_id;
    }

    @Override
    public void setId(int newId) {
        msg_id = newId;
    }

    @Override
    public String getStatus() {
        return status;
    }

    // Only the string form from MessageStatusType is kept, so getStatus returns that string, not
    // the enum-like value.
    @Override
    public void setStatus(MessageStatusType localSending) {
        status = localSending.getStatus();
    }

    // No sync id is kept: this always returns 0, and setSynchId discards its argument.
    @Override
    public int getSynchId() {
        return 0;
    }

    @Override
    public void setSynchId(int oldId) {

    }

    @Override
    public String getMessage() {
        return text;
    }

    @Override
    public boolean isToOtherAgent() {
        return toOther;
    }

    @Override
    public void setToOtherAgent(boolean toOther) {
        this.toOther = toOther;
    }

    @Override
    public void setCreatedTs(int created_ts) {
        this.created_ts = created_ts;
    }

    // Delegates to getFromId, so a message with no from_id reports source id 0.
    @Override
    public int getSourceId() {
        return getFromId();
    }

    @Override
    public String getSource() {
        return from;
    }

    @Override
    public MessageMedia getMedia() {
        return media;
    }

    // With media gone, getType no longer picks a media type for message or proactive messages. It
    // decides between outgoing and incoming by sender alone.
    @Override
    public void clearMedia() {
        media = null;
    }

    public static final String REFERRAL_TYPE_AD = "ad_referral";

    public static final String TYPE_PROACTIV = "proactive";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_MESSAGES = "message";
    public static final String TYPE_TRANSFER = "transfer";
    public static final String TYPE_JOIN = "join";
    public static final String TYPE_LEFT = "left";
    public static final String TYPE_LINE = "line";
    public static final String TYPE_REMINDER = "reminder";
    public static final String TYPE_BUTTONS = "keyboard";
    // Assigned to the inherited name field by the no-arg constructor.
    public static final String NAME = "message";

    public String from;
    public Integer from_id;
    public String type;
    public MessageMedia media;

    public String text;
    @Exclude
    public Integer created_ts;

    public Integer msg_id;
    public Integer chat_id;

    public String status;
    public MessageBody body;

    public Boolean is_markdown;

    public Integer client_id;
    public String private_id;
    public Boolean is_group;
    public Boolean is_team;
    public Boolean deleted;
    public Long updated_by;

    // Kept apart from text; getMessage returns text, not this field.
    public String message;

    public Map<String, List<Reaction>> reactions;

    // Filled from the JSON key statuses. getMessageStatus reads only the last entry.
    @SerializedName("statuses")
    public List<MessageStatus> messageStatusList;

    public Long repliedMsgId;
    @SerializedName("replied_message")
    public MessageModel repliedMessage;

    @Override
    public Long getRepliedMsgId() {
        return repliedMsgId;
    }

    @Override
    public MessageModel getRepliedMessage() {
        return repliedMessage;
    }
    public ChannelSource source;

    @Exclude
    private boolean toOther;

    // Orders messages by msg_id, highest first. With m1.msg_id 5 and m2.msg_id 9 the result is 4,
    // so m2 sorts ahead. Both ids must be non-null, because unboxing null throws
    // NullPointerException.
    public static int cmp(MessageModel m1, MessageModel m2) {
        return m2.msg_id - m1.msg_id;
    }

    // Sets the inherited name and method to "message". The text constructor, and through it every
    // factory, reaches this via this().
    public MessageModel() {
        this.name = NAME;
        this.method = "message";
    }

    // Builds a plain outgoing message whose sender is the current agent id. The comment, sms,
    // whatsapp and email factories start from this and then override type and body.
    public MessageModel(String text, Integer chat_id) {
        this();
        this.type = MessageModel.TYPE_MESSAGES;
        this.from_id = JivoApplication.getAgentId();
        this.chat_id = chat_id;
        this.text = text;
    }

    // The argument is ignored. name and method are cleared to null, and type stays null, so
    // getType returns 0 until type is set.
    public MessageModel(String unused) {
        this.name = null;
        this.method = null;
    }

    // Copies a client-side ChatMessage into server form. It does not chain to this(), so name and
    // method are not assigned here.
    public MessageModel(ChatMessage msg) {
        this.type = MessageModel.TYPE_MESSAGES;
        this.from = msg.getSource();
        this.from_id = msg.sender_agent;
        this.msg_id = msg.getId();
        this.text = msg.text;
        this.media = msg.getMedia();
        this.created_ts = msg.time;
        this.is_markdown = msg.isMarkdown();
    }

    // Same as the text constructor, but typed as a comment, which getType maps to MSG_COMMENT, and
    // tagged with the client id.
    public static MessageModel comment(String text, Integer chat_id, int clientId) {
        MessageModel ret = new MessageModel(text, chat_id);
        ret.type = MessageModel.TYPE_COMMENT;
        ret.client_id = clientId;
        return ret;
    }

    // Keeps the plain message type and adds a body whose type is "sms", with from, to and a copy
    // of the text. whatsapp below differs only in the body type.
    public static MessageModel sms(String text, Integer chat_id, int clientId, String from, String to) {
        MessageModel ret = new MessageModel(text, chat_id);
        ret.type = MessageModel.TYPE_MESSAGES;
        ret.client_id = clientId;
        ret.body = new MessageBody();
        ret.body.from = from;
        ret.body.to = to;
        ret.body.text = text;
        ret.body.type = "sms";
        return ret;
    }

    public static MessageModel whatsapp(String text, Integer chat_id, int clientId, String from, String to) {
        MessageModel ret = new MessageModel(text, chat_id);
        ret.type = MessageModel.TYPE_MESSAGES;
        ret.client_id = clientId;
        ret.body = new MessageBody();
        ret.body.from = from;
        ret.body.to = to;
        ret.body.text = text;
        ret.body.type = "whatsapp";
        return ret;
    }


    // Unlike sms and whatsapp, the outer type becomes TYPE_EMAIL, which getType shows as
    // MSG_INCOMING whoever sent it.
    public static MessageModel email(String text, Integer chat_id, int clientId, String from, String to) {
        MessageModel ret = new MessageModel(text, chat_id);
        ret.type = MessageModel.TYPE_EMAIL;
        ret.client_id = clientId;
        ret.body = new MessageBody();
        ret.body.from = from;
        ret.body.to = to;
        ret.body.text = text;
        ret.body.type = "email";
        return ret;
    }

    // Maps the type string to a display constant. For example, type "message" with no media and
    // from_id equal to the current agent gives MSG_OUTGOING. The same type from another sender
    // gives MSG_INCOMING. Type "proactive" with voice media gives MSG_MEDIA_AUDIO.
    @SuppressWarnings("ConstantConditions")
    @Override
    public int getType() {
        if (type != null) {
            switch (type) {
                case TYPE_MESSAGES:
                case TYPE_PROACTIV:
                    if (media != null) {
                        // Audio and voice media share one display type. Each check reads the
                        // private media.type, which the outer class may access.
                        if (MediaMessageType.AUDIO.isType(media.type) || MediaMessageType.VOICE.isType(media.type)) {
                            return MSG_MEDIA_AUDIO.intValue();
                        } else if (MediaMessageType.LOCATION.isType(media.type)) {
                            return MSG_MEDIA_LOCATION.intValue();
                        } else if (MediaMessageType.CONFERENCE.isType(media.type)) {
                            return MSG_MEDIA_CONFERENCE.intValue();
                        } else {
                            // Media of any other kind shows as incoming even when this agent sent
                            // it, because sender direction is checked only when media is null.
                            return MSG_INCOMING.intValue();
                        }
                    } else {
                        return fromMe() ?
                                MSG_OUTGOING.intValue() :
                                MSG_INCOMING.intValue();
                    }

                case TYPE_COMMENT:
                    return MSG_COMMENT;

                case TYPE_JOIN:
                    return MSG_JOIN;

                case TYPE_LEFT:
                    return MSG_LEFT;

                case TYPE_TRANSFER:
                    return MSG_TRANSFER;

                case TYPE_EMAIL:
                    return MSG_INCOMING;
                case TYPE_LINE:
                    return MSG_LINE;
                case TYPE_REMINDER:
                    return MSG_REMINDER;
                case TYPE_CALL:
                    return MSG_CALL;
                case TYPE_BUTTONS:
                    return MSG_MESSAGE_BUTTONS;

            }
        }
        // A null type, or a string with no case above (such as TYPE_ORDER), gives 0.
        return 0;
    }

    // One button of a keyboard message, held in MessageBody's keyboard list.
    public static class Button {
        public String text;
        public String id;
    }

    public static class Address {
        @SerializedName("ad_id")
        public String adId;
        @SerializedName("id")
        public String id;
        @SerializedName("referral_type")
        public String referralType;
    }

    // Channel envelope for sms, whatsapp or email messages. The package-private fields are set by
    // the factories above or by JSON decoding, and read through the getters. by is read from the
    // JSON key by_agent.
    public static class MessageBody {
        public String getType() {
            return type;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getSubject() {
            return subject;
        }

        public String getText() {
            return text;
        }

        public boolean isAssistant() {
            return assistant;
        }

        public String getTitle() {
            return title;
        }

        public Boolean getMultiple() {
            return multiple;
        }

        public List<Button> getKeyboard() {
            return keyboard;
        }

        public String type;

        String from;
        String to;
        String subject;
        String text;
        public boolean assistant;
        String title;
        Boolean multiple;
        List<Button> keyboard;
        public String url;
        public String filename;
        @SerializedName("by_agent")
        public Integer by;
        public Integer agent;
    }

    // Turns a null sender into 0, so callers never unbox null.
    public int getFromId() {
        return from_id == null ? 0 : from_id;
    }

    @Override
    public void setFromId(int agent_id) {
        from_id = agent_id;
    }

    public Integer getCreated() {
        return created_ts;
    }

    @Override
    public Date getDate() {
        // created_ts holds epoch seconds and is converted to milliseconds for Date. A null value gives null.
        return created_ts != null ? new Date(created_ts * 1000L) : null;
    }

    @Override
    public MessageBody getBody() {
        return body;
    }

    // Class.cast returns null for a null body and throws ClassCastException when body is not an
    // instance of tClass.
    @Override
    public <T> T getBody(Class<T> tClass) {
        return tClass.cast(body);
    }

    // A missing deleted flag counts as not deleted. isMarkdown and isGroup follow the same rule,
    // and updatedBy turns null into 0.
    @Override
    public boolean isDeleted() {
        return deleted != null && deleted;
    }
    @Override
    public boolean isMarkdown() {
        return is_markdown != null && is_markdown;
    }
    @Override
    public long updatedBy() {
        return updated_by == null ? 0 : updated_by;
    }

    @Override
    public boolean isGroup() {
        return is_group != null && is_group.booleanValue();
    }

    // Exact, case-sensitive match on "client". A null from gives false.
    public boolean fromClient() {
        return from != null && from.equals("client");
    }

    // A null from_id counts as not sent by this agent, so getType shows such a message as
    // incoming.
    public boolean fromMe() {
        return from_id != null && from_id.equals(JivoApplication.getAgentId());
    }

    // Takes the status of the last entry. For example, [sent, delivered] gives "delivered". A null
    // or empty list, or a null last entry, gives STATUS_UNKNOWN.
    public String getMessageStatus() {
        if (messageStatusList != null && !messageStatusList.isEmpty() && messageStatusList.size() - 1 >= 0
                && messageStatusList.get(messageStatusList.size() - 1) != null) {
            return messageStatusList.get(messageStatusList.size() - 1).getStatus();
        }
        return MessageStatus.STATUS_UNKNOWN;
    }

    public class Reaction {
        public Long id;
        public String type;
    }

    // Attachment or location data. type is private and reachable only through getType and setType,
    // and getFileUrl returns the same value as getFile.
    public static class MessageMedia {
        public String name;
        public String text;
        public String emoji;
        public Integer duration;
        public String file;
        public String thumb;
        public String mime_type;

        public Long file_size;

        public String file_name;
        public String url;

        public Double latitude;
        public Double longitude;
        protected String address;
        public String phone;
        public String title;

        public Integer width;
        public Integer height;

        private String type;

        public Long getFilesize() {
            return file_size;
        }

        public String getFilename() {
            return file_name;
        }

        public void setFilename(String file_name) { this.file_name = file_name; }

        public String getFileUrl() {
            return getFile();
        }

        public String getEmoji() {
            return emoji;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }
    }
}
