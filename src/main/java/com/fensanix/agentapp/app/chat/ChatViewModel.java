/*
 * Keeps the state behind one chat screen as LiveData and forwards the agent's actions to a chat
 * interactor, upload and telephony providers and app-wide repositories. init must run first,
 * because it creates the interactor, the upload mediator and the providers that setChatId,
 * setUserId and every send path dereference. User data flows from the user provider through
 * observers into userData; for a client, reformUser reshapes it first. MediatorLiveData sources
 * built in the instance initializer then turn userData into the email and recipient-phone choices.
 * sendText reads the current input type, reply id, phone and email selections and the attached
 * file, and routes text and files to the matching SMS, WhatsApp, email or chat call.
 */
package com.fensanix.agentapp.app.chat;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.clientinfo.ChannelInfoResolver;
import com.fensanix.agentapp.app.chat.clientinfo.StubClient;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.features.fileupload.FileSelectReason;
import com.fensanix.agentapp.app.features.fileupload.FileSelectedData;
import com.fensanix.agentapp.app.features.fileupload.IFileData;
import com.fensanix.agentapp.app.features.fileupload.IMediaUploadProvider;
import com.fensanix.agentapp.app.features.fileupload.JivoMediaFile;
import com.fensanix.agentapp.app.features.fileupload.MediaUploadProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.FeaturesProvider;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IMediaProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.provider.Messages;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.domain.IVoxDataSource;
import com.fensanix.agentapp.app.telephony.shared.domain.RoomPhoneDataSource;
import com.fensanix.agentapp.app.telephony.shared.domain.TelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyState;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.db.entities.DbAgent;
import com.fensanix.mobile.model.pojo.agent.ApiAgent;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;
import com.fensanix.mobile.model.repository.LicencesState;
import com.fensanix.mobile.network.resource.Resource;
import com.fensanix.mobile.support.livedata.AbsentLiveData;
import com.fensanix.voice.domain.VoiceRecordingMessage;
import com.fensanix.voice.domain.VoiceRecordingState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChatViewModel extends ViewModel {
    /**
     * Zero means no chat or user id has been set yet; setChatId, setUserId, observeInputMessage,
     * setInputMessage and clearObserving each treat it as "nothing to observe or save".
     */
    public static final int UNSET = 0;

    /**
     * Codes stored in mInputType; MESSAGE (0) is the initial value and the fallback whenever
     * mInputType holds null.
     */
    public static final int INPUT_TYPE_MESSAGE = 0;
    public static final int INPUT_TYPE_COMMENT = 1;
    public static final int INPUT_TYPE_EMAIL = 2;
    public static final int INPUT_TYPE_SMS = 3;
    public static final int INPUT_TYPE_WHATSAPP = 4;
    public static final int INPUT_TYPE_REPLY = 5;

    /**
     * sendToChatAvailable returns false when the client's channel joint type equals one of these
     * strings exactly.
     */
    private static final List<String> chatUnavailableJointTypes = Arrays.asList(
            "tel", "email", "order", "wa", "wb", "tw", "sendpulse");
    private final LiveData<LicencesState> mLicenses = JivoApplication.get().getSettingsRepository().getLicences();
    public List<Integer> mAvailableInputTypes = new ArrayList<>();
    /**
     * Recipient email for email sends; the userData source in the initializer keeps it valid and
     * sets it to "" when the client has no emails.
     */
    public MediatorLiveData<String> mSelectedEmail = new MediatorLiveData<>();
    public List<String> mEmails = Collections.emptyList();
    /**
     * Sender phone for SMS and WhatsApp; its widget id is passed as the "from" argument of sends
     * and uploads.
     */
    public MediatorLiveData<PhoneData> mSelectedFromPhone = new MediatorLiveData<>();
    /**
     * Rebuilt from the telephony state's SMS numbers each time the init source fires; empty until
     * then.
     */
    public List<PhoneData> mFromPhones = Collections.emptyList();
    /**
     * Recipient phone; its raw source string, not the formatted one, is passed as the destination.
     */
    public MediatorLiveData<PhoneData> mSelectedToPhone = new MediatorLiveData<>();
    public List<PhoneData> mToPhones = Collections.emptyList();
    /**
     * Built once in init from the channel list; setInputType(INPUT_TYPE_WHATSAPP) indexes into it.
     */
    public List<PhoneData> mFromWaPhones = Collections.emptyList();
    public LiveData<VoiceRecordingState> mVoiceRecordingState = JivoApplication.get().mVoiceRecordingCore.createStateFlow();
    /**
     * For agents it receives IOperatorInfo directly through simpleObserver; for clients it
     * receives the StubClient built by reformUser.
     */
    private MutableLiveData<IUserInfo> userData = new MutableLiveData<>();
    /**
     * Observers are kept in fields so clearObserving can pass the same instances to
     * removeObserver; a fresh method reference would not match the registered one.
     */
    private Observer<IOperatorInfo> simpleObserver = userData::postValue;
    private Observer<IFullClientInfo> simpleUserObserver = this::reformUser;
    /**
     * Holds the client's full info unchanged, as delivered by fullUserObserver, while userData
     * holds the reshaped copy.
     */
    private MutableLiveData<IFullClientInfo> fullClientData = new MutableLiveData<>();
    private Observer<IFullClientInfo> fullUserObserver = fullClientData::postValue;
    private MutableLiveData<AgentTypingState> state = new MutableLiveData<>();
    private MutableLiveData<String> inputMessage = new MutableLiveData<>();
    /**
     * Holds true while email input is requested and null otherwise; see requestEmailInput.
     */
    private MutableLiveData<Object> editRequest = new MutableLiveData<>();
    /**
     * Holds either the attached file or a FileSelectedData with a rejection reason and no file;
     * null means nothing is attached.
     */
    private MutableLiveData<IFileData> fileSelectedLiveData = new MutableLiveData<>();
    private LiveData<IMediaData> mediaDataLiveData;
    /**
     * Plain int copy of the current chat; _chatId mirrors it as LiveData for the conference
     * switchMap.
     */
    private int chatId = UNSET;
    /**
     * Registered for the current chat's upload event source only; onFileUploadChange drops events
     * whose chat id differs.
     */
    private Observer<MediaUploadProvider.ChatFileUpload> chatEvent = this::onFileUploadChange;
    /**
     * Created in init, so setChatId throws if it is called before init.
     */
    private MediatorLiveData<MediaUploadProvider.ChatFileUpload> mediaUploadLiveData;
    private int userId = UNSET;
    /**
     * Used only while the chat id is unknown: once the chat data arrives, its id is used to load
     * the saved draft text and file.
     */
    private Observer<IChatData> chatDataObserver = data -> {
        if (data != null) {
            observeInputMessage(data.getId());
        }
    };
    private LiveData<IChatData> chatData;
    private MutableLiveData<Long> _agentId = new MutableLiveData<>(0L);
    /**
     * Any id of zero or less maps to an absent source, so no repository query runs until setUserId
     * supplies an agent id.
     */
    private LiveData<DbAgent> agent = Transformations.switchMap(_agentId, agentId -> {
        if (agentId <= 0) return AbsentLiveData.create(null);
        return JivoApplication.get().mAgentRepository.getAgent(agentId);
    });
    private LiveData<Resource<Boolean>> jazzConferenceState;
    /**
     * Starts at 0 so the conference state stays absent until setChatId sets a real id.
     */
    private MutableLiveData<Long> _chatId = new MutableLiveData<>(0L);
    private MutableLiveData<Integer> mInputType = new MutableLiveData<>(0);
    /**
     * Input type restored by cancelReply(true); replyTo never stores INPUT_TYPE_REPLY here.
     */
    private int mInputTypeBeforeReply = INPUT_TYPE_MESSAGE;
    /**
     * A positive id selects the message being replied to; 0 or null means no reply.
     */
    private final MutableLiveData<Long> mReplyMsgId = new MutableLiveData<>(0L);
    public MediatorLiveData<ChatMessage> mReplyMessage = new MediatorLiveData<>();
    private LiveData<Boolean> mReactionsAvailable;
    private IChatProvider chatProvider;
    private IMediaProvider mediaProvider;
    private IFeaturesProvider featureProvider;
    private IChannelProvider channelProvider;
    private IMediaUploadProvider mediaUploadProvider;
    private ITelephonyProvider mTelephonyProvider;
    private LiveData<ISessionProvider.AuthorizationState> authStateLive;
    private FakeInjector injector;
    /**
     * Set only by setArchived; isArchived also reports true when the chat data itself is archived.
     */
    private boolean archived;
    /**
     * Changed only by setIsGroup; it is passed to the interactor's page and history requests.
     */
    private boolean isGroup = false;
    private boolean isAgent;
    private IChatInteractor chatInteractor;
    private Integer offsetMsgId;
    private MediatorLiveData<HiddenMessagesState> mHiddenMessages;

    {
        // Requeried whenever _chatId changes; null or 0 gives an absent source, so the repository
        // is never asked for chat 0.
        jazzConferenceState = Transformations.switchMap(_chatId, id -> {
            if (id != null && id != 0L) {
                return JivoApplication.get().mNewChatsRepository.getJazzConferenceState(id);
            }
            return AbsentLiveData.create(null);
        });
        // Only a positive id triggers a lookup, so clearing the id leaves the previous reply
        // message in place; findChatMessage returns null when the message is not among the loaded
        // ones.
        mReplyMessage.addSource(mReplyMsgId, msgId -> {
            if (msgId != null && msgId > 0) {
                mReplyMessage.postValue(findChatMessage(msgId));
            }
        });
        mReactionsAvailable = JivoApplication.get().mReactionsRepository.getReactionsAvailable();

        // Keeps the current selection while it is still in the list; otherwise it takes the first
        // email, or "" when there are none. Example: selection b@x with new list [a@x, b@x] stays
        // b@x; with [c@x] it becomes c@x.
        mSelectedEmail.addSource(userData, iUserInfo -> {
            mEmails = iUserInfo.getEmails();

            String oldEmail = mSelectedEmail.getValue();
            if (!TextUtils.isEmpty(oldEmail) && iUserInfo.getEmails().contains(oldEmail)) {
                // keep the current selection
            } else if (iUserInfo.getEmails().size() == 0){
                mSelectedEmail.setValue("");
            } else {
                mSelectedEmail.setValue(iUserInfo.getEmails().get(0));
            }
        });
        // Rebuilds the recipient list on every update, with an empty widget id per number, but
        // picks a selection only when none exists yet and the list is not empty; an existing
        // selection is not replaced.
        mSelectedToPhone.addSource(userData, iUserInfo -> {
            List<String> phones = iUserInfo.getPhones();
            List<PhoneData> phoneDataList = new ArrayList<>(phones.size());
            for (String phoneSource : phones) {
                PhoneData phoneData = new PhoneData(
                        JivoStringUtils.newFormatPhoneNumber(phoneSource, ""),
                        phoneSource,
                        ""
                );
                phoneDataList.add(phoneData);
            }
            mToPhones = phoneDataList;

            PhoneData oldPhone = mSelectedToPhone.getValue();
            if (oldPhone == null && mToPhones.size() != 0) {
                mSelectedToPhone.setValue(mToPhones.get(0));
                // Pushes the new recipient to the voice recorder settings; this has an effect only
                // while WhatsApp mode is active.
                updateWhatsAppSettings();
            }
        });

        // set default value visible before init() is called
        mHiddenMessages = new MediatorLiveData<>();
        // The arguments are (hidden, inbox), as the copy calls in init show.
        mHiddenMessages.setValue(new HiddenMessagesState(true, true));
    }

    public LiveData<HiddenMessagesState> getHiddenMessages() {
        return mHiddenMessages;
    }

    public int getChatId() {
        return chatId;
    }

    /**
     * An unchanged id returns at once. Otherwise the previous chat's upload source is removed
     * before the new one is added, so only one chat feeds the mediator.
     */
    public void setChatId(Integer chatId) {
        if (chatId == this.chatId) return;
        if (this.chatId != ChatViewModel.UNSET) {
            mediaUploadLiveData.removeSource(mediaUploadProvider.getChatUploadEvent(this.chatId));
        }
        this.chatId = chatId;
        _chatId.setValue((long) chatId);
        mediaUploadLiveData.addSource(mediaUploadProvider.getChatUploadEvent(this.chatId), chatEvent);
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Null or an unchanged id is ignored. Observers of the previous user are removed first, and
     * clearObserving picks which LiveData to detach by the current isAgent, so isAgent must not
     * change between calls.
     */
    public void setUserId(Integer userId) {
        if (userId == null || this.userId == userId) return;
        clearObserving(this.userId);
        if (isAgent) {
            // observeForever keeps these observers until clearObserving runs, here or in
            // onCleared.
            injector.getComponent(IUserProvider.class).getAgentLive(userId).observeForever(simpleObserver);
            _agentId.setValue((long) userId);
        } else {
            // Both observers watch the same client LiveData: one stores the raw info and the other
            // reshapes it into userData through reformUser.
            injector.getComponent(IUserProvider.class).getClientFullLive(userId).observeForever(fullUserObserver);
            injector.getComponent(IUserProvider.class).getClientFullLive(userId).observeForever(simpleUserObserver);
        }

        // Stored last, so the clearObserving call above still sees the previous id.
        this.userId = userId;
    }

    /**
     * userId is passed only to getChatLive here; user info is observed only after setUserId. The
     * interactor and upload mediator must exist before setChatId runs below.
     */
    public void init(FakeInjector injector, int chatId, int userId, boolean isAgent, boolean isArchive, boolean isGroup) {
        chatInteractor = new ChatInteractor(injector);
        mediaUploadLiveData = new MediatorLiveData<>();
        this.injector = injector;
        this.isAgent = isAgent;
        chatProvider = injector.getComponent(IChatProvider.class);
        featureProvider = injector.getComponent(IFeaturesProvider.class);
        channelProvider = injector.getComponent(IChannelProvider.class);
        mediaProvider = injector.getComponent(IMediaProvider.class);
        mediaUploadProvider = injector.getComponent(IMediaUploadProvider.class);

        mTelephonyProvider = injector.getComponent(ITelephonyProvider.class);
        // A telephony provider is built on demand and stored in the application's provider map, so
        // later lookups get the same instance.
        if (mTelephonyProvider == null) {
            mTelephonyProvider = new TelephonyProvider(
                    injector.getComponent(INetworkProvider.class),
                    JivoApplication.get().getPoolManager(),
                    injector.getComponent(ISessionProvider.class),
                    injector.getComponent(IFeaturesProvider.class),
                    injector.getComponent(IRestNetwork.class),
                    injector.getComponent(IActivityMonitor.class),
                    injector.getComponent(NotificationController.class),
                    new IVoxDataSource.VoxDataSource(),
                    injector.getComponent(RoomPhoneDataSource.class),
                    injector.getComponent(IDeviceProvider.class)
            );

            JivoApplication.get().providers.put(ITelephonyProvider.class, mTelephonyProvider);
        }
        // chatData must be assigned before observeInputMessage, which observes it or removes an
        // observer from it.
        chatData = chatProvider.getChatLive(chatId, userId, isAgent, isArchive, isGroup);
        authStateLive = injector.getComponent(ISessionProvider.class).getAuthStateLive();
        mediaDataLiveData = mediaProvider.getMediaLiveData();
        setChatId(chatId);
        // With chat id UNSET, this waits on chatData through chatDataObserver instead of loading a
        // draft.
        observeInputMessage(chatId);

        LiveData<ITelephonyState> telephonyState = mTelephonyProvider.getTelephonyState();
        if (telephonyState != null) {
            // Removing the source first lets init run again: MediatorLiveData rejects adding a
            // source it already has with a different observer.
            mSelectedFromPhone.removeSource(telephonyState);
            mSelectedFromPhone.addSource(telephonyState, telephonyState1 -> {
                // Each SMS number is paired with its widget id; like every mediator source, this
                // callback runs only while mSelectedFromPhone has active observers.
                List<PhoneData> phoneDataList = new ArrayList<>(telephonyState1.getSmsNumbers().size());
                for (String phoneSource : telephonyState1.getSmsNumbers()) {
                    String widgetId = String.valueOf(telephonyState1.getWidgetId(phoneSource));
                    PhoneData phoneData = new PhoneData(
                            JivoStringUtils.newFormatPhoneNumber(phoneSource, ""),
                            phoneSource,
                            widgetId
                    );
                    phoneDataList.add(phoneData);
                }
                mFromPhones = phoneDataList;
            });
        }

        IChannelProvider channelProvider = injector.getComponent(IChannelProvider.class);
        List<WidgetInfo> channels = channelProvider.getChannels();
        mFromWaPhones = new ArrayList<>();
        // WhatsApp-type channels contribute their site URL in phone format; the bot channel with
        // the alias checked below contributes its site URL unformatted as both display text and
        // source.
        for (WidgetInfo channel : channels) {
            if (JointType.WHATSAPP.is(channel.getJointType())
                    || JointType.WHATSAPP_API.is(channel.getJointType())
                    || JointType.WHATSAPP_TW.is(channel.getJointType())
            ) {
                PhoneData data = new PhoneData(
                        JivoStringUtils.newFormatPhoneNumber(channel.getSiteUrl(), ""),
                        channel.getSiteUrl(),
                        String.valueOf(channel.getWidgetId())
                );
                mFromWaPhones.add(data);
            } else if (JointType.BOT.is(channel.getJointType()) && "sendpulse".equals(channel.getAlias())) {
                PhoneData data = new PhoneData(
                        channel.getSiteUrl(),
                        channel.getSiteUrl(),
                        String.valueOf(channel.getWidgetId())
                );
                mFromWaPhones.add(data);
            }
        }

        // Agent, archived and group chats never hide messages; the settings sources are not
        // attached for them.
        if (isAgent || isArchive || isGroup) {
            mHiddenMessages.postValue(new HiddenMessagesState(false, false));
        } else {
            // Same remove-then-add pattern as the telephony source, so repeated init calls don't
            // add a duplicate source.
            mHiddenMessages.removeSource(
                    JivoApplication.get().mSettingsRepository.getEnableInboxMessagesHidden()
            );
            mHiddenMessages.addSource(
                    JivoApplication.get().mSettingsRepository.getEnableInboxMessagesHidden(),
                    inboxMessagesHidden -> {
                        HiddenMessagesState current = mHiddenMessages.getValue();
                        if (current != null) {
                            mHiddenMessages.setValue(
                                    current.copy(inboxMessagesHidden, current.isInbox())
                            );
                        }
                    }
            );

            mHiddenMessages.removeSource(chatData);
            // Chat updates recompute only the inbox flag, from the current agent id and the chat's
            // attendees.
            mHiddenMessages.addSource(chatData, chat -> {
                HiddenMessagesState current = mHiddenMessages.getValue();
                if (current != null && chat != null) {
                    boolean inbox = HiddenMessagesUtilsKt.isInbox(
                            JivoApplication.getAgentId(), chat.getAttendees()
                    );
                    mHiddenMessages.setValue(
                            current.copy(current.getHidden(), inbox)
                    );
                }
            });
        }
    }

    public LiveData<Integer> getInputTypeLive() {
        return mInputType;
    }

    public int getInputType() {
        Integer val = mInputType.getValue();
        return val == null ? INPUT_TYPE_MESSAGE : val;
    }

    /**
     * Each type sends the voice recorder its settings: Widget settings for plain messages,
     * WhatsApp settings through updateWhatsAppSettings, and the unavailable type for SMS, comment,
     * email and reply.
     */
    public void setInputType(int inputType) {
        switch (inputType) {
            case INPUT_TYPE_SMS:
                // get(0) needs at least one SMS sender number, which mFromPhones has only after
                // the telephony source has delivered one.
                mSelectedFromPhone.setValue(mFromPhones.get(0));
                JivoApplication.get().mVoiceRecordingCore.accept(
                        VoiceRecordingMessage.Input.Settings.UnavailableType.INSTANCE
                );
                break;
            case INPUT_TYPE_WHATSAPP:
                // Picks the sender whose source equals the site URL of the client's channel, else
                // index 0. Example: a match at the third entry selects index 2. mFromWaPhones must
                // not be empty.
                IFullClientInfo clientInfo = fullClientData.getValue();
                int selectedFromPhoneIndex = 0;
                if (clientInfo != null) {
                    IChannelProvider component = injector.getComponent(IChannelProvider.class);
                    WidgetInfo channelInfo = component.getChannelInfo(clientInfo.getWidgetId());
                    for (int i = 0; i < mFromWaPhones.size(); i++) {
                        PhoneData phoneData = mFromWaPhones.get(i);
                        if (channelInfo != null && channelInfo.getSiteUrl().equals(phoneData.getSource())) {
                            selectedFromPhoneIndex = i;
                            break;
                        }
                    }

                }
                mSelectedFromPhone.setValue(mFromWaPhones.get(selectedFromPhoneIndex));
                // Set before updateWhatsAppSettings, which acts only while mInputType already
                // holds INPUT_TYPE_WHATSAPP.
                mInputType.setValue(inputType);
                updateWhatsAppSettings();
                break;
            case INPUT_TYPE_MESSAGE:
                JivoApplication.get().mVoiceRecordingCore.accept(
                        new VoiceRecordingMessage.Input.Settings.Widget(
                                inputType
                        )
                );
                break;
            default:
                JivoApplication.get().mVoiceRecordingCore.accept(
                        VoiceRecordingMessage.Input.Settings.UnavailableType.INSTANCE
                );
        }

        mInputType.setValue(inputType);
    }

    /**
     * Sends the sender widget id and recipient raw phone, using "" for whichever is unselected; it
     * is called after every selection change so the recorder keeps up.
     */
    private void updateWhatsAppSettings() {
        Integer inputType = mInputType.getValue();
        if (inputType != null && inputType == INPUT_TYPE_WHATSAPP) {
            String widgetId = getSelectedFromPhoneWidgetId();
            String destination = getSelectedToPhoneWidgetId();
            JivoApplication.get().mVoiceRecordingCore.accept(
                    new VoiceRecordingMessage.Input.Settings.WhatsApp(
                            inputType, widgetId, destination
                    )
            );
        }
    }

    private String getSelectedFromPhoneWidgetId() {
        PhoneData selectedPhoneData = mSelectedFromPhone.getValue();
        if (selectedPhoneData == null) {
            return "";
        }
        return selectedPhoneData.getWidgetId();
    }

    private String getSelectedToPhoneWidgetId() {
        PhoneData selectedSource = mSelectedToPhone.getValue();
        if (selectedSource == null) {
            return "";
        }
        return selectedSource.getSource();
    }

    /**
     * Draft text is read on the IO executor and posted back, while the saved file is read on the
     * calling thread; postValue delivers both on the main thread.
     */
    private void observeInputMessage(int chatId) {
        if (chatId == UNSET) {
            chatData.observeForever(chatDataObserver);
            return;
        } else {
            chatData.removeObserver(chatDataObserver);
        }
        JivoApplication.get().getSchedulers().getIo().execute(() -> inputMessage.postValue(chatInteractor.getInputMessage(chatId)));
        fileSelectedLiveData.postValue(chatInteractor.getInputFile(chatId));
    }

    public LiveData<IChatData> getChatData() {
        return chatData;
    }

    public IChannelProvider getIChannelProvider() {
        return channelProvider;
    }

    public LiveData<Boolean> getReactionsAvailable() {
        return mReactionsAvailable;
    }

    public boolean isComment() {
        Integer val = mInputType.getValue();
        return val != null && val == INPUT_TYPE_COMMENT;
    }

    /**
     * Same result as getInputType; null becomes INPUT_TYPE_MESSAGE.
     */
    public int getInputTypeValue() {
        Integer val = mInputType.getValue();
        return val == null ? INPUT_TYPE_MESSAGE : val;
    }

    /**
     * Empty text skips the text branch but the attached file below is still sent, so a file can be
     * sent without text.
     */
    public void sendText(String message) {
        if (!JivoStringUtils.isEmpty(message)) {
            int inputType = getInputTypeValue();
            String metricsTag = "chat";
            switch (inputType) {
                case INPUT_TYPE_SMS: {
                    PhoneData from = mSelectedFromPhone.getValue();
                    PhoneData to = mSelectedToPhone.getValue();
                    // If either phone is missing nothing is sent, yet the switch breaks out and
                    // the analytics event below is still announced with the "chat" tag.
                    if (from != null && to != null) {
                        chatInteractor.sendSMS(chatId, userId, message, from.getWidgetId(), to.getSource());
                        // a sent SMS ends here, the selected file is left untouched
                        Herald.announce(Announcement.INPUT_MESSAGE_SEND.tag("sms"));
                        return;
                    }
                    break;
                }
                case INPUT_TYPE_WHATSAPP: {
                    PhoneData from = mSelectedFromPhone.getValue();
                    PhoneData to = mSelectedToPhone.getValue();
                    if (from != null && to != null) {
                        chatInteractor.sendWhatsApp(chatId, userId, message, from.getWidgetId(), to.getSource());
                        // The tag becomes "whatsapp" only when a message was actually sent.
                        metricsTag = "whatsapp";
                    }
                    break;
                }
                case INPUT_TYPE_EMAIL: {
                    // The tag is "email" even when the profile is not loaded and no email is sent.
                    metricsTag = "email";
                    final ApiAgent profile = JivoApplication.get().mProfileRepository.getProfile().getValue();
                    if (profile != null) {
                        chatInteractor.sendEmail(chatId, userId, message, profile.getEmail(), mSelectedEmail.getValue());
                    }
                    break;
                }
                default: {
                    // Plain messages, comments and replies all take this path; any pending reply
                    // id is passed along and then cleared, so the next message is not a reply.
                    metricsTag = inputType == INPUT_TYPE_COMMENT ? "comment" : "chat";
                    Long reply = mReplyMsgId.getValue();
                    chatInteractor.sendText(chatId, userId, isAgent, message, inputType == INPUT_TYPE_COMMENT, reply);
                    if (reply != null && reply > 0L) {
                        mReplyMsgId.setValue(null);
                    }
                    break;
                }
            }

            Herald.announce(Announcement.INPUT_MESSAGE_SEND.tag(metricsTag));
        }

        IFileData selectedFile = fileSelectedLiveData.getValue();
        if (selectedFile != null && selectedFile.getMediaFile() != null) {
            JivoMediaFile mediaFile = selectedFile.getMediaFile();
            // media type 1 is an image
            if (mediaFile.getMediaType() == 1) {
                // The size is capped before the int cast. Example: a 3,000,000,000-byte file is
                // reported as 2147483646.
                Herald.announce(Announcement.IMAGE_SEND.copy()
                        .numValue1(
                                (int) (mediaFile.getSize() < Integer.MAX_VALUE ? mediaFile.getSize() : Integer.MAX_VALUE - 1)));
            } else {
                Herald.announce(Announcement.FILE_SEND.copy()
                        .numValue1(
                                (int) (mediaFile.getSize() < Integer.MAX_VALUE ? mediaFile.getSize() : Integer.MAX_VALUE - 1)));
            }

            final int inputType = getInputTypeValue();
            switch (inputType) {
                case INPUT_TYPE_EMAIL: {
                    final ApiAgent profile = JivoApplication.get().mProfileRepository.getProfile().getValue();
                    if (profile != null) {
                        // Email uploads carry the agent's profile email as sender and the selected
                        // email as recipient.
                        mediaUploadProvider.uploadFile(this.chatId, userId, isAgent, getInputTypeValue(), mediaFile, profile.getEmail(), mSelectedEmail.getValue());
                    }
                    break;
                }
                case INPUT_TYPE_WHATSAPP: {
                    PhoneData from = mSelectedFromPhone.getValue();
                    PhoneData to = mSelectedToPhone.getValue();
                    if (from != null && to != null) {
                        mediaUploadProvider.uploadFile(
                                this.chatId, userId, isAgent, inputType, mediaFile,
                                from.getWidgetId(), to.getSource()
                        );
                    }
                    break;
                }
                default:
                    // Message, comment, SMS and reply modes upload with empty sender and recipient
                    // strings.
                    mediaUploadProvider.uploadFile(this.chatId, userId, isAgent, inputType, mediaFile, "", "");
            }
            // The attachment is cleared after every upload attempt, including email or WhatsApp
            // cases where a missing profile or phone skipped the upload.
            fileSelectedLiveData.postValue(null);
        }
    }

    private void onFileUploadChange(MediaUploadProvider.ChatFileUpload chatFileUpload) {
        // Events for a chat other than the current one are dropped.
        if (chatFileUpload.getChatId() != chatId) return;
        mediaUploadLiveData.postValue(chatFileUpload);
    }

    public LiveData<MediaUploadProvider.ChatFileUpload> getFileUploadDataLiveData() {
        return mediaUploadLiveData;
    }

    /**
     * The analytics event depends only on the archived flag. A join request is sent when the chat
     * belongs to another agent who has not invited the current one; otherwise, including when chat
     * data is not loaded, accept is sent.
     */
    public LiveData<Resource<Boolean>> accept() {
        IChatData value = chatData.getValue();
        if (value != null && value.isArchived()) {
            Herald.announce(Announcement.ARCHIVE_JOIN);
        } else {
            Herald.announce(Announcement.ACCEPT);
        }
        if (value != null && value.othersChat(JivoApplication.getAgentId()) && !value.isInvited(JivoApplication.getAgentId())) {
            return chatInteractor.join(chatId, userId);
        } else {
            return chatInteractor.accept(chatId, userId);
        }
    }

    public LiveData<Resource<Boolean>> reject() {
        Herald.announce(Announcement.IGNORE);
        return chatInteractor.reject(chatId, userId);
    }

    public LiveData<IUserInfo> getUserData() {
        return userData;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public boolean isGroup() {
        return this.isGroup;
    }
    public void requestClientInfo() {
        // Skipped when no user is set and for agents, whose data does not come from client info.
        if (userId == 0 || isAgent()) return;
        chatInteractor.requestFullClientInfo(userId);
    }

    public LiveData<IFullClientInfo> getFullClientInfo() {
        return fullClientData;
    }

    public LiveData<Resource<Boolean>> blacklist(boolean ban) {
        IChatData chat = getChatData().getValue();
        if (chat != null) {
            // The analytics event differs for chats that DataProvider.clientAsk reports as true
            // and for all others; the ban flag itself is passed through to the interactor
            // unchanged.
            Herald.announce(DataProvider.clientAsk(chat) ? Announcement.SPAM_INBOX : Announcement.SPAM_MY);
        }
        return chatInteractor.blacklist(ban, chatId, userId);
    }

    public void attachTopic(long topicId) {
        chatInteractor.attachTopic(chatId, topicId);
    }

    public void detachTopic() {
        chatInteractor.detachTopic(chatId);
    }

    public void unblock() {
        chatInteractor.unblock(chatId, userId);
    }

    public void cancelChat() {
        Herald.announce(Announcement.LEAVE);
        chatInteractor.cancelChat(chatId, userId);
    }

    /**
     * The page and history requests use the isGroup field, which only setIsGroup sets.
     */
    public void requestInitialPage() {
        chatInteractor.requestInitialPage(chatId, isAgent, isGroup);
    }

    public void requestHistoryForMessage(long messageId, long anchorMessageId) {
    }

    public void requestReplyMessageHistory(long messageId) {
        chatInteractor.requestHistoryForReply(chatId, isAgent, isGroup, messageId);
    }

    public void requestOldestPage() {
        chatInteractor.requestOldestPage(chatId, isAgent, isGroup);
    }

    /**
     * Asks the interactor for the current chat's LiveData on each call; findChatMessage and
     * setLastMsgId read its current value.
     */
    public LiveData<Messages> getMessagesForChat() {
        return chatInteractor.getChatMessagesLiveData(chatId);
    }

    public LiveData<DbAgent> getAgent() {
        return agent;
    }

    public LiveData<Boolean> isWidgetCallAvailable() {
        return JivoApplication.get().getSettingsRepository().isWidgetCallsAvailable();
    }

    public LiveData<LicencesState> getLicencesState() {
        return mLicenses;
    }

    /**
     * Builds a StubClient from the full info. hasEmail is true if either the client email or the
     * agent-entered email is non-empty. On telephone channels, canReceiveMessages follows
     * hasEmail.
     */
    private void reformUser(IFullClientInfo fullClientInfo) {
        StubClient client = new StubClient();
        client.setName(fullClientInfo.getName());
        client.setImage(fullClientInfo.getImage());
        client.setVisitorId(fullClientInfo.getVisitorId());
        client.setId(fullClientInfo.getId());
        client.setHasEmail(!JivoStringUtils.isEmpty(fullClientInfo.getEmail()) || !JivoStringUtils.isEmpty(fullClientInfo.getEmailByAgent()));
        client.setState(fullClientInfo.getState());
        client.setHasReminder(fullClientInfo.getReminderData());
        client.setEmails(fullClientInfo.getEmails());
        client.setPhones(fullClientInfo.getPhones());

        ChannelInfoResolver channelInfoText = new ChannelInfoResolver();
        int widgetId = fullClientInfo.getWidgetId();
        WidgetInfo channelInfo = channelProvider.getChannelInfo(widgetId);
        String channelInfoString = channelInfoText.getInfo(channelInfo, injector);
        client.setInfo(channelInfoString);

        if (channelInfo != null) {
            JointType jType = JointType.forStringValue(channelInfo.getJointType());
            client.setIsSber(jType == JointType.SBERBANK);
            client.setIsSite(jType == JointType.NONE);
        }

        if (channelInfo != null
                && (JointType.TELEPHONE_2.is(channelInfo.getJointType())
                    || JointType.TELEPHONE.is(channelInfo.getJointType()))
        ) {
            client.setCanReceiveMessages(client.hasEmail());
        }

        // Emails and phones are merged with the previous userData, old entries first, so entries
        // from earlier updates are kept.
        IUserInfo oldUserInfo = userData.getValue();
        if (oldUserInfo != null) {
            final List<String> oldEmails = oldUserInfo.getEmails();
            final List<String> newEmails = client.getEmails();
            client.setEmails(combineArrays(oldEmails, newEmails));
            client.setPhones(combineArrays(oldUserInfo.getPhones(), client.getPhones()));
        }
        // postValue delivers on the main thread, and the initializer's email and recipient sources
        // then recompute their selections.
        userData.postValue(client);
    }

    /**
     * Returns true when client info or its channel is unknown; false only for a known channel
     * whose joint type is in chatUnavailableJointTypes.
     */
    public boolean sendToChatAvailable() {
        IFullClientInfo clientInfo = getFullClientInfo().getValue();
        if (clientInfo != null) {
            WidgetInfo channelInfo = getChannelInfo(clientInfo.getWidgetId());
            if (channelInfo != null) {
                return !chatUnavailableJointTypes.contains(channelInfo.getJointType());
            }
        }
        return true;
    }

    /**
     * Keeps every old entry, duplicates included, then appends only new entries not already
     * present. Example: [a, b] and [b, c] give [a, b, c].
     */
    private List<String> combineArrays(List<String> oldArray, List<String> newArray) {
        List<String> array = new ArrayList<>(oldArray);
        for (String s : newArray) {
            if (!array.contains(s)) {
                array.add(s);
            }
        }
        return array;
    }

    /**
     * A null LiveData from the provider is skipped; which LiveData is detached depends on the
     * current isAgent value.
     */
    private void clearObserving(int userId) {
        if (userId == UNSET) return;
        IUserProvider provider = injector.getComponent(IUserProvider.class);
        if (isAgent) {
            LiveData<IOperatorInfo> agentLive = provider.getAgentLive(userId);
            if (agentLive != null) agentLive.removeObserver(simpleObserver);
        } else {
            LiveData<IFullClientInfo> clientFullLive = provider.getClientFullLive(userId);
            if (clientFullLive != null)
                clientFullLive.removeObserver(fullUserObserver);
            clientFullLive = provider.getClientFullLive(userId);
            if (clientFullLive != null)
                clientFullLive.removeObserver(simpleUserObserver);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearObserving(userId);
        mediaProvider.release();
        JivoApplication.get().mediaPlayer.stop();
    }

    public IFeaturesProvider getFeatureProvider() {
        return featureProvider;
    }

    public WidgetInfo getChannelInfo(int widgetId) {
        return channelProvider.getChannelInfo(widgetId);
    }

    public boolean isArchived() {
        IChatData chatData = this.chatData.getValue();
        // True if either setArchived marked it or the loaded chat data is archived.
        return archived || chatData != null && chatData.isArchived();
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public LiveData<IMediaData> getMediaData() {
        return mediaDataLiveData;
    }

    /**
     * Repeated calls with an unchanged typing state post nothing, and nothing is posted while the
     * input type is comment.
     */
    public void setIsTyping(boolean isTyping) {
        if (state.getValue() != null && state.getValue().isTyping() == isTyping) return;
        if (isComment()) return;
        state.postValue(new AgentTypingState(isTyping));
    }

    public MutableLiveData<AgentTypingState> getAgentTypingState() {
        return state;
    }

    public LiveData<ISessionProvider.AuthorizationState> getAuthState() {
        return authStateLive;
    }

    public LiveData<Object> getEditRequest() {
        return editRequest;
    }

    public void requestEmailInput(boolean request) {
        if (request) {
            editRequest.postValue(true);
        } else {
            editRequest.postValue(null);
        }
    }

    public LiveData<IFileData> getFileSelectedLiveData() {
        return fileSelectedLiveData;
    }

    /**
     * Without feature data the file is rejected as UPLOAD_DISABLED. The limit defaults to 10 when
     * the feature is unset, and the comparison is strict, so a file of exactly limit times
     * MEGABYTE bytes is rejected as LARGE_FILE with the limit as payload.
     */
    public void onFileSelected(JivoMediaFile mediaFile) {
        IFeaturesProvider.Features features = featureProvider.getMiscLiveData().getValue();
        if (features != null) {
            Integer maxFileSizeValue = features.getValue(
                    FeatureName.MAX_FILE_SIZE_IN_MB.getFeatureName(),
                    new FeaturesProvider.IntegerValueConverter());
            if (maxFileSizeValue == null) maxFileSizeValue = 10;

            if (mediaFile.getSize() < (long) maxFileSizeValue * JivoFileUtils.MEGABYTE) {
                fileSelectedLiveData.postValue(new FileSelectedData(null, mediaFile));
            } else {
                FileSelectedData data = new FileSelectedData(FileSelectReason.LARGE_FILE, null);
                data.setPayload(maxFileSizeValue);
                fileSelectedLiveData.postValue(data);
            }
        } else {
            fileSelectedLiveData.postValue(new FileSelectedData(FileSelectReason.UPLOAD_DISABLED, null));
        }
    }

    public void onFileClear() {
        fileSelectedLiveData.postValue(null);
    }

    public LiveData<String> getInputMessage() {
        return inputMessage;
    }

    /**
     * The value is set synchronously, but it is persisted only once the chat id is known.
     */
    public void setInputMessage(String message) {
        inputMessage.setValue(message);
        if (chatId != UNSET) {
            chatInteractor.saveInputMessage(chatId, message);
        }
    }

    /**
     * Stores the current attachment, or null, for this chat; observeInputMessage reads it back
     * through getInputFile.
     */
    public void saveSelectedFile() {
        IFileData fileData = fileSelectedLiveData.getValue();
        chatInteractor.saveSelectedFile(chatId, fileData);
    }

    /**
     * Stores the id of the first message in the loaded list, or 0 when nothing is loaded.
     */
    public void setLastMsgId() {
        Messages msgs = getMessagesForChat().getValue();
        int msgId = 0;
        if (msgs != null) {
            List<ChatMessage> messages = msgs.getMessages();
            msgId = messages.size() > 0 ? messages.get(0).getId() : 0;
        }
        chatProvider.setLastMsgId(chatId, msgId);
    }

    public void completeReminder(int reminderId) {
        chatInteractor.completeReminder(chatId, reminderId);
    }

    public LiveData<Resource<Boolean>> getJazzConferenceState() {
        return jazzConferenceState;
    }

    public void createJazzConference() {
        chatInteractor.createJazzConference(chatId, userId);
    }

    public boolean dontAskAgainPermissionsForCall() {
        return JivoApplication.get().getStorage().getDontAskPermissionsForVideoCall();
    }

    public void setPermissionsAsked() {
        JivoApplication.get().getStorage().setDontAskPermissionsForVideoCall(true);
    }

    public boolean hasSMSSupport() {
        // Returns false until the telephony state has a value.
        ITelephonyState telephonyState = mTelephonyProvider.getTelephonyState().getValue();
        if (telephonyState != null) {
            return !telephonyState.getSmsNumbers().isEmpty();
        }
        return false;
    }

    /**
     * Matches on the formatted display string, searching SMS senders before WhatsApp senders; with
     * no match the selection stays as it was.
     */
    public void setSelectedFromPhone(String formattedPhone) {
        for (PhoneData mFromPhone : mFromPhones) {
            if (formattedPhone.equals(mFromPhone.getFormattedPhone())) {
                mSelectedFromPhone.setValue(mFromPhone);
                updateWhatsAppSettings();
                return;
            }
        }
        for (PhoneData mFromPhone : mFromWaPhones) {
            if (formattedPhone.equals(mFromPhone.getFormattedPhone())) {
                mSelectedFromPhone.setValue(mFromPhone);
                updateWhatsAppSettings();
                return;
            }
        }
    }

    /**
     * Matches recipients by formatted phone; with no match nothing changes.
     */
    public void setSelectedToPhone(String formattedPhone) {
        for (PhoneData mFromPhone : mToPhones) {
            if (formattedPhone.equals(mFromPhone.getFormattedPhone())) {
                mSelectedToPhone.setValue(mFromPhone);
                updateWhatsAppSettings();
                return;
            }
        }
    }

    public void replyTo(long messageId) {
        Integer inputType = mInputType.getValue();
        // The earlier type is remembered only when it is not already REPLY. Example: EMAIL, then
        // two replyTo calls, then cancelReply(true) restores EMAIL.
        if (inputType != null && inputType != INPUT_TYPE_REPLY) {
            mInputTypeBeforeReply = inputType;
        }
        // setInputType runs before the id is set, and REPLY falls to its default branch, which
        // makes voice recording unavailable.
        setInputType(INPUT_TYPE_REPLY);
        mReplyMsgId.setValue(messageId);
    }

    public void cancelReply(boolean restoreInputType) {
        // With false, the input stays in reply mode and only the reply id is cleared.
        if (restoreInputType) {
            setInputType(mInputTypeBeforeReply);
        }
        mReplyMsgId.setValue(null);
    }

    /**
     * Linear search of the loaded messages only; returns null when the list is not loaded or the
     * id is absent.
     */
    private ChatMessage findChatMessage(long msgId) {
        Messages value = getMessagesForChat().getValue();
        if (value != null) {
            for (ChatMessage message : value.getMessages()) {
                if (message.getId() == msgId) return message;
            }
        }
        return null;
    }

    public long getTopicId() {
        IChatData chat = chatData.getValue();
        // Returns 0 while chat data is not loaded.
        return chat != null ? chat.getTopicId() : 0L;
    }

    public boolean isChatResolved() {
        // Reads the repository's current value synchronously for this chat id.
        return JivoApplication.get().mChatsResolvedRepository.chatIsResolved(chatId).getValue();
    }

    public LiveData<Boolean> chatResolvedLiveData() {
        return JivoApplication.get().mChatsResolvedRepository.chatIsResolvedLiveData(chatId);
    }

    /**
     * Both use cases act on the current chatId, so the chat id must be set first.
     */
    public void makeChatResolved() {
        JivoApplication.get().mResolveChatUseCase.execute(chatId, userId);
    }

    public void makeChatUnresolved() {
        JivoApplication.get().mUnresolveChatUseCase.execute(chatId);
    }
}
