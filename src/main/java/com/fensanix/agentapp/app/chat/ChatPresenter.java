/*
 * Turns taps, long presses and seek-bar moves on chat message items into calls on a chat
 * interactor or a view, and relays EventBus events for the open chat to that view. Click handlers
 * branch first on whether the message carries media, then on the message type string, so each type
 * gets its own action. Subscribers compare each event's chat id with the stored chatId, and most
 * skip events for other chats. The view, chat id and user id are set from outside through setters,
 * and setView must run before any click or event arrives, since chatView is used without a null
 * check.
 */
package com.fensanix.agentapp.app.chat;

import android.text.TextUtils;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.core.MessageSendFailedEvent;
import com.fensanix.agentapp.app.core.MessageShowReplyEvent;
import com.fensanix.agentapp.app.core.MessageUpdatedEvent;
import com.fensanix.agentapp.app.core.MessagesErrorLoadingEvent;
import com.fensanix.agentapp.app.core.MessagesStartLoadingEvent;
import com.fensanix.agentapp.app.core.NewMessageEvent;
import com.fensanix.agentapp.app.features.fileupload.FileUploadStatus;
import com.fensanix.agentapp.app.features.fileupload.IUploadFileData;
import com.fensanix.agentapp.app.features.fileupload.UploadMessageBody;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.MediaMessageType;
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType;
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.agentapp.app.reminder.ReminderStatus;
import com.fensanix.agentapp.app.typing.ClientTypingEvent;
import com.fensanix.agentapp.app.ui.pages.BasePresenter;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.repository.media.Media;
import com.fensanix.mobile.network.resource.Resource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatPresenter implements IActionListener, BasePresenter {
    /**
     * Set only through setView; every view call in this class goes through it.
     */
    IChatView chatView;
    IChatInteractor chatInteractor;
    /**
     * Starts at 0 until setChatId runs, so events for other chats are skipped by comparing against
     * this value.
     */
    private int chatId;
    /**
     * Used only when a chat-resolved message is clicked, as the second argument to cancelChat.
     */
    private int userId;

    public ChatPresenter() {

        chatInteractor = new ChatInteractor(new FakeInjector());
    }


    @Override
    public void onItemClicked(ItemMessage item) {


        ChatMessage msg = item.getMessage();

        // Messages with a media object are handled by their media kind; all others are handled by
        // their message type below.
        if (msg.getMedia() != null) { //медиа сообщения
            //если это аудиозапись
            if (ChatMessage.MSG_MEDIA_AUDIO.equals(msg.getType())) {
                // The audio file field is resolved through the media repository; if that yields an
                // empty URL, nothing is played.
                String file = getMediaUrl(msg.getMedia().file);
                if (!JivoStringUtils.isEmpty(file)) {
                    chatInteractor.playingMedia(msg.getChatId(), file);
                }
            } else if (ChatMessage.MSG_MEDIA_LOCATION.equals(msg.getType())) { //сообщения с локацией
                chatView.showLocation(msg.getMedia().latitude, msg.getMedia().longitude);
            } else if (ChatMessage.MSG_MEDIA_CONFERENCE.equals(msg.getType())) { //сообщения c номером ВКС
                chatView.showConference(msg.getMedia().url);
            } else {
                // Photos open from their file URL directly, while other media kinds are resolved
                // through the media repository first.
                boolean isPhoto = MediaMessageType.PHOTO.isType(msg.getMedia().getType());

                String url;
                if (isPhoto) {
                    url = msg.getMedia().getFileUrl();
                } else {
                    url = getMediaUrl(msg.getMedia().getFileUrl());
                }

                chatView.showMedia(isPhoto, url, msg.getMedia().file_name);
            }

        } else {
            // A tap on a transfer this side started cancels that transfer toward the message's
            // receiver.
            if (ChatMessage.MSG_TRANSFER_FROMUS.equals(msg.getType())) {
                chatInteractor.cancelTransfer(msg.getChatId(), msg.getReceiverId());
            } else if (ChatMessage.MSG_CALL.equals(msg.getType())) { //звонок

            } else if (ChatMessage.MSG_UPLOAD.equals(msg.getType())) { //загрузка файла
                IUploadFileData uploadData = msg.getBody(UploadMessageBody.class).getUploadFileData();

                // Only two upload states react to a tap: in progress cancels, a network error
                // restarts; any other status does nothing.
                if (uploadData.getStatus() == FileUploadStatus.IN_PROGRESS) {
                    //отменяем загрузку файла
                    chatInteractor.cancelUpload(uploadData.getChatId(), uploadData.getId());
                } else if (uploadData.getStatus() == FileUploadStatus.ERROR_NETWORK) {
                    //перезапускаем загрузку файла
                    chatInteractor.uploadFile(uploadData.getChatId(), uploadData.getId());
                }


            } else if (ChatMessage.MSG_REMINDER.equals(msg.getType())) { //напоминания
                //если нажале на кнопу выолнения напоминания
                IReminderBody reminderBody = msg.getBody(IReminderBody.class);
                ReminderStatus status = reminderBody.getReminderStatus();
                // Completed or deleted reminders ignore the tap, so completion is never sent twice
                // for them.
                if (status != ReminderStatus.COMPLETED && status != ReminderStatus.DELETED) {
                    //если статус напонимания еще не типа завершено или удалено
                    //генерируем событие изменения статуса не сервере
                    chatInteractor.completeReminder(msg.getChatId(), reminderBody.getId());

                    // A fired reminder also lives in the local tasks repository, so it is
                    // completed there as well as on the server.
                    if (status == ReminderStatus.FIRED) {
                        //если напоминание уже сработало (или как еще говорят излучено) и мы его завершили на сервере
                        //то его нужно пометить завершеным в локальном репозитории
                        JivoApplication.get().tasksRepository.completeFiredTask(reminderBody.getId());
                    }
                }
            } else if (ChatMessage.MSG_REQUEST_HISTORY.equals(msg.getType())) {
                //загружаем старые сообщения (историю)
                chatInteractor.requestOldestPage(chatId, msg.isAgent, msg.isGroup, msg.historyMessageId);

            } else if (ChatMessage.MSG_CHAT_RESOLVED.equals(msg.getType())) { //сообщение о закрытии чата
                // Uses the presenter's own chatId and userId, not values taken from the message.
                chatInteractor.cancelChat(chatId, userId);
            }
        }
    }

    /**
     * Reads the current value of the repository's observable once, without waiting, so a media
     * entry that has not loaded yet yields an empty string rather than null; callers test for
     * emptiness.
     */
    private String getMediaUrl(String pid) {
        String mediaUrl = "";
        Resource<Media> mediaResource = JivoApplication.get().mediaRepository.getMedia(pid).getValue();
        if (mediaResource != null) {
            Media media = mediaResource.getData();
            if (media != null) {
                mediaUrl = media.getUrl();
            }
        }

        return mediaUrl;
    }

    /**
     * Returns true when the long press was handled; it returns false only for incoming, outgoing,
     * order and comment messages that are still being sent locally.
     */
    @Override
    public boolean onItemLongClicked(ItemMessage message) {
        if (message.getMessage().getMedia() != null) {

            // Conference media gets no menu; its URL is copied to the clipboard instead, and only
            // when it is non-empty.
            if (!ChatMessage.MSG_MEDIA_CONFERENCE.equals(message.getMessage().getType())) {
                chatView.showMenu(message);
            } else {
                if (!TextUtils.isEmpty(message.getMessage().getMedia().url)) {
                    String url = message.getMessage().getMedia().url;
                    chatView.showMessageCopyToClipboard();
                    chatView.copyToClipboard(url);
                }
            }
            return true;
        } else {
            if (ChatMessage.MSG_INCOMING.equals(message.getMessage().getType()) ||
                    ChatMessage.MSG_OUTGOING.equals(message.getMessage().getType()) ||
                    ChatMessage.MSG_MESSAGE_ORDER.equals(message.getMessage().getType())) {
                // A message still in the local sending state gets no menu, so it cannot be acted
                // on before it is sent.
                if (isMessageMenuAvailable(message.getMessage().getStatus())) {
                    chatView.showMenu(message);
                    return true;
                } else {
                    return false;
                }
            } else if (ChatMessage.MSG_COMMENT.equals(message.getMessage().getType())) {
                MessageStatusType statusType = MessageStatusType.forStringValue(message.getMessage().getStatus());

                if (statusType != MessageStatusType.LOCAL_SENDING) {
                    chatView.showMenu(message);
                    return true;
                } else {
                    return false;
                }
            } else {
                // For other non-media types, the text is copied. For call messages text stays
                // null, so neither the copy notice nor the copy happens, yet true is still
                // returned.
                String text = null;

                if (!ChatMessage.MSG_CALL.equals(message.getMessage().getType())) {
                    text = message.getMessage().getText();
                    chatView.showMessageCopyToClipboard();
                }

                if (!JivoStringUtils.isEmpty(text)) {
                    chatView.copyToClipboard(text);
                }
            }

            return true;
        }
    }

    /**
     * Any status that maps to something other than LOCAL_SENDING allows the menu.
     */
    private boolean isMessageMenuAvailable(String strStatus) {


        MessageStatusType status = MessageStatusType.forStringValue(strStatus);


        switch (status) {
            case LOCAL_SENDING:
                return false;
            default:
                return true;
        }

    }

    @Override
    public void onSeekbarChanged(int i, ChatMessage msg) {


        // Audio messages resolve their file through the media repository, while other messages,
        // such as call recordings, take the record URL from the call-info body. The new position i
        // is then passed on with the URL.
        String url = ChatMessage.MSG_MEDIA_AUDIO.intValue() == msg.getType() ?
                getMediaUrl(msg.getMedia().file) : msg.getBody(ICallInfo.class).getRecordUrl();

        chatInteractor.changingMedia(msg.getChatId(), url, i);
    }

    @Override
    public void onPhoneClicked(ItemMessage itemMessage) {
        ICallInfo bodyCallinfo = itemMessage.getMessage().getBody(ICallInfo.class);

        // The dial and the call screen are reached only when a call-info body with a non-empty
        // phone number exists.
        if (bodyCallinfo != null) {
            if (!JivoStringUtils.isEmpty(bodyCallinfo.getPhone())) {

                chatInteractor.call(chatId, bodyCallinfo.getPhone());

                chatView.showCall(bodyCallinfo.getPhone());
            }

        }


    }

    @Override
    public void onAgentClick(long agentId) {
        chatView.showAgentInfo(agentId);


    }

    @Override
    public void onCallClicked(String phone) {
        chatView.showCall(phone);

    }


    /**
     * With chatId 5, an event for chat 7 returns at once and the view is not touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesStartLoadingEvent(MessagesStartLoadingEvent event) {
        if (chatId != event.getChatId()) return;
        chatView.startLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesErrorLoadingEvent(MessagesErrorLoadingEvent event) {
        // Loading is stopped before the retry is shown, so the spinner does not stay up behind the
        // error.
        if (chatId != event.getChatId()) return;
        chatView.stopLoading();
        chatView.showRetry(event.getError());
    }

    /**
     * Priority 10 makes EventBus deliver this before lower-priority subscribers on the main
     * thread. It only marks the event consumed when it belongs to the open chat and does not touch
     * the view.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onNewMessage(NewMessageEvent event) {

        if (event.getChatId() != chatId) return;

        event.setConsumed(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientTypingEvent(ClientTypingEvent event) {

        if (event.getChatId() != chatId) return;
        chatView.onClientTypingChange(event.getChatId());
    }

    /**
     * Unlike the loading and typing handlers, this one and the next two forward every event
     * without checking its chat id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdated(MessageUpdatedEvent event) {
        chatView.notifyMessageUpdated(event.getMsgId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSendFailed(MessageSendFailedEvent event) {
        chatView.onMessageChange(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessage(MessageShowReplyEvent event) {
        chatView.showMessage(event.getMessageId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // The consumed flag makes sure only one subscriber passes a given logout to its view.
        if (event.isConsumed()) return;

        chatView.onLogout(event);
        event.setConsumed(true);
    }


    public void setView(IChatView view) {
        chatView = view;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void onResume() {

        // A sticky start-loading event posted while the screen was away is picked up here, so the
        // spinner comes back for this chat on return.
        MessagesStartLoadingEvent localEvent = EBus.getSticky(MessagesStartLoadingEvent.class);

        if (localEvent != null && localEvent.getChatId() == chatId) {
            chatView.startLoading();
        }
    }

    /**
     * The interactor itself serves as the chat info provider, so callers share its state.
     */
    public IChatInfoProvider getChatInfoProvider() {
        return chatInteractor;
    }

    @Override
    public void onPause() {

    }

    public void onStop() {

        // Playback is paused when the screen stops, so audio does not keep playing in the
        // background.
        chatInteractor.pauseMedia();
    }

    @Override
    public void onPhotoClicked(String fileLink, String fileName) {
        //фотографии показываем без обращения к репозиторию
        chatView.showMedia(true, fileLink, fileName);
    }
}
