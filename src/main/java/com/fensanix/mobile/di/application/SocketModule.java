/*
 * Wires the socket message pipeline into the dependency graph. Each delegate class is bound into a
 * map under a string key such as "chat_message", and that map plus a fallback delegate forms the
 * singleton SocketMessageDelegatesManager. The manager and the Boolean and Message deserializers
 * feed a SocketMessageDeserializer, which is registered in a singleton Gson. The Gson and the same
 * manager then make up the SocketMessageHandler. Dagger builds these in dependency order:
 * delegates first, then manager, deserializer, Gson and handler.
 */
package com.fensanix.mobile.di.application;

import async.Schedulers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fensanix.mobile.model.pojo.message.Message;
import com.fensanix.mobile.model.pojo.socket.SocketMessage;
import com.fensanix.mobile.network.retrofit.deserializer.BooleanTypeDeserializer;
import com.fensanix.mobile.network.retrofit.deserializer.MessageTypeDeserializer;
import com.fensanix.mobile.network.socket.SocketMessageDelegate;
import com.fensanix.mobile.network.socket.SocketMessageDelegatesManager;
import com.fensanix.mobile.network.socket.SocketMessageDeserializer;
import com.fensanix.mobile.network.socket.SocketMessageHandler;
import com.fensanix.mobile.network.socket.delegates.AcceptOkDelegate;
import com.fensanix.mobile.network.socket.delegates.AgentDeletedDelegate;
import com.fensanix.mobile.network.socket.delegates.AgentTypingDelegate;
import com.fensanix.mobile.network.socket.delegates.AgentUpdatedDelegate;
import com.fensanix.mobile.network.socket.delegates.AgentsUpdatedDelegate;
import com.fensanix.mobile.network.socket.delegates.ApiRequestDelegate;
import com.fensanix.mobile.network.socket.delegates.ChatMessageDelegate;
import com.fensanix.mobile.network.socket.delegates.ChatMessageUpdateDelegate;
import com.fensanix.mobile.network.socket.delegates.ChatRemovedDelegate;
import com.fensanix.mobile.network.socket.delegates.ChatUpdatedDelegate;
import com.fensanix.mobile.network.socket.delegates.ClientConnectionLostDelegate;
import com.fensanix.mobile.network.socket.delegates.ClientMessageAckDelegate;
import com.fensanix.mobile.network.socket.delegates.ClientMessageDelegate;
import com.fensanix.mobile.network.socket.delegates.ClientServiceDelegate;
import com.fensanix.mobile.network.socket.delegates.ClientTypingDelegate;
import com.fensanix.mobile.network.socket.delegates.FallbackSocketMessageDelegate;
import com.fensanix.mobile.network.socket.delegates.LoginAnotherDevDelegate;
import com.fensanix.mobile.network.socket.delegates.LoginOkDelegate;
import com.fensanix.mobile.network.socket.delegates.MaintenanceDelegate;
import com.fensanix.mobile.network.socket.delegates.MessageReactionDelegate;
import com.fensanix.mobile.network.socket.delegates.MessageStateDelegate;
import com.fensanix.mobile.network.socket.delegates.PresenceDelegate;
import com.fensanix.mobile.network.socket.delegates.ReminderUpdateDelegate;
import com.fensanix.mobile.network.socket.delegates.ResumeOkDelegate;
import com.fensanix.mobile.network.socket.delegates.SystemNotificationDelegate;
import com.fensanix.mobile.network.socket.delegates.UpdateClientInfoDelegate;
import com.fensanix.mobile.network.socket.delegates.UpdateRmoContextDelegate;
import com.fensanix.mobile.network.socket.delegates.WorkTimeDelegate;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.util.Map;

import javax.inject.Singleton;

@dagger.Module
public abstract class SocketModule {

    /**
     * Singleton scope gives the delegates manager, and any other consumer in the component, one
     * shared fallback delegate built with the injected Schedulers.
     */
    @Provides
    @Singleton
    public static FallbackSocketMessageDelegate provideFallbackDelegate(Schedulers schedulers) {
        return new FallbackSocketMessageDelegate(schedulers);
    }

    @Provides
    @Singleton
    public static SocketMessageDelegatesManager provideDelegatesManager(Map<String, SocketMessageDelegate> delegates, FallbackSocketMessageDelegate fallbackDelegate) {
        return new SocketMessageDelegatesManager(delegates, fallbackDelegate);
    }

    /**
     * This provider is unscoped, so every injection point gets its own new deserializer instance.
     */
    @Provides
    public static MessageTypeDeserializer provideMessageTypeDeserializer() {
        return new MessageTypeDeserializer();
    }

    /**
     * This provider is unscoped as well, so the Gson provider and the socket deserializer each
     * receive separate instances.
     */
    @Provides
    public static BooleanTypeDeserializer provideBooleanTypeDeserializer() {
        return new BooleanTypeDeserializer();
    }

    /**
     * The provider is not scoped, so each request builds a new deserializer around the singleton
     * manager and freshly made type deserializers.
     */
    @Provides
    public static SocketMessageDeserializer provideSocketMessageDeserializer(SocketMessageDelegatesManager socketMessageDelegatesManager,
                                                                      MessageTypeDeserializer messageTypeDeserializer,
                                                                      BooleanTypeDeserializer booleanTypeDeserializer) {
        return new SocketMessageDeserializer(socketMessageDelegatesManager, messageTypeDeserializer, booleanTypeDeserializer);
    }

    /**
     * The Boolean deserializer is registered for both the boxed and the primitive type. Gson
     * matches adapters by exact type, so boolean fields would otherwise bypass it. SocketMessage
     * and Message get their own adapters, which replace Gson's reflective parsing for those
     * classes.
     */
    @Provides
    @Singleton
    public static Gson provideGson(SocketMessageDeserializer socketMessageDeserializer,
                            BooleanTypeDeserializer booleanTypeDeserializer,
                            MessageTypeDeserializer messageTypeDeserializer) {
        return new GsonBuilder()
                .registerTypeAdapter(Boolean.class, booleanTypeDeserializer)
                .registerTypeAdapter(boolean.class, booleanTypeDeserializer)
                .registerTypeAdapter(SocketMessage.class, socketMessageDeserializer)
                .registerTypeAdapter(Message.class, messageTypeDeserializer)
                .create();
    }

    /**
     * The handler receives the same singleton Gson and delegates manager as the deserializer, so
     * parsing and dispatch work from one delegate map.
     */
    @Provides
    @Singleton
    public static SocketMessageHandler provideSocketMessageHandler(Gson gson, SocketMessageDelegatesManager delegatesManager) {
        return new SocketMessageHandler(gson, delegatesManager);
    }

    @Binds
    @IntoMap
    @StringKey("accept_ok")
    public abstract SocketMessageDelegate provideAcceptOkDelegate(AcceptOkDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("agent_deleted")
    public abstract SocketMessageDelegate provideAgentDeletedDelegate(AgentDeletedDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("agent_typing")
    public abstract SocketMessageDelegate provideAgentTypingDelegate(AgentTypingDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("agent_updated")
    public abstract SocketMessageDelegate provideAgentUpdatedDelegate(AgentUpdatedDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("agents_updated")
    public abstract SocketMessageDelegate provideAgentsUpdatedDelegate(AgentsUpdatedDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("api_request")
    public abstract SocketMessageDelegate provideApiRequestDelegate(ApiRequestDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("chat_message")
    public abstract SocketMessageDelegate provideChatMessageDelegate(ChatMessageDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("chat_message_update")
    public abstract SocketMessageDelegate provideChatMessageUpdateDelegate(ChatMessageUpdateDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("chat_removed")
    public abstract SocketMessageDelegate provideChatRemovedDelegate(ChatRemovedDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("chat_updated")
    public abstract SocketMessageDelegate provideChatUpdatedDelegate(ChatUpdatedDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("client_connection_lost")
    public abstract SocketMessageDelegate provideClientConnectionLostDelegate(ClientConnectionLostDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("client_message_ack")
    public abstract SocketMessageDelegate provideClientMessageAckDelegate(ClientMessageAckDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("client_message")
    public abstract SocketMessageDelegate provideClientMessageDelegate(ClientMessageDelegate delegate);

    /**
     * The map key is the annotation string, not the class name, so here the key carries an extra
     * word that the class name lacks.
     */
    @Binds
    @IntoMap
    @StringKey("client_service_message")
    public abstract SocketMessageDelegate provideClientServiceDelegate(ClientServiceDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("client_typing")
    public abstract SocketMessageDelegate provideClientTypingDelegate(ClientTypingDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("login_another_dev")
    public abstract SocketMessageDelegate provideLoginAnotherDevDelegate(LoginAnotherDevDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("login_ok")
    public abstract SocketMessageDelegate provideLoginOkDelegate(LoginOkDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("maintenance")
    public abstract SocketMessageDelegate provideMaintenanceDelegate(MaintenanceDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("message_reaction")
    public abstract SocketMessageDelegate provideMessageReactionDelegate(MessageReactionDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("message_state")
    public abstract SocketMessageDelegate provideMessageStateDelegate(MessageStateDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("presence")
    public abstract SocketMessageDelegate providePresenceDelegate(PresenceDelegate delegate);

    /**
     * As above, the key ("reminder_updated") differs from the class name's wording. Lookups must
     * use the key string.
     */
    @Binds
    @IntoMap
    @StringKey("reminder_updated")
    public abstract SocketMessageDelegate provideReminderUpdatedDelegate(ReminderUpdateDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("resume_ok")
    public abstract SocketMessageDelegate provideResumeOkDelegate(ResumeOkDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("system_notification")
    public abstract SocketMessageDelegate provideSystemNotificationDelegate(SystemNotificationDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("update_client_info")
    public abstract SocketMessageDelegate provideUpdateClientInfoDelegate(UpdateClientInfoDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("update_rmo_context")
    public abstract SocketMessageDelegate provideUpdateRmoContextDelegate(UpdateRmoContextDelegate delegate);

    @Binds
    @IntoMap
    @StringKey("work_time")
    public abstract SocketMessageDelegate provideWorkTimeDelegate(WorkTimeDelegate delegate);

}
