/*
 * Declares the application's repository bindings for Dagger. Most members are @Binds methods that
 * map a repository or helper interface to its implementation class as a @Singleton. A few
 * @Provides methods build small adapters and reducer-based cores by hand. Two parameter objects
 * read the agent and site ids from AuthRepository on each call, and the two cores are given
 * Kotlin's GlobalScope. A telemetry object forwards agent status changes to Herald. The class is
 * abstract and its @Provides methods are all static, so the module needs no instance.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.core.license.model.LicenseRepository;
import com.fensanix.core.license.model.LicenseRepositoryImpl;
import com.fensanix.mobile.model.repository.AccountRepository;
import com.fensanix.mobile.model.repository.AccountRepositoryImpl;
import com.fensanix.mobile.model.repository.BotRepository;
import com.fensanix.mobile.model.repository.BotRepositoryImpl;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.ChatsRepositoryImpl;
import com.fensanix.mobile.model.repository.ClientsRepository;
import com.fensanix.mobile.model.repository.ClientsRepositoryImpl;
import com.fensanix.mobile.model.repository.EditDeleteForChannelChecker;
import com.fensanix.mobile.model.repository.EditDeleteForChannelCheckerImpl;
import com.fensanix.mobile.model.repository.EmojiRepository;
import com.fensanix.mobile.model.repository.EmojiRepositoryImpl;
import com.fensanix.mobile.model.repository.MessagesRepository;
import com.fensanix.mobile.model.repository.MessagesRepositoryImpl;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.NewChatsRepositoryImpl;
import com.fensanix.mobile.model.repository.ReactionsRepository;
import com.fensanix.mobile.model.repository.ReactionsRepositoryImpl;
import com.fensanix.mobile.model.repository.RmoRepository;
import com.fensanix.mobile.model.repository.RmoRepositoryImpl;
import com.fensanix.mobile.model.repository.WidgetsRepository;
import com.fensanix.mobile.model.repository.WidgetsRepositoryImpl;
import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.agents.AgentRepositoryImpl;
import com.fensanix.mobile.model.repository.agents.AssignedAgentRepository;
import com.fensanix.mobile.model.repository.agents.AssignedAgentRepositoryImpl;
import com.fensanix.mobile.model.repository.agents.EmojiProviderImpl;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.channels.ChannelsRepository;
import com.fensanix.mobile.model.repository.channels.ChannelsRepositoryImpl;
import com.fensanix.mobile.model.repository.chats.ChatsResolvedRepository;
import com.fensanix.mobile.model.repository.chats.ChatsResolvedRepositoryImpl;
import com.fensanix.mobile.model.repository.features.FeaturesRepository;
import com.fensanix.mobile.model.repository.features.FeaturesRepositoryImpl;
import com.fensanix.mobile.model.repository.groups.GroupsRepository;
import com.fensanix.mobile.model.repository.groups.GroupsRepositoryImpl;
import com.fensanix.mobile.model.repository.media.MediaRepository;
import com.fensanix.mobile.model.repository.media.MediaRepositoryImpl;
import com.fensanix.mobile.model.repository.network.NetworkStateRepository;
import com.fensanix.mobile.model.repository.network.NetworkStateRepositoryImpl;
import com.fensanix.mobile.model.repository.profile.ProfileRepository;
import com.fensanix.mobile.model.repository.profile.ProfileRepositoryImpl;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepositoryImpl;
import com.fensanix.mobile.model.repository.tasks.TasksRepository;
import com.fensanix.mobile.model.repository.tasks.TasksRepositoryImpl;
import com.fensanix.status.domain.AgentStatusCore;
import com.fensanix.status.domain.AgentStatusEffectHandler;
import com.fensanix.status.domain.AgentStatusReducer;
import com.fensanix.status.model.AgentStatusRepository;
import com.fensanix.status.model.AgentStatusRepositoryImpl;
import com.fensanix.status.telemetry.AgentStatusTelemetryEvents;
import com.fensanix.status.ui.EmojiProvider;
import com.fensanix.voice.domain.VoiceRecordingCore;
import com.fensanix.voice.domain.VoiceRecordingEffectHandler;
import com.fensanix.voice.domain.VoiceRecordingReducer;

import dagger.Binds;
import dagger.Provides;

import javax.inject.Singleton;

import kotlinx.coroutines.GlobalScope;

import network.RestApiGlobalParams;
import network.TopicsRestApiParams;

import repository.EulaRepository;
import repository.EulaRepositoryImpl;
import repository.SettingsRepository;
import repository.SettingsRepositoryImpl;
import repository.TopicsRepository;
import repository.TopicsRepositoryImpl;

@dagger.Module
public abstract class RepositoryModule {

    /**
     * AccountRepositoryImpl is shared under the AccountRepository key. Injecting the Impl type
     * directly uses its own binding, which is unscoped unless the Impl class itself is scoped.
     */
    @Binds
    @Singleton
    public abstract AccountRepository provideAccountRepository(AccountRepositoryImpl repository);

    @Binds
    @Singleton
    public abstract AgentRepository provideAgentRepository(AgentRepositoryImpl repository);

    /**
     * AgentStatusRepository comes from the status model package. Its singleton is separate from
     * the AgentStatusCore built below.
     */
    @Binds
    @Singleton
    public abstract AgentStatusRepository provideAgentStatusRepository(AgentStatusRepositoryImpl repository);

    /**
     * Binds the SettingsRepository from the bare repository package. It is a different type from
     * the com.fensanix.mobile.model.repository.SettingsRepository bound further down, so the two
     * keys do not clash and each gets its own singleton.
     */
    @Binds
    @Singleton
    public abstract SettingsRepository provideAiSettingsRepository(SettingsRepositoryImpl repository);

    @Binds
    @Singleton
    public abstract AssignedAgentRepository provideAssignedAgentRepository(
            AssignedAgentRepositoryImpl repository
    );

    @Binds
    @Singleton
    public abstract BotRepository provideBotRepository(BotRepositoryImpl repository);

    @Binds
    @Singleton
    public abstract ChannelsRepository provideChannelsRepository(ChannelsRepositoryImpl repository);

    /**
     * NewChatsRepository and ChatsRepository are separate keys bound to separate implementations,
     * each held once per component.
     */
    @Binds
    @Singleton
    public abstract NewChatsRepository provideChatRepository(NewChatsRepositoryImpl repository);

    @Binds
    @Singleton
    public abstract ChatsRepository provideChatsRepository(ChatsRepositoryImpl repository);

    @Binds
    @Singleton
    public abstract ChatsResolvedRepository provideChatsResolvedRepository(
            ChatsResolvedRepositoryImpl repository
    );

    @Binds
    @Singleton
    public abstract ClientsRepository provideClientsRepository(ClientsRepositoryImpl repository);

    @Binds
    @Singleton
    public abstract EditDeleteForChannelChecker provideEditDeleteForChannelChecker(
            EditDeleteForChannelCheckerImpl checker
    );

    /**
     * EmojiProvider is an interface from the status UI package, backed by EmojiProviderImpl from
     * the agents repository package.
     */
    @Binds
    @Singleton
    public abstract EmojiProvider provideEmojiProvider(EmojiProviderImpl emojiProvider);

    @Binds
    @Singleton
    public abstract EmojiRepository provideEmojiRepository(EmojiRepositoryImpl emojiRepository);

    //region -------------- EULA LISTING --------------

    @Provides
    public static RestApiGlobalParams provideEulaApiParams(AuthRepository authRepository) {
        // Unscoped, so each injection gets a new anonymous RestApiGlobalParams. It copies nothing:
        // every getter calls AuthRepository at the moment it is read, so the ids follow any change
        // in AuthRepository after injection.
        return new RestApiGlobalParams() {
            @Override
            public long getAgentId() {
                return authRepository.getAgentId();
            }

            @Override
            public long getSiteId() {
                return authRepository.getSiteId();
            }
        };
    }

    @Binds
    @Singleton
    public abstract EulaRepository provideEulaRepository(EulaRepositoryImpl impl);

    //endregion

    @Binds
    @Singleton
    public abstract FeaturesRepository provideFeaturesRepository(FeaturesRepositoryImpl impl);

    @Binds
    @Singleton
    public abstract GroupsRepository provideGroupsRepository(GroupsRepositoryImpl groupsRepository);

    /**
     * LicenseRepository comes from the core license package rather than the mobile repository
     * packages, but it is bound in the same singleton scope.
     */
    @Binds
    @Singleton
    public abstract LicenseRepository provideLicenseRepository(LicenseRepositoryImpl impl);

    @Binds
    @Singleton
    public abstract MediaRepository provideMediaRepository(MediaRepositoryImpl mediaRepository);

    @Binds
    @Singleton
    public abstract MessagesRepository provideMessagesRepository(
            MessagesRepositoryImpl messagesRepository
    );

    @Binds
    @Singleton
    public abstract NetworkStateRepository provideNetworkStateRepository(
            NetworkStateRepositoryImpl repository
    );

    @Binds
    @Singleton
    public abstract ProfileRepository provideProfileRepository(ProfileRepositoryImpl repository);

    @Binds
    @Singleton
    public abstract ReactionsRepository provideReactionsRepository(
            ReactionsRepositoryImpl reactionRepository
    );

    @Binds
    @Singleton
    public abstract TasksRepository provideRemindersRepository(TasksRepositoryImpl impl);

    @Binds
    @Singleton
    public abstract RmoRepository provideRmoRepository(RmoRepositoryImpl rmoRepository);

    @Binds
    @Singleton
    public abstract SchedulerRepository provideSchedulerRepository(
            SchedulerRepositoryImpl repository
    );

    /**
     * Fully qualified names set this SettingsRepository apart from the one in the bare repository
     * package, which provideAiSettingsRepository binds.
     */
    @Binds
    @Singleton
    public abstract com.fensanix.mobile.model.repository.SettingsRepository
    provideSettingsRepository(
            com.fensanix.mobile.model.repository.SettingsRepositoryImpl repository
    );

    //region -------------- TOPICS LISTING --------------

    @Provides
    public static TopicsRestApiParams provideTopicsRestApiParams(AuthRepository authRepository) {
        // The method reference compiles only because TopicsRestApiParams has a single abstract
        // method. Like the EULA params, it calls getSiteId on each use rather than storing the
        // value.
        return authRepository::getSiteId;
    }

    /**
     * TopicsRepository and TopicsRepositoryImpl come from the bare repository package, alongside
     * the EULA and settings types.
     */
    @Binds
    @Singleton
    public abstract TopicsRepository provideTopicsRepository(TopicsRepositoryImpl repo);

    //endregion

    @Binds
    @Singleton
    public abstract WidgetsRepository provideWidgetsRepository(WidgetsRepositoryImpl repository);

    //region Agent status ------------------------------------------------------------------------

    @Provides
    @Singleton
    public static AgentStatusCore provideAgentStatusCore(
            AgentStatusReducer reducer,
            AgentStatusEffectHandler effectHandler
    ) {
        // @Singleton keeps one AgentStatusCore per component, and the reducer and effect handler
        // come from their own bindings. The coroutine scope is Kotlin's GlobalScope, which has no
        // Job, so coroutines started in it are not cancelled through the scope.
        return new AgentStatusCore(reducer, effectHandler, GlobalScope.INSTANCE);
    }

    //endregion

    //region Voice recording ---------------------------------------------------------------------

    @Provides
    @Singleton
    public static VoiceRecordingCore provideVoiceRecordingCore(
            VoiceRecordingReducer reducer,
            VoiceRecordingEffectHandler effectHandler
    ) {
        // Same shape as the agent status core: one VoiceRecordingCore per component, built from
        // its reducer and effect handler with GlobalScope.
        return new VoiceRecordingCore(
                reducer,
                effectHandler,
                GlobalScope.INSTANCE
        );
    }

    //endregion

    //region Agent status herald -----------------------------------------------------------------

    @Provides
    public static AgentStatusTelemetryEvents provideAgentStatusTelemetryEvents() {
        // Unscoped, so each injection gets a new instance. It holds no fields, so every instance
        // behaves the same and all calls go to the static Herald.announce.
        return new AgentStatusTelemetryEvents() {
            @Override
            public void setAgentStatus(String smileCode, String text) {
                // The smile code is sent as the announcement's first string value and the status
                // text as its second.
                Herald.announce(
                        Announcement.AGENT_STATUS_SET
                                .strValue1(smileCode)
                                .strValue2(text)
                );
            }

            @Override
            public void removeAgentStatus() {
                // Removal carries no values, only the AGENT_STATUS_REMOVE announcement.
                Herald.announce(Announcement.AGENT_STATUS_REMOVE);
            }
        };
    }

    //endregion
}
