/*
 * Turns a chat's message list into the rows of a RecyclerView and keeps that list in step with
 * later updates. setData is the main path: it splits media titles into separate rows, keeps one
 * entry per reminder, and puts local entries at the head (unsent, uploading, typing, transfer,
 * taken). It then works out each sender and its date, avatar and name flags, and inserts date
 * headers, a new-messages separator, agent-absent rows and resolved and group-info rows. The
 * rebuilt list is diffed against the previous one so only changed rows are notified.
 * getItemViewType maps each row to a constant, and the creator registered for that constant in
 * viewTypeResolver builds the holder. notifyMedia, notifyFileUpload and detectIfNeedToNotify
 * update single rows in place without a rebuild.
 */
package com.fensanix.agentapp.app.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.clientinfo.StubUser;
import com.fensanix.agentapp.app.chat.item.UploadMediaMessageViewHolder;
import com.fensanix.agentapp.app.chat.message.AbsentMessageCreator;
import com.fensanix.agentapp.app.chat.message.CallFailMessageCreator;
import com.fensanix.agentapp.app.chat.message.CallMessageCreator;
import com.fensanix.agentapp.app.chat.message.CallMessageViewModel;
import com.fensanix.agentapp.app.chat.message.CallProgressMessageCreator;
import com.fensanix.agentapp.app.chat.message.ChatResolvedMessageCreator;
import com.fensanix.agentapp.app.chat.message.ClientTypingMessageCreator;
import com.fensanix.agentapp.app.chat.message.ConferenceMessageCreator;
import com.fensanix.agentapp.app.chat.message.EmailTextMessageCreator;
import com.fensanix.agentapp.app.chat.message.ErrorMessageCreator;
import com.fensanix.agentapp.app.chat.message.GenericMediaMessageCreator;
import com.fensanix.agentapp.app.chat.message.GroupInfoMessageCreator;
import com.fensanix.agentapp.app.chat.message.HeaderViewHolderCreator;
import com.fensanix.agentapp.app.chat.message.IPartialBinder;
import com.fensanix.agentapp.app.chat.message.InternalMessageCreator;
import com.fensanix.agentapp.app.chat.message.JoinMessageCreator;
import com.fensanix.agentapp.app.chat.message.LeftMessageCreator;
import com.fensanix.agentapp.app.chat.message.LineMessageCreator;
import com.fensanix.agentapp.app.chat.message.LoadingMessageCreator;
import com.fensanix.agentapp.app.chat.message.LocationMessageCreator;
import com.fensanix.agentapp.app.chat.message.MessageButtonsCreator;
import com.fensanix.agentapp.app.chat.message.MessageOrderCreator;
import com.fensanix.agentapp.app.chat.message.NewMessageSeparatorCreator;
import com.fensanix.agentapp.app.chat.message.PhotoMessageCreator;
import com.fensanix.agentapp.app.chat.message.ReminderMessageCreator;
import com.fensanix.agentapp.app.chat.message.RequestHistoryMessageCreator;
import com.fensanix.agentapp.app.chat.message.StickerMessageCreator;
import com.fensanix.agentapp.app.chat.message.TakenMessageCreator;
import com.fensanix.agentapp.app.chat.message.TextMessageCreator;
import com.fensanix.agentapp.app.chat.message.TransferActionMessageCreator;
import com.fensanix.agentapp.app.chat.message.TransferMessageCreator;
import com.fensanix.agentapp.app.chat.message.TransferToUsMessageCreator;
import com.fensanix.agentapp.app.chat.message.UploadMediaMessageCreator;
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageCreator;
import com.fensanix.agentapp.app.chat.message.audio.VoiceMessageCreator;
import com.fensanix.agentapp.app.chat.message.comment.CommentAudioMessageCreator;
import com.fensanix.agentapp.app.chat.message.comment.CommentGenericMediaMessageCreator;
import com.fensanix.agentapp.app.chat.message.comment.CommentMessageCreator;
import com.fensanix.agentapp.app.chat.message.comment.CommentPhotoMessageCreator;
import com.fensanix.agentapp.app.chat.message.instagram.StoryMessageCreator;
import com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewModel;
import com.fensanix.agentapp.app.chat.message.referral.ReferralMessageCreator;
import com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewModel;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileData;
import com.fensanix.agentapp.app.features.fileupload.UploadMessageBody;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IRemoveReason;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.client.MediaMessageType;
import com.fensanix.agentapp.app.interfaces.model.client.MessageSource;
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderStatus;
import com.fensanix.agentapp.app.ui.HeaderItemDecoration;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoMessageUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.LayoutWrapContentUpdater;
import com.fensanix.mobile.ui.chat.reaction.PhotoMessageViewModel;
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import timber.log.Timber;

/**
 * Also serves the sticky-header decoration: rows that are HeaderItem instances mark day
 * boundaries, and the interface methods below locate and bind them.
 */
public class MessagesRecyclerAdapter extends RecyclerView.Adapter<ChatViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * View type ids double as keys in viewTypeResolver. The values are not contiguous, but each
     * must be unique, because two types sharing a value would overwrite each other's creator.
     */
    public static final int VIEWTYPE_TEXT = 0;
    public static final int VIEWTYPE_MESSAGE_INTERNAL = 1;
    public static final int VIEWTYPE_MESSAGE_TRANSFER_INFO = 2;
    public static final int VIEWTYPE_MESSAGE_EMAIL = 3;
    public static final int VIEWTYPE_MESSAGE_TRANSFER_FROMUS = 4;
    public static final int VIEWTYPE_CLIENT_TYPING = 5;
    public static final int VIEWTYPE_MESSAGE_JOIN = 6;
    public static final int VIEWTYPE_MESSAGE_LEFT = 7;
    public static final int VIEWTYPE_MESSAGE_TAKEN = 8;
    public static final int VIEWTYPE_MESSAGE_TRANSFER_TOUS = 9;
    public static final int VIEWTYPE_MEDIA_GENERIC = 10;
    public static final int VIEWTYPE_MEDIA_PHOTO = 11;
    public static final int VIEWTYPE_MEDIA_STICKER = 12;
    public static final int VIEWTYPE_MEDIA_ERROR = 13;
    public static final int VIEWTYPE_MEDIA_UPLOAD = 14;
    public static final int VIEWTYPE_LINE = 30;
    public static final int VIEWTYPE_REMINDER_INFO = 31;
    public static final int VIEWTYPE_AGENT_ABSENT = 101;
    public static final int VIEWTYPE_GROUP_INFO = 102;
    public static final int VIEWTYPE_NEW_MESSAGES_SEPARATOR = 103;
    public static final int VIEWTYPE_MESSAGE_ORDER = 104;
    public static final int VIEWTYPE_MESSAGE_BUTTONS = 105;
    public static final int VIEWTYPE_MEDIA_AUDIO = 106;
    public static final int VIEWTYPE_MEDIA_VOICE = 114;
    public static final int VIEWTYPE_MEDIA_LOCATION = 107;
    public static final int VIEWTYPE_CONFERENCE = 108;
    public static final int VIEWTYPE_STORY = 109;
    public static final int VIEWTYPE_COMMENT = 110;
    public static final int VIEWTYPE_COMMENT_PHOTO = 111;
    public static final int VIEWTYPE_COMMENT_MEDIA_GENERIC = 112;
    public static final int VIEWTYPE_COMMENT_AUDIO = 113;
    public static final int VIEWTYPE_LOADING = 115;
    public static final int VIEWTYPE_REQUEST_HISTORY = 116;
    public static final int VIEWTYPE_CHAT_RESOLVED = 117;
    public static final int VIEWTYPE_REFERRAL = 118;

    public static final int VIEWTYPE_HEADER = 100;
    public static final int VIEWTYPE_CALL = 20;
    public static final int VIEWTYPE_CALL_FAILED = 21;
    public static final int VIEWTYPE_CALL_PROGRESS = 22;
    /**
     * The last non-null list passed to setData, kept before any splitting or filtering, so
     * invalidateData and setChatResolved can rebuild from the raw input. It is also used to drop
     * unsent and uploading entries whose id already arrived.
     */
    private List<ChatMessage> originalData;
    /**
     * Message id to status, taken from the rows of the previous build; areContentsTheSame reads it
     * during the next diff. It stays null until the first setData, but that first diff has no old
     * rows, so it is never read while null.
     */
    private Map<Integer, String> hash;
    /**
     * The rows actually displayed, including the synthetic HeaderItem and NewMessagesItem entries;
     * positions in this list are adapter positions.
     */
    ArrayList<ItemMessage> messages = new ArrayList<>();
    /**
     * Filled once in the constructor; onCreateViewHolder fails for any view type that has no entry
     * here.
     */
    Map<Integer, IViewHolderCreator<? extends ChatViewHolder>> viewTypeResolver = new HashMap<>();
    private IActionListener actionListener;
    /**
     * Id of the row that notifyMedia last updated, or -1. Each setData resets it, because the
     * rebuilt rows no longer carry the earlier media state.
     */
    int lastMessageId = -1;
    /**
     * Message id threshold for the new-messages separator; 0 means no threshold, and the separator
     * is never added.
     */
    private long mReceivedMsgId = 0;
    /**
     * Starts true, and in this class is only ever turned off: by a zero received id, an unsent
     * local message, or a head entry already at or below the threshold.
     */
    private boolean isNewReceivedVisible = true;
    private boolean mChatResolved = false;
    /**
     * chatId and userId must be set before setData, since every provider lookup there is keyed by
     * them.
     */
    private Integer chatId;
    private int userId;
    private IUserProvider userProvider;
    private IChatInfoProvider chatInfoProvider;
    private IPreferenceProvider preferenceProvider;
    private RecyclerView recyclerView;

    public MessagesRecyclerAdapter(
            IUserProvider userProvider,
            IChatInfoProvider chatInfoProvider,
            IPreferenceProvider preferenceProvider,
            LifecycleOwner lifecycleOwner,
            Provider<TextMessageViewModel> textMessageViewModelProvider,
            Provider<PhotoMessageViewModel> photoMessageViewModelProvider,
            Provider<StoryMessageViewModel> storyMessageViewModelProvider,
            Provider<MediaMessageViewModel> mediaMessageViewModelProvider,
            Provider<AudioMessageViewModel> audioMessageViewModelProvider,
            Provider<CallMessageViewModel> callMessageViewModelProvider,
            Provider<ReferralMessageViewModel> referralMessageViewModelProvider) {
        // Every view type constant gets a creator here, so every value getViewType can return
        // resolves in onCreateViewHolder. Creators that take lifecycleOwner and a Provider can
        // obtain a view model per holder. Audio and voice share the audio provider, and plain
        // comments share the text provider.
        this.userProvider = userProvider;
        this.chatInfoProvider = chatInfoProvider;
        this.preferenceProvider = preferenceProvider;
        viewTypeResolver.put(VIEWTYPE_MEDIA_GENERIC, new GenericMediaMessageCreator(lifecycleOwner, mediaMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_MEDIA_PHOTO, new PhotoMessageCreator(lifecycleOwner, photoMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_TEXT, new TextMessageCreator(lifecycleOwner, textMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_MESSAGE_EMAIL, new EmailTextMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_INTERNAL, new InternalMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_TRANSFER_INFO, new TransferMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_TRANSFER_FROMUS, new TransferActionMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MEDIA_STICKER, new StickerMessageCreator());
        viewTypeResolver.put(VIEWTYPE_CLIENT_TYPING, new ClientTypingMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_JOIN, new JoinMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_LEFT, new LeftMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_TAKEN, new TakenMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MEDIA_ERROR, new ErrorMessageCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_TRANSFER_TOUS, new TransferToUsMessageCreator());
        viewTypeResolver.put(VIEWTYPE_CALL, new CallMessageCreator(lifecycleOwner, callMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_CALL_FAILED, new CallFailMessageCreator());
        viewTypeResolver.put(VIEWTYPE_CALL_PROGRESS, new CallProgressMessageCreator());
        viewTypeResolver.put(VIEWTYPE_HEADER, new HeaderViewHolderCreator());
        viewTypeResolver.put(VIEWTYPE_MEDIA_UPLOAD, new UploadMediaMessageCreator());
        viewTypeResolver.put(VIEWTYPE_LINE, new LineMessageCreator());
        viewTypeResolver.put(VIEWTYPE_REMINDER_INFO, new ReminderMessageCreator());
        viewTypeResolver.put(VIEWTYPE_AGENT_ABSENT, new AbsentMessageCreator());
        viewTypeResolver.put(VIEWTYPE_GROUP_INFO, new GroupInfoMessageCreator());
        viewTypeResolver.put(VIEWTYPE_NEW_MESSAGES_SEPARATOR, new NewMessageSeparatorCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_ORDER, new MessageOrderCreator());
        viewTypeResolver.put(VIEWTYPE_MESSAGE_BUTTONS, new MessageButtonsCreator());
        viewTypeResolver.put(VIEWTYPE_MEDIA_AUDIO, new NewAudioMessageCreator(lifecycleOwner, audioMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_MEDIA_VOICE, new VoiceMessageCreator(lifecycleOwner, audioMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_MEDIA_LOCATION, new LocationMessageCreator());
        viewTypeResolver.put(VIEWTYPE_CONFERENCE, new ConferenceMessageCreator());
        viewTypeResolver.put(VIEWTYPE_STORY, new StoryMessageCreator(lifecycleOwner, storyMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_COMMENT, new CommentMessageCreator(lifecycleOwner, textMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_COMMENT_PHOTO, new CommentPhotoMessageCreator(lifecycleOwner, photoMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_COMMENT_MEDIA_GENERIC, new CommentGenericMediaMessageCreator(lifecycleOwner, mediaMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_COMMENT_AUDIO, new CommentAudioMessageCreator(lifecycleOwner, audioMessageViewModelProvider));
        viewTypeResolver.put(VIEWTYPE_LOADING, new LoadingMessageCreator());
        viewTypeResolver.put(VIEWTYPE_REQUEST_HISTORY, new RequestHistoryMessageCreator());
        viewTypeResolver.put(VIEWTYPE_CHAT_RESOLVED, new ChatResolvedMessageCreator());
        viewTypeResolver.put(VIEWTYPE_REFERRAL, new ReferralMessageCreator(lifecycleOwner, referralMessageViewModelProvider));
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Adding a new view type needs both a constant returned by getViewType and a registration
        // in the constructor; otherwise get returns null here.
        return viewTypeResolver.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // The listener is set again on every bind because holders are recycled between rows. The
        // root layout is then passed to LayoutWrapContentUpdater after the new content is in
        // place.
        holder.bind(messages.get(position));
        holder.setItemActionListener(actionListener);
        LayoutWrapContentUpdater.wrapContentAgain(holder.root);
    }

    public void setActionListener(IActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Synthetic separator and header rows are checked first because they are classified by
        // their class, not by a wrapped ChatMessage.
        ItemMessage itemMessage = messages.get(position);
        if (itemMessage instanceof HeaderItem) {
            return VIEWTYPE_HEADER;
        }
        if (itemMessage instanceof NewMessagesItem) {
            return VIEWTYPE_NEW_MESSAGES_SEPARATOR;
        }
        return getViewType(itemMessage.getMessage());
    }

    /**
     * Any message with media is classified by media type, and the message type only picks the
     * referral or comment variants. A referral beats every media type; a sticker comment stays
     * VIEWTYPE_MEDIA_STICKER because that branch has no comment variant. A comment carrying an
     * unrecognised media type becomes VIEWTYPE_COMMENT_MEDIA_GENERIC.
     */
    private int getViewType(ChatMessage message) {
        MessageModel.MessageMedia messageMedia = message.getMedia();
        Integer type = message.getType();
        if (messageMedia != null) {
            String messageType = messageMedia.getType();
            if (ChatMessage.MSG_REFERRAL.equals(type)) {
                return VIEWTYPE_REFERRAL;
            }
            if (MediaMessageType.PHOTO.isType(messageType)) {
                if (ChatMessage.MSG_COMMENT.equals(type)) {
                    return VIEWTYPE_COMMENT_PHOTO;
                }
                return VIEWTYPE_MEDIA_PHOTO;
            }
            if (MediaMessageType.STICKER.isType(messageType)) {
                return VIEWTYPE_MEDIA_STICKER;
            }
            if (MediaMessageType.ERROR.isType(messageType)) {
                return VIEWTYPE_MEDIA_ERROR;
            }
            if (MediaMessageType.AUDIO.isType(messageType)) {
                // A deleted audio or voice message drops to the generic media row, so no player is
                // built for it.
                if (message.isDeleted()) {
                    return VIEWTYPE_MEDIA_GENERIC;
                }
                if (ChatMessage.MSG_COMMENT.equals(type)) {
                    return VIEWTYPE_COMMENT_AUDIO;
                }
                return VIEWTYPE_MEDIA_AUDIO;
            }
            if (MediaMessageType.VOICE.isType(messageType)) {
                if (message.isDeleted()) {
                    return VIEWTYPE_MEDIA_GENERIC;
                }
                if (ChatMessage.MSG_COMMENT.equals(type)) {
                    return VIEWTYPE_COMMENT_AUDIO;
                }
                return VIEWTYPE_MEDIA_VOICE;
            }
            if (MediaMessageType.LOCATION.isType(messageType)) {
                return VIEWTYPE_MEDIA_LOCATION;
            }
            if (MediaMessageType.CONFERENCE.isType(messageType)) {
                return VIEWTYPE_CONFERENCE;
            }
            if (MediaMessageType.STORY.isType(messageType)) {
                return VIEWTYPE_STORY;
            }
            if (ChatMessage.MSG_COMMENT.equals(type)) {
                return VIEWTYPE_COMMENT_MEDIA_GENERIC;
            }
            return VIEWTYPE_MEDIA_GENERIC;
        }
        // Messages without media are classified only by message type; the first matching check
        // wins.
        if (ChatMessage.MSG_UPLOAD.equals(type)) {
            return VIEWTYPE_MEDIA_UPLOAD;
        }
        // Only incoming messages whose body is marked as email get the email row; other incoming
        // messages fall through to VIEWTYPE_TEXT.
        if (ChatMessage.MSG_INCOMING.equals(type) && message.getBody() != null && JointType.EMAIL.is(message.getBody().getType())) {
            return VIEWTYPE_MESSAGE_EMAIL;
        }
        if (ChatMessage.MSG_TRANSFER.equals(type)) {
            return VIEWTYPE_MESSAGE_TRANSFER_INFO;
        }
        if (ChatMessage.MSG_JOIN.equals(type)) {
            return VIEWTYPE_MESSAGE_JOIN;
        }
        if (ChatMessage.MSG_TRANSFER_TOUS.equals(type)) {
            return VIEWTYPE_MESSAGE_TRANSFER_TOUS;
        }
        if (ChatMessage.MSG_TRANSFER_FROMUS.equals(type)) {
            return VIEWTYPE_MESSAGE_TRANSFER_FROMUS;
        }
        if (ChatMessage.MSG_INTERNAL.equals(type)) {
            return VIEWTYPE_MESSAGE_INTERNAL;
        }
        if (ChatMessage.MSG_CLIENT_TYPING.equals(type)) {
            return VIEWTYPE_CLIENT_TYPING;
        }
        if (ChatMessage.MSG_LEFT.equals(type)) {
            return VIEWTYPE_MESSAGE_LEFT;
        }
        if (ChatMessage.MSG_TAKEN.equals(type)) {
            return VIEWTYPE_MESSAGE_TAKEN;
        }
        // Call messages must carry an ICallInfo body. An error, or a status of all-busy, error or
        // missed, gives the failed row; END gives the finished call row. Any other status,
        // including null, is shown as in progress.
        if (ChatMessage.MSG_CALL.equals(type)) {
            ICallInfo callInfo = message.getBody(ICallInfo.class);
            CallBody.CallError error = callInfo.getError();
            CallBody.CallStatus status = callInfo.getCallStatus();
            if (error != null
                    || status != null && status.is(CallBody.CallStatus.ALL_BUSY, CallBody.CallStatus.ERROR, CallBody.CallStatus.MISSED)) {
                return VIEWTYPE_CALL_FAILED;
            }
            if (status != null && status.is(CallBody.CallStatus.END)) {
                return VIEWTYPE_CALL;
            }
            return VIEWTYPE_CALL_PROGRESS;
        }
        if(ChatMessage.MSG_LINE.equals(type)){
            return VIEWTYPE_LINE;
        }
        if (ChatMessage.MSG_REMINDER.equals(type)) {
            return VIEWTYPE_REMINDER_INFO;
        }
        if (ChatMessage.MSG_AGENT_ABSENT.equals(type)) {
            return VIEWTYPE_AGENT_ABSENT;
        }
        if (ChatMessage.MSG_GROUP_INFO.equals(type)) {
            return VIEWTYPE_GROUP_INFO;
        }
        // A stored message of the new-message type uses the same separator row as the synthetic
        // NewMessagesItem.
        if (ChatMessage.MSG_NEW_MESSAGE.equals(type)) {
            return VIEWTYPE_NEW_MESSAGES_SEPARATOR;
        }
        if (ChatMessage.MSG_MESSAGE_ORDER.equals(type)) {
            return VIEWTYPE_MESSAGE_ORDER;
        }
        if (ChatMessage.MSG_MESSAGE_BUTTONS.equals(type)) {
            return VIEWTYPE_MESSAGE_BUTTONS;
        }
        if (ChatMessage.MSG_COMMENT.equals(type)) {
            return VIEWTYPE_COMMENT;
        }
        if (ChatMessage.MSG_LOADING.equals(type)) {
            return VIEWTYPE_LOADING;
        }
        if (ChatMessage.MSG_REQUEST_HISTORY.equals(type)) {
            return VIEWTYPE_REQUEST_HISTORY;
        }
        if (ChatMessage.MSG_CHAT_RESOLVED.equals(type)) {
            return VIEWTYPE_CHAT_RESOLVED;
        }
        // Any type not listed above, including plain incoming and outgoing text, is drawn as a
        // text row.
        return VIEWTYPE_TEXT;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Passing 0 turns the separator off for good, because no code here sets isNewReceivedVisible
     * back to true.
     */
    public void setReceivedMsgId(long mReceivedMsgId) {
        this.mReceivedMsgId = mReceivedMsgId;
        if (mReceivedMsgId == 0) {
            isNewReceivedVisible = false;
        }
    }

    /**
     * Rebuilds from the stored raw list; before the first setData originalData is null and setData
     * returns at once.
     */
    public void invalidateData(IRemoveReason removeReason) {
        setData(originalData, removeReason);
    }

    /**
     * The resolved row is added or removed during the rebuild that this call starts.
     */
    public void setChatResolved(boolean resolved) {
        mChatResolved = resolved;
        setData(originalData, null);
    }

    // Keep only the latest message of each reminder
    private List<ChatMessage> handleReminders(List<ChatMessage> data) {
        // Two passes over the list. The first picks, for each reminder id, the entry with the
        // latest date; on equal dates the first one seen stays, because after() is strict. The
        // second keeps every non-reminder and only the picked reminder object, compared by
        // identity. Example: reminder 7 at 10:00 and again at 10:05 leaves only the 10:05 entry,
        // at its own position. Any exception returns the input unchanged.
        try {
            HashMap<Long, ChatMessage> mapForFilter = new HashMap<>();
            for (ChatMessage message: data) {
                // Skip wrong type
                if(message.getType() != ChatMessage.MSG_REMINDER.intValue()) {
                    continue;
                }

                // Stored as a primitive long so the map key boxes to Long.
                long id = message.getBody(ReminderBody.class).getId();
                ChatMessage containedElement = mapForFilter.get(id);

                // if not exist -> add the message
                // if exists, take the last status (with last date)
                if(containedElement == null || message.getDate().after(containedElement.getDate())) {
                    mapForFilter.put(id, message);
                }
            }


            ArrayList<ChatMessage> result = new ArrayList<>(data.size());
            for (ChatMessage message: data) {
                // Take all other messages
                if(message.getType() != ChatMessage.MSG_REMINDER.intValue()) {
                    result.add(message);
                } else {
                    // take only the last status
                    if (mapForFilter.get((long) message.getBody(ReminderBody.class).getId()) == message) {
                        result.add(message);
                    }
                }
            }

            return result;
        } catch (Exception e) {
            Timber.e(e, "There is error in reminders handler");
            return data;
        }
    }

    // Split media with title as separate messages
    private List<ChatMessage> handleMediaWithTitle(List<ChatMessage> data) {
        // For each incoming message with media, non-empty media title and text are emitted as
        // copies with the media cleared, followed by the media message itself. Example: an
        // incoming photo with title A and text B becomes three rows: A, B, then the photo. Other
        // messages pass through unchanged, and any exception returns the input as given.
        try {
            ArrayList<ChatMessage> result = new ArrayList<>(data.size());

            for (ChatMessage message: data) {
                if(message.getType() == ChatMessage.MSG_INCOMING.intValue() && message.getMedia() != null) {
                    // Add title as separate incoming message
                    if(!TextUtils.isEmpty(message.getMedia().title)) {
                        ChatMessage title = new ChatMessage(message);
                        title.text = message.getMedia().title;
                        title.clearMedia();
                        result.add(title);
                    }

                    // Add text as separate incoming message
                    if(!TextUtils.isEmpty(message.getMedia().text)) {
                        ChatMessage text = new ChatMessage(message);
                        text.text = message.getMedia().text;
                        text.clearMedia();
                        result.add(text);
                    }

                    // Add the media message itself
                    result.add(message);
                } else {
                    result.add(message);
                }
            }

            return result;
        } catch (Exception e) {
            Timber.e(e, "There is error in media title handler");
            return data;
        }
    }

    /**
     * Full rebuild of the rows, then a diff against the previous rows so that only changed
     * positions are notified. A null list is ignored and the current rows stay.
     */
    public void setData(List<ChatMessage> data, IRemoveReason removeReason) {
        if (data == null) {
            return;
        }
        // Stored before splitting and filtering; storing the processed list instead would make
        // each later rebuild split titles that were already split.
        originalData = data;
        data = handleMediaWithTitle(data);
        data = handleReminders(data);
        // Local entries are inserted into this copy, so the list handed in is never changed by
        // those inserts.
        List<ChatMessage> tempData = new ArrayList<>(data);
        boolean isNewMessagesAdded = false;
        int agentId = JivoApplication.getAgentId();
        IOperatorInfo operatorInfo = userProvider.getMyUser();
        if (operatorInfo == null) {
            // When the own user is not loaded yet, a stub carrying the agent id stands in, so my
            // messages still get a user.
            operatorInfo = new StubUser(agentId);
        }
        // Snapshot for the diff, taken before messages is cleared and refilled in place.
        List<ItemMessage> oldMessages = new ArrayList<>(messages);
        messages.clear();
        // Example: with mReceivedMsgId 50 and the entry at index 0 having id 48, no entry is above
        // the threshold, so the separator is switched off.
        if (isNewReceivedVisible && mReceivedMsgId != 0 && !data.isEmpty() && data.get(0).getId() <= mReceivedMsgId) {
            isNewReceivedVisible = false;
        }
        // Unsent messages whose id already appears in originalData are left out, so a server copy
        // is not shown twice. The rest are inserted at index 0 in the order the provider returned
        // them.
        if (chatInfoProvider.isHasUnsent(chatId, userId)) {
            Collection<? extends ChatMessage> unsentMessages = chatInfoProvider.getUnsentMessages(chatId, userId);

            List<ChatMessage> itemToBeRemoved = new ArrayList<>();
            for (ChatMessage unsendMessage : unsentMessages) {
                for (ChatMessage originalMessage : originalData) {
                    if (originalMessage.getId() == unsendMessage.getId()) {
                        itemToBeRemoved.add(unsendMessage);
                    }
                }
            }
            unsentMessages.removeAll(itemToBeRemoved);
            tempData.addAll(0, unsentMessages);
        }
        // Same id check for uploads, then reversed, because addAll at index 0 keeps order.
        // Example: uploads [u1, u2] put u2 first, then u1, ahead of the unsent entries.
        if (chatInfoProvider.isHasUploadFile(chatId, userId)) {
            List<? extends ChatMessage> uploadingMessages = chatInfoProvider.getUploadingMessages(chatId, userId);

            List<ChatMessage> itemToBeRemoved = new ArrayList<>();
            for (ChatMessage unsendMessage : uploadingMessages) {
                for (ChatMessage originalMessage : originalData) {
                    if (originalMessage.getId() == unsendMessage.getId()) {
                        itemToBeRemoved.add(unsendMessage);
                    }
                }
            }
            uploadingMessages.removeAll(itemToBeRemoved);
            Collections.reverse(uploadingMessages);
            tempData.addAll(0, uploadingMessages);
        }
        // Each add at index 0 pushes earlier heads down, so the final head order is taken, then
        // transfer, then typing, then uploads, then unsent, then the data.
        if (chatInfoProvider.isClientTyping(chatId, userId)) {
            tempData.add(0, chatInfoProvider.getClientTypingMessage(chatId, userId));
        }
        // At most one transfer row: transfer to us takes precedence over transfer from us.
        if (chatInfoProvider.isTransferingToUser(chatId)) {
            tempData.add(0, chatInfoProvider.getTransferingToUsMessage(chatId));
        } else if (chatInfoProvider.isTransferingFromUs(chatId)) {
            tempData.add(0, chatInfoProvider.getTransferingFromUsMessage(chatId));
        }
        if (chatInfoProvider.getTakenMessage(chatId) != null) {
            tempData.add(0, chatInfoProvider.getTakenMessage(chatId));
        }

        // Removes unsupported entries and merges repeated call entries in tempData; no return
        // value is used.
        JivoMessageUtils.filterNotSupported(tempData, removeReason);
        JivoMessageUtils.mergeSameCallMessage(tempData);
        // Call messages are given the call's agent as source, so sender resolution below treats
        // them as agent messages.
        for (ChatMessage message : tempData) {
            int type = message.getType();

            if (ChatMessage.MSG_CALL.equals(type)) {
                ICallInfo callInfo = message.getBody(ICallInfo.class);
                if (callInfo != null) {
                    message.setSourceId(callInfo.getAgentId());
                    message.setSource(MessageSource.AGENT.getType());
                }
            }
        }
        IFullClientInfo clientInfo = userProvider.getClient(userId);
        // generate messages
        try {
            // Ids of reminders already seen as completed or deleted earlier in this loop; a later
            // pending entry with the same id then gets no action.
            Map<Object, Object> reminderStatuses = new HashMap<>();

            for (int i = 0; i < tempData.size(); i++) {

                ChatMessage data1 = tempData.get(i);
                // Once any local unsent message is present, the separator is disabled for this and
                // every later build.
                if (MessageStatusType.LOCAL_UNSENT.is(data1.getStatus())) {
                    isNewReceivedVisible = false;
                }
                IUserInfo user = null;
                int type = data1.getType();

                // Internal, agent-absent, loading and request-history entries get no sender, and
                // no date, avatar or name flags, and never trigger the separator.
                boolean typeMessage = !ChatMessage.MSG_INTERNAL.equals(type)
                        && !ChatMessage.MSG_AGENT_ABSENT.equals(type)
                        && !ChatMessage.MSG_LOADING.equals(type)
                        && !ChatMessage.MSG_REQUEST_HISTORY.equals(type);
                boolean messageFromMe = false;

                if (typeMessage) {
                    boolean fromMe = JivoMessageUtils.isFromMe(data1);
                    // A message counts as mine when it is flagged as mine, or when it comes from
                    // neither client nor bot and its source id equals the current agent id.
                    if (fromMe || (!JivoMessageUtils.isFromClient(data1) && data1.getSourceId() == agentId && !JivoMessageUtils.isFromBot(data1))) {
                        user = operatorInfo;
                        messageFromMe = true;
                    } else if (JivoMessageUtils.isFromClient(data1)) {
                        user = userProvider.getClient(data1.getSourceId());
                    } else if (JivoMessageUtils.isFromBot(data1)) {
                        user = userProvider.getBot(data1.getSourceId());
                    } else {
                        user = userProvider.getAgent(data1.getSourceId());
                    }

                    // Unknown sender: look up the bot or the agent by its id
                    if (user == null && data1.getSourceId() != 0) {
                        if (MessageSource.BOT.is(data1.getSource())) {
                            user = userProvider.getBot(data1.getSourceId());
                        } else {
                            String name = JivoApplication.get().mAgentRepository.getAgentNameSync(data1.getSourceId());
                            if (TextUtils.isEmpty(name)) {
                                user = new StubUser(data1.getSourceId(), JivoApplication.get().getString(R.string.Agent_DisplayName_Deleted));
                            } else {
                                StubUser stubUser = new StubUser(data1.getSourceId(), name);
                                user = stubUser;
                                stubUser.setImage(JivoApplication.get().mAgentRepository.getAgentAvatarSync(data1.getSourceId()));
                            }
                        }
                    }
                }
                ItemMessage msg = new ItemMessage(data1, user);
                // The text size is read from preferences for every row, so a change takes effect
                // on the next rebuild.
                int textSize = preferenceProvider.getInt(R.string.prefs_key_textsize);
                msg.setTextSize(textSize);
                // Audio messages, and calls with a recording URL, store the result of copy()
                // rather than the provider's own object, so the old and new rows compared by the
                // diff hold separate media data.
                if (ChatMessage.MSG_MEDIA_AUDIO.equals(type)) {
                    String mediaURL = data1.getMedia().file;
                    if (!JivoStringUtils.isEmpty(mediaURL)) {
                        msg.setMediaData(chatInfoProvider.getMediaData(data1.getChatId(), mediaURL).copy());
                    }
                } else if (ChatMessage.MSG_CALL.equals(type)) {
                    ICallInfo callInfo = data1.getBody(ICallInfo.class);
                    String mediaURL = callInfo.getRecordUrl();
                    if (!JivoStringUtils.isEmpty(mediaURL)) {
                        msg.setMediaData(chatInfoProvider.getMediaData(data1.getChatId(), mediaURL).copy());
                    }
                } else if (ChatMessage.MSG_REMINDER.equals(type)) {
                    IReminderBody reminderBody = data1.getBody(IReminderBody.class);
                    // A pending reminder shows its action only when it is the client's current
                    // reminder and no completed or deleted entry with the same id came before it
                    // in tempData.
                    if (reminderBody.getStatus() == ReminderStatus.COMPLETED || reminderBody.getStatus() == ReminderStatus.DELETED) {
                        reminderStatuses.put(reminderBody.getId(), reminderBody.getStatus());
                    } else {
                        IReminderBody lastReminder = clientInfo.getReminderData();
                        boolean showAction = lastReminder != null
                                && lastReminder.getId() == reminderBody.getId()
                                && !reminderStatuses.containsKey(reminderBody.getId());

                        msg.setShowAction(showAction);
                    }
                }
                msg.setSelfUser(operatorInfo);
                msg.setIsSelf(messageFromMe);

                if (typeMessage) {
                    // A date header follows a row when the next entry that is not ignored falls on
                    // another day, and always follows the last row. Example: row i on day 2
                    // followed by day 1 gets a header. If every following entry is ignored, or the
                    // comparison throws, no header is added.
                    if (i == tempData.size() - 1) {
                        msg.setShowDate(true);
                    } else {
                        boolean needToShowDate = false;
                        try {
                            for (int j = 1; i + j < tempData.size(); j++) {
                                ChatMessage nextMessage = tempData.get(i + j);
                                if (!isIgnored(nextMessage.getType())) {
                                    needToShowDate = !JivoDateUtils.isSameDate(data1.getDate(), nextMessage.getDate());
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        msg.setShowDate(needToShowDate);
                    }

                    // The avatar shows on the first row, and otherwise when the closest earlier
                    // entry that is not ignored has another source or another day. System entries
                    // count as neighbours here, since only the undefined type is ignored.
                    boolean needToShowAvatar = false;
                    try {
                        if (i == 0) {
                            needToShowAvatar = true;
                        } else {
                            for (int j = 1; i - j >= 0; j++) {
                                ChatMessage prevMessage = tempData.get(i - j);
                                if (!isIgnored(prevMessage.getType())) {
                                    needToShowAvatar = !JivoMessageUtils.sameSource(data1, prevMessage)
                                            || !JivoDateUtils.isSameDate(data1.getDate(), prevMessage.getDate());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msg.setShowAvatar(needToShowAvatar);

                    // Mirror of the avatar rule looking forward: the name shows on the last row,
                    // or when the next entry that is not ignored differs in source or day.
                    boolean needToShowName = false;
                    try {
                        if (i == tempData.size() - 1) {
                            needToShowName = true;
                        } else {
                            for (int j = 1; i + j < tempData.size(); j++) {
                                ChatMessage nextMessage = tempData.get(i + j);
                                if (!isIgnored(nextMessage.getType())) {
                                    needToShowName = !JivoMessageUtils.sameSource(data1, nextMessage)
                                            || !JivoDateUtils.isSameDate(data1.getDate(), nextMessage.getDate());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msg.setShowName(needToShowName);
                }

                // The separator goes in once per build, before the first group-chat row from
                // someone else whose id is at or below the threshold. isNewMessagesAdded stops a
                // second insert.
                if (typeMessage && data1.getId() <= mReceivedMsgId && mReceivedMsgId != 0 && data1.isGroup
                        && !msg.getUser().getId().equals(JivoApplication.getAgentId()) && !isNewMessagesAdded && isNewReceivedVisible) {
                    messages.add(new NewMessagesItem());
                    isNewMessagesAdded = true;
                }
                // For my own incoming messages with absent agents, an absent row is put directly
                // before the message. Its id comes from the message text's hash, so the diff can
                // match it across rebuilds.
                if (ChatMessage.MSG_INCOMING.equals(type) && messageFromMe) {

                    List<Long> agents = chatInfoProvider.getAbsentAgents(data1, chatId, userId);
                    if (!agents.isEmpty()) {
                        ChatMessage message = new ChatMessage();
                        message.setType(ChatMessage.MSG_AGENT_ABSENT);
                        message.setId(data1.text.hashCode());
                        message.setAbsentAgentIds(agents);
                        ItemMessage itemMessage = new ItemMessage(message, user);
                        messages.add(itemMessage);
                    }
                }
                messages.add(msg);
                // Headers are appended after the row that ends its day, so the header sits after
                // that day's messages in list order.
                if (msg.isShowDate()) {
                    messages.add(generateHeaderItem(data1.getDate()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The resolved row goes to index 0 with a fixed id, so successive builds match it as the
        // same item.
        if (mChatResolved) {
            StubUser user = new StubUser(0, "");
            ChatMessage message = new ChatMessage();
            message.setType(ChatMessage.MSG_CHAT_RESOLVED);
            message.setId(Integer.MAX_VALUE - 3);
            ItemMessage itemMessage = new ItemMessage(message, user);
            messages.add(0, itemMessage);
        }
        // For group chats with fewer than 50 rows (headers and separators count), the group info
        // row is inserted before the last row, or at 0 when there are no rows. Example: 10 rows
        // puts it at 9, and the former last row moves to 10. Main and other chats use different
        // fixed ids.
        if (messages.size() < 50 && chatInfoProvider.isGroup(chatId)) {
            StubUser user = new StubUser(0, "");
            ChatMessage message = new ChatMessage();
            message.setType(ChatMessage.MSG_GROUP_INFO);
            if (chatInfoProvider.isMainChat(chatId)) {
                message.setId(Integer.MAX_VALUE - 1);
                message.isMain = true;
            } else {
                message.setId(Integer.MAX_VALUE - 2);
                message.isMain = false;
            }
            int index = messages.size() - 1;
            if (index < 0) {
                index = 0;
            }
            messages.add(index, new ItemMessage(message, user));
        }
        List<ItemMessage> finalOldMessages = oldMessages;
        // The diff runs on the calling thread over the full old and new lists; the old list comes
        // from the captured snapshot, the new one from the rebuilt field.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return finalOldMessages.size();
            }

            @Override
            public int getNewListSize() {
                return messages.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                ItemMessage oldItem = finalOldMessages.get(oldItemPosition);
                ItemMessage newItem = messages.get(newItemPosition);
                if (oldItem instanceof NewMessagesItem && newItem instanceof NewMessagesItem) {
                    return true;
                }
                if (oldItem instanceof NewMessagesItem || newItem instanceof NewMessagesItem) {
                    return false;
                }

                if (oldItem instanceof HeaderItem && newItem instanceof HeaderItem) {
                    return ((HeaderItem) oldItem).getDate().equals(((HeaderItem) newItem).getDate());
                }
                if (!(oldItem instanceof HeaderItem) && newItem instanceof HeaderItem) {
                    return false;
                }
                if (oldItem instanceof HeaderItem && !(newItem instanceof HeaderItem)) {
                    return false;
                }
                if (oldItem.getMessage().getId() != newItem.getMessage().getId()) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                ItemMessage oldItem = finalOldMessages.get(oldItemPosition);
                ItemMessage newItem = messages.get(newItemPosition);
                if (oldItem instanceof HeaderItem) {
                    return true;
                }

                if (oldItem instanceof NewMessagesItem) {
                    return true;
                }

                if (oldItem.getMessage().getType() == IMessage.MSG_LOADING.intValue()) {
                    return true;
                }

                boolean eqMediaData = JivoMessageUtils.isSameMediaProperties(oldItem.getMediaData(), newItem.getMediaData());

                // Each comparison is wrapped so a failure counts as changed, which forces a rebind
                // and does not abort the diff.
                boolean eqStatus = false;
                try {
                    eqStatus = JivoStringUtils.isEquals(oldItem.getMessage().getStatus(), newItem.getMessage().getStatus());
                } catch (Exception e) {
                    Timber.e(e, "messages status equality ");
                }

                boolean eqMessage = false;
                try {
                    eqMessage = JivoStringUtils.isEquals(oldItem.getMessage().getMessage(), newItem.getMessage().getMessage());
                } catch (Exception e) {
                    Timber.e(e, "messages message equality ");
                }


                boolean eqShow = JivoMessageUtils.isSameShowProperties(oldItem, newItem);

                boolean eqHash = false;
                try {
                    // Compares the status recorded for this id at the previous build with the new
                    // status. This still detects a change when the old and new rows wrap the same
                    // message object, where eqStatus would compare it with itself.
                    eqHash = JivoStringUtils.isEquals(hash.get(oldItem.getMessage().getId()), newItem.getMessage().getStatus());
                } catch (Exception e) {
                    Timber.e(e, "messages message equality ");
                }

                boolean eqMessageStatus = false;
                try {
                    eqMessageStatus = JivoStringUtils.isEquals(oldItem.getMessage().getMessageStatus(), newItem.getMessage().getMessageStatus());
                } catch (Exception e) {
                    Timber.e(e, "messages message status equality ");
                }
                boolean eqDeleted = oldItem.getMessage().isDeleted() == newItem.getMessage().isDeleted();
                // A regular entry is rebound when any one of status, text, show flags, snapshot
                // status, media properties, message status or deletion differs.
                return eqStatus && eqMessage && eqShow && eqHash && eqMediaData && eqMessageStatus && eqDeleted;

            }
        });
        // Rebuilt after the diff has been computed and before dispatch, so the next setData
        // compares against this build's statuses.
        hash = new HashMap<>();
        populateHash(hash);
        lastMessageId = -1;
        // Forwards each range to the matching notify call and logs it, so RecyclerView animates
        // only the rows that changed.
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                Timber.d("MessageProvider: inserted to position=%d, count=%d", position, count);
                notifyItemRangeInserted(position, count);

            }

            @Override
            public void onRemoved(int position, int count) {
                Timber.d("MessageProvider: removed from position=%d, count=%d", position, count);
                notifyItemRangeRemoved(position, count);

            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                Timber.d("MessageProvider: moved fromPosition=%d, toPosition=%d", fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);

            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                Timber.d("MessageProvider: changed position=%d, count=%d", position, count);
                notifyItemRangeChanged(position, count, payload);

            }
        });
    }

    private ItemMessage generateHeaderItem(Date date) {
        return new HeaderItem(date);
    }

    /**
     * Only regular, non-loading rows are recorded, which are the rows whose contents the diff
     * compares.
     */
    private void populateHash(Map<Integer, String> data) {
        for (ItemMessage item : messages) {
            if (item instanceof HeaderItem || item instanceof NewMessagesItem || item.getMessage().getType() == IMessage.MSG_LOADING.intValue()) {
                continue;
            }
            data.put(item.getMessage().getId(), item.getMessage().getStatus());
        }
    }

    /**
     * Ignored entries are skipped when looking for a neighbour for the date, avatar and name
     * flags; at present only the undefined type is ignored.
     */
    private boolean isIgnored(int type) {
        int[] ignoredTypes = {ChatMessage.MSG_UNDEFINE};
        for (int ignoredType : ignoredTypes) {
            if (ignoredType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds the first row with the given id and reports whether one was found.
     */
    public boolean notifyMessageChanged(int id) {
        for (int i = 0; i < messages.size(); i++) {
            ItemMessage item = messages.get(i);
            if (item.getMessage().getId() == id) {
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    public ItemMessage getItemMessage(int pos) {
        return messages.get(pos);
    }

    public void setChatId(Integer chatId) {
        this.chatId = chatId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Walks the rows that hold media data; audio rows use the media file as URL and call rows use
     * the record URL. A row whose URL matches (ignoring case) gets the new data. The row last
     * updated, if its URL differs, is refreshed from the provider. The walk stops once the match
     * is found and either there was no earlier row or it was already seen.
     */
    public void notifyMedia(IMediaData data) {
        String url = data.getMediaUrl();
        int lastUpdatedIndex = -1;
        int lastSessionUpdatedIndex = -1;
        for (int i = 0; i < messages.size(); i++) {
            ItemMessage msg = messages.get(i);
            if (msg.getMediaData() != null) {
                ChatMessage message = msg.getMessage();
                String mediaUrl;
                if (ChatMessage.MSG_MEDIA_AUDIO.intValue() == message.getType()) {
                    mediaUrl = message.getMedia().file;
                } else {
                    ICallInfo callInfo = message.getBody(ICallInfo.class);
                    mediaUrl = callInfo.getRecordUrl();
                }
                if (url.equalsIgnoreCase(mediaUrl)) {
                    msg.setMediaData(data);
                    lastUpdatedIndex = i;
                } else if (lastMessageId == message.getId()) {
                    msg.setMediaData(chatInfoProvider.getMediaData(message.getChatId(), mediaUrl).copy());
                    lastSessionUpdatedIndex = i;
                }
                if (lastUpdatedIndex != -1) {
                    // Example: lastMessageId is row A and an event arrives for B. A is refreshed
                    // from the provider and B gets the data, then the walk ends; B is bound
                    // partially and A is rebound in full.
                    if (lastMessageId == -1 || lastSessionUpdatedIndex != -1) {
                        break;
                    }
                }
            }
        }
        if (lastUpdatedIndex != -1) {
            // Remembered so the next event for another URL resets this row.
            lastMessageId = getItemMessage(lastUpdatedIndex).getMessage().getId();
            detectIfNeedToNotify(lastUpdatedIndex, data);
        }
        // Skipped when both indices are the same, since detectIfNeedToNotify has already handled
        // that row.
        if (lastSessionUpdatedIndex != -1 && lastSessionUpdatedIndex != lastUpdatedIndex) {
            notifyItemChanged(lastSessionUpdatedIndex);
        }
    }

    /**
     * Does nothing while detached. A visible IPartialBinder holder whose tag holds this row's
     * message id is updated in place; any other case falls back to a full rebind. The tag must be
     * an Integer for the cast.
     */
    public void detectIfNeedToNotify(int position, Object partialData) {
        if(recyclerView == null) return;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof IPartialBinder) {
            Object idObj = holder.itemView.getTag();
            ItemMessage selectedMessage = getItemMessage(position);
            if (idObj != null && selectedMessage.getMessage().getId() == (int) idObj) {
                ((IPartialBinder) holder).bindPartial(partialData);
            } else {
                notifyItemChanged(position);
            }
        } else {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(ChatViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Lets each holder react when its view is attached to the window.
        holder.onAttached();
    }

    /**
     * The RecyclerView reference is kept only while attached, and is used for holder lookups by
     * position.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Scans forward from itemPosition to the first header, which is the header after that row's
     * day. Example: rows [m0, m1, H1, m2, H2] map position 0 to 2 and 3 to 4. Without a later
     * header the last index is returned; itemPosition must be a valid position, since it is
     * checked before the loop test.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = getItemCount() - 1;
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition += 1;
        } while (itemPosition < getItemCount());
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_header;
    }

    /**
     * A position that is not a HeaderItem, or any formatting failure, shows a fallback text
     * carrying the position.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition) {
        try {
            HeaderItem headerItem = (HeaderItem) getItemMessage(headerPosition);
            Date date = headerItem.getDate();
            ((TextView) header.findViewById(R.id.date)).setText(JivoStringUtils.capitalizeFirst(JivoDateUtils.formatShortHeaderDate(date)));
        } catch (Exception e) {
            ((TextView) header.findViewById(R.id.date)).setText("Error headerPoition = " + headerPosition);
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemMessage(itemPosition) instanceof HeaderItem;
    }

    /**
     * For each upload update, every upload row with the same upload id gets a new body. It is then
     * bound partially when its upload holder is visible, and rebound in full otherwise. Returns
     * true only when the number of matched rows equals the number of updates; two updates with one
     * row found gives false. The holder lookup goes through recyclerView, so this must run while
     * attached.
     */
    public boolean notifyFileUpload(List<IUploadFileData> uploadFileDatas) {
        int count = 0;
        for (IUploadFileData dataForBind : uploadFileDatas) {
            for (int messagePosition = 0; messagePosition < messages.size(); messagePosition++) {
                ItemMessage itemMessage = messages.get(messagePosition);
                if (!isHeader(messagePosition) &&
                        itemMessage != null &&
                        itemMessage.getMessage() != null &&
                        itemMessage.getMessage().getType() == IMessage.MSG_UPLOAD.intValue()) {

                    UploadMessageBody uploadMessageBody = itemMessage.getMessage().getBody(UploadMessageBody.class);

                    IUploadFileData uploadFileData = uploadMessageBody.getUploadFileData();

                    if (dataForBind.getId().equals(uploadFileData.getId())) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(messagePosition);
                        itemMessage.getMessage().setBody(new UploadMessageBody(dataForBind));
                        count++;

                        if (holder != null && holder instanceof UploadMediaMessageViewHolder) {
                            ((IPartialBinder) holder).bindPartial(dataForBind);
                        } else {
                            notifyItemChanged(messagePosition);
                        }

                    }

                }
            }
        }
        return count == uploadFileDatas.size();
    }

    /**
     * Rebinds only the first row with this id; rows without a message are skipped, and an unknown
     * id does nothing.
     */
    public void notifyMessageUpdated(long messageId) {
        int messagePosition = 0;
        while (messagePosition < messages.size()) {
            ItemMessage itemMessage = messages.get(messagePosition);
            ChatMessage chatMessage = itemMessage.getMessage();
            if (chatMessage != null && chatMessage.getId() == messageId) {
                notifyItemChanged(messagePosition);
                return;
            }
            messagePosition++;
        }
    }

    /**
     * Returns the first position whose message has this id, or -1 when no row has it.
     */
    public int findMessagePosition(int messageId) {
        int messagePosition = 0;
        while (messagePosition < messages.size()) {
            ItemMessage itemMessage = messages.get(messagePosition);
            ChatMessage chatMessage = itemMessage.getMessage();
            if (chatMessage != null && chatMessage.getId() == messageId) {
                return messagePosition;
            }
            messagePosition++;
        }

        return -1;
    }

    /**
     * Flags the first matching row to animate and rebinds it so the holder sees the flag; an
     * unknown id does nothing.
     */
    public void animatePosition(int messageId) {
        int messagePosition = 0;
        while (messagePosition < messages.size()) {
            ItemMessage itemMessage = messages.get(messagePosition);
            ChatMessage chatMessage = itemMessage.getMessage();
            if (chatMessage != null && chatMessage.getId() == messageId) {
                itemMessage.setAnimate(true);
                notifyItemChanged(messagePosition);
                return;
            }
            messagePosition++;
        }
    }
}
