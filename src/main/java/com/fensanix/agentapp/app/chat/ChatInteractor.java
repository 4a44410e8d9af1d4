/*
 * Serves the chat screen's actions and queries by turning each into a call on a provider or an
 * application-wide repository. The providers are fetched once from a FakeInjector in the
 * constructor and kept in package-visible fields. Text, email, SMS and WhatsApp sends build a
 * MessageModel, stamp it as coming from the current agent and queue it on the message provider.
 * Accept, join, reject and one blacklist path go to the chats repository over HTTP and return
 * LiveData of a Resource. Chat state checks look the chat up in the chat provider and answer false
 * when it is absent.
 */
package com.fensanix.agentapp.app.chat;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.features.fileupload.IFileData;
import com.fensanix.agentapp.app.features.fileupload.IMediaUploadProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.MessageSource;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.blacklist;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.chat_close;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IMediaProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.provider.Messages;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.typing.ITypingProvider;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.network.resource.Resource;
import com.fensanix.mobile.support.message.handlers.AgentMentionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

public class ChatInteractor implements IChatInteractor, IChatInfoProvider {
  IMessageProvider messageProvider;
  ITypingProvider typingProvider;
  IChatProvider chatProvider;
  IUserRepository userProvider;
  INetworkProvider networkProvider;
  IMediaProvider mediaProvider;
  IFeaturesProvider featuresProvider;
  ITelephonyProvider component;
  IMediaUploadProvider mediaUploadProvider;

  /**
   * Each component is looked up by its interface class, and whatever the injector returns is
   * stored as is, with no null check.
   */
  public ChatInteractor(FakeInjector injector) {
    messageProvider = injector.getComponent(IMessageProvider.class);
    typingProvider = injector.getComponent(ITypingProvider.class);
    chatProvider = injector.getComponent(IChatProvider.class);
    userProvider = injector.getComponent(IUserRepository.class);
    networkProvider = injector.getComponent(INetworkProvider.class);
    mediaProvider = injector.getComponent(IMediaProvider.class);
    featuresProvider = injector.getComponent(IFeaturesProvider.class);
    component = injector.getComponent(ITelephonyProvider.class);
    mediaUploadProvider = injector.getComponent(IMediaUploadProvider.class);
  }

  @Override
  public void cancelTransfer(int chatId, int clientId) {
    messageProvider.cancelTransfer(chatId, clientId);
  }

  /**
   * A comment always goes out as not addressed to another agent and announces COMMENT_SENT, while
   * a plain message takes isAgent as its to-other-agent flag. For example, isComment=true with
   * isAgent=true still gives setToOtherAgent(false). userId is used only by the comment factory.
   * Both kinds then get the agent source, the current agent id and repliedMsgId, which may be null
   * for a message that replies to nothing.
   */
  @Override
  public void sendText(int chatId, int userId, boolean isAgent, String text, boolean isComment, Long repliedMsgId) {
    MessageModel message;
    if (isComment) {
      Herald.announce(Announcement.COMMENT_SENT);
      message = MessageModel.comment(text, chatId, userId);
      message.setToOtherAgent(false);
    } else {
      message = new MessageModel(text, chatId);
      message.setToOtherAgent(isAgent);
    }
    message.from = MessageSource.AGENT.getType();
    message.from_id = JivoApplication.getAgentId();
    message.repliedMsgId = repliedMsgId;
    messageProvider.addChatNewMessage(message, chatId);
  }

  /**
   * Uses the same agent stamping as sendText, with the email factory carrying the from and to
   * addresses and the message never marked as addressed to another agent.
   */
  @Override
  public void sendEmail(int chatId, int clientId, String text, String from, String to) {
    MessageModel message = MessageModel.email(text, chatId, clientId, from, to);
    message.setToOtherAgent(false);
    message.from = MessageSource.AGENT.getType();
    message.from_id = JivoApplication.getAgentId();
    messageProvider.addChatNewMessage(message, chatId);
  }

  /**
   * Differs from sendWhatsApp only in the factory chosen; widgetId and phone go to the factory
   * unchanged.
   */
  @Override
  public void sendSMS(int chatId, int clientId, String text, String widgetId, String phone) {
    MessageModel message = MessageModel.sms(text, chatId, clientId, widgetId, phone);
    message.setToOtherAgent(false);
    message.from = MessageSource.AGENT.getType();
    message.from_id = JivoApplication.getAgentId();
    messageProvider.addChatNewMessage(message, chatId);
  }

  @Override
  public void sendWhatsApp(int chatId, int clientId, String text, String widgetId, String phone) {
    MessageModel message = MessageModel.whatsapp(text, chatId, clientId, widgetId, phone);
    message.setToOtherAgent(false);
    message.from = MessageSource.AGENT.getType();
    message.from_id = JivoApplication.getAgentId();
    messageProvider.addChatNewMessage(message, chatId);
  }

  @Override
  public LiveData<Resource<Boolean>> accept(int channelId, int agentId) {
    return JivoApplication.get().getChatsRepository().acceptChatByHttp(channelId, agentId);
  }

  /**
   * Only agentId reaches the repository; channelId is not passed on.
   */
  @Override
  public LiveData<Resource<Boolean>> join(int channelId, int agentId) {
    return JivoApplication.get().getChatsRepository().joinChatByHttp(agentId);
  }

  @Override
  public LiveData<Resource<Boolean>> reject(int channelId, int agentId) {
    return JivoApplication.get().getChatsRepository().rejectChatByHttp(channelId, agentId);
  }

  /**
   * When enabled is true, the blacklist event is sent over the network provider and null is
   * returned, so callers must null-check before observing. When it is false, the LiveData of the
   * HTTP call is returned.
   */
  @Override
  public LiveData<Resource<Boolean>> blacklist(boolean enabled, int channelId, int clientId) {
    if (enabled) {
      networkProvider.send(new blacklist(channelId, clientId));
      return null;
    }
    return JivoApplication.get().getChatsRepository().blacklistChatByHttp(channelId, clientId);
  }

  /**
   * Only clientId is used to unblock.
   */
  @Override
  public void unblock(int channelId, int clientId) {
    userProvider.unblockClient(clientId);
  }


  /**
   * chat_close takes the client id first and the channel id second, the reverse of this method's
   * parameter order.
   */
  @Override
  public void cancelChat(int channelId, int clientId) {
    networkProvider.send(new chat_close(clientId, channelId));
  }

  /**
   * Marks the client's full info invalid in the user repository instead of fetching it here.
   */
  @Override
  public void requestFullClientInfo(int clientId) {
    userProvider.invalidateFullClientInfo(clientId);
  }

  @Override
  public void requestInitialPage(int id, boolean isAgent, boolean isGroup) {
    messageProvider.requestInitialPage(id, isAgent, isGroup);
  }

  @Override
  public void requestHistoryForReply(int id, boolean isAgent, boolean isGroup, long msg) {
    messageProvider.requestHistoryForReply(id, isAgent, isGroup, msg);
  }

  @Override
  public void requestOldestPage(int id, boolean isAgent, boolean isGroup) {
    messageProvider.requestOldestPage(id, isAgent, isGroup);
  }

  /**
   * Same as the three-argument form, but it also passes msg on to the message provider.
   */
  @Override
  public void requestOldestPage(int id, boolean isAgent, boolean isGroup, long msg) {
    messageProvider.requestOldestPage(id, isAgent, isGroup, msg);
  }

  @Override
  public LiveData<Messages> getChatMessagesLiveData(int chatId) {
    return messageProvider.getMessagesLive(chatId);
  }

  @Override
  public void playingMedia(int chatId, String recordUrl) {
    mediaProvider.togglePlayMedia(chatId, recordUrl);
  }

  @Override
  public void changingMedia(int chatId, String recordUrl, int progress) {
    mediaProvider.seekPlayMedia(chatId, recordUrl, progress);
  }

  @Override
  public void pauseMedia() {
    mediaProvider.pausePlayMedia();
  }

  /**
   * Reports whether the PAGE_INFO feature is enabled.
   */
  @Override
  public boolean isPremiumEnabled() {
    return featuresProvider.isEnabled(FeatureName.PAGE_INFO);
  }

  @Override
  public void cancelUpload(int chatId, String streamId) {
    mediaUploadProvider.cancelUpload(chatId, streamId);
  }

  /**
   * Retries the existing upload named by streamId instead of starting a new one.
   */
  @Override
  public void uploadFile(int chatId, String streamId) {
    mediaUploadProvider.retryUpload(chatId, streamId);
  }

  @Override
  public void saveInputMessage(int chatId, String message) {
    messageProvider.setInputMessage(chatId, message);
  }

  @Override
  public String getInputMessage(int chatId) {
    return messageProvider.getInputMessage(chatId);
  }

  @Override
  public IFileData getInputFile(int chatId) {
    return mediaUploadProvider.getDraftFile(chatId);
  }

  @Override
  public void saveSelectedFile(int chatId, final IFileData fileData) {
    mediaUploadProvider.saveDraftFile(chatId, fileData);
  }

  @Override
  public void call(Integer id, String client) {
    chatProvider.getChat(id);
  }

  /**
   * Does nothing when the chat is unknown; otherwise it passes the chat's client along with the
   * reminder id.
   */
  @Override
  public void completeReminder(int chatId, int reminderId) {
    IChatData chatData = chatProvider.getChat(chatId);
    if (chatData != null) {
      messageProvider.completeReminder(chatId, chatData.getClient(), reminderId);
    }
  }

  @Override
  public IMediaData getMediaData(int chatId, String id) {
    return mediaProvider.getMediaData(chatId, id);
  }

  /**
   * True when the chat's upload list has at least one entry; clientId is not consulted.
   */
  @Override
  public boolean isHasUploadFile(Integer chatId, int clientId) {
    return mediaUploadProvider.getChatUploadFileList(chatId).size() > 0;
  }

  /**
   * False for an unknown chat; otherwise DataProvider decides whether the transfer is incoming.
   */
  @Override
  public boolean isTransferingToUser(int chatId) {
    IChatData chat = chatProvider.getChat(chatId);
    return chat != null && DataProvider.isIncomingTransfer(chat);
  }

  /**
   * Counts as an outgoing transfer whenever the chat has any transfer target set.
   */
  @Override
  public boolean isTransferingFromUs(int chatId) {
    IChatData chat = chatProvider.getChat(chatId);
    return chat != null && chat.getTransferTo() != null;
  }

  /**
   * Typing state is keyed by client only, so chatId has no effect.
   */
  @Override
  public boolean isClientTyping(int chatId, int clientId) {
    return typingProvider.isClientTyping(clientId);
  }

  @Override
  public ChatMessage getTransferingToUsMessage(int chatId) {
    return messageProvider.getTransferToUsMessage(chatId);
  }

  @Override
  public ChatMessage getTransferingFromUsMessage(int chatId) {
    return messageProvider.getTransferFromUsMessage(chatId);
  }

  @Override
  public ChatMessage getClientTypingMessage(int chatId, int clientId) {
    return messageProvider.getClientTypingMessage(typingProvider, chatId, clientId);
  }

  @Override
  public ChatMessage getTakenMessage(Integer chatId) {
    return messageProvider.getTakenMessage(chatId);
  }

  /**
   * Returns a shared immutable empty list, so callers must not add to it.
   */
  @Override
  public Collection<? extends ChatMessage> getUnsentMessages(Integer chatId, int clientId) {
    return Collections.emptyList();
  }

  @Override
  public List<? extends ChatMessage> getUploadingMessages(Integer chatId, int clientId) {
    // The message provider turns the chat's current upload entries into chat messages.
    return messageProvider.getUploadFileList(chatId, mediaUploadProvider.getChatUploadFileList(chatId));
  }

  /**
   * Collects the ids of agents mentioned in the text who are not attendees of the chat. For
   * example, mentions of 5 and 9 with attendees [5] give [9]. message.text must be non-null for
   * the regex matcher. A mention whose digits exceed the range of a long names no agent and is
   * skipped.
   */
  @Override
  public List<Long> getAbsentAgents(ChatMessage message, Integer chatId, int clientId) {
    List<Long> absentAgents = new ArrayList<>();
    // contains is called on the result below, so the repository must return a non-null list.
    List<Long> chatAttendees =
        JivoApplication.get().mNewChatsRepository.getChatAttendeeIdsSync(chatId);
    Matcher matcher = AgentMentionHandler.Companion.getMENTION()
        .matcher(message.text);

    // Each search resumes at the end of the previous match, so matches never overlap.
    int start = 0;
    while (matcher.find(start)) {
      long id;
      try {
        id = Long.parseLong(matcher.group(2));
      } catch (NumberFormatException e) {
        // Moving start past the bad match is what keeps find(start) from returning the same match
        // again and looping forever.
        start = matcher.end();
        continue;
      }
      // The check is against the attendees only, so an absent agent mentioned twice is added
      // twice.
      if (!chatAttendees.contains(id)) {
        absentAgents.add(Long.valueOf(id));
      }
      start = matcher.end();
    }
    return absentAgents;
  }

  /**
   * An unknown chat counts as not a group.
   */
  @Override
  public boolean isGroup(Integer chatId) {
    IChatData chat = chatProvider.getChat(chatId);
    return chat != null && chat.isGroup();
  }

  /**
   * An unknown chat counts as not the main chat.
   */
  @Override
  public boolean isMainChat(Integer chatId) {
    IChatData chat = chatProvider.getChat(chatId);
    return chat != null && chat.isMain();
  }

  @Override
  public boolean isHasUnsent(Integer chatId, int clientId) {
    return false;
  }

  /**
   * Reaches the new chats repository through the application singleton instead of the providers
   * held in the fields.
   */
  @Override
  public void createJazzConference(int channelId, int clientId) {
    JivoApplication.get().mNewChatsRepository.createJazzConference(channelId, clientId);
  }

  /**
   * Topic changes go to the topics repository on the application singleton, keyed by channel.
   */
  @Override
  public void attachTopic(int channelId, long topicId) {
    JivoApplication.get().mTopicsRepository.attachTopic(channelId, topicId);
  }

  @Override
  public void detachTopic(int channelId) {
    JivoApplication.get().mTopicsRepository.detachTopic(channelId);
  }
}
