/*
 * Application object that wires the app together at process start and then serves as a global
 * access point for shared services. onCreate runs a fixed sequence: logging, JSON setup, the
 * static instance, the local Realm reset, Dagger field injection, endpoint choice, analytics, the
 * hand-built provider registry, and then the SDK, emoji, push and broadcast-receiver setup. Other
 * code reaches this state through the static get(), the many getters, getProvider(Class) and
 * getSystemService. Logout helpers clear per-session state across providers before the server call
 * and then open the login screen. Login data, push token and launch bookkeeping live in
 * preferences.
 */
package com.fensanix.agentapp.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import async.Schedulers;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.ApiTelemetry;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.analytics.TelemetryBinder;
import com.fensanix.agentapp.app.canned.CannedPhraseProvider;
import com.fensanix.agentapp.app.canned.ICannedPhraseProvider;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.chat.input.IInputMessageRepository;
import com.fensanix.agentapp.app.chat.input.InputMessageRepository;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.connect.connection;
import com.fensanix.agentapp.app.connect.suppress;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.ISocketStatusController;
import com.fensanix.agentapp.app.features.archive.ArchiveDataProvider;
import com.fensanix.agentapp.app.features.archive.IArchiveDataProvider;
import com.fensanix.agentapp.app.features.fileupload.FilesProvider;
import com.fensanix.agentapp.app.features.fileupload.IMediaUploadProvider;
import com.fensanix.agentapp.app.features.fileupload.MediaUploadProvider;
import com.fensanix.agentapp.app.features.fileupload.filepicker.ImageProvider;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.navigation.INavigationProvider;
import com.fensanix.agentapp.app.navigation.NavigationProvider;
import com.fensanix.agentapp.app.network.ApiInterface;
import com.fensanix.agentapp.app.network.ConnectionStatusController;
import com.fensanix.agentapp.app.network.JivoAuthenticatorInterceptor;
import com.fensanix.agentapp.app.network.net.AnnotationExclusionStrategy;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.preference.ILogProvider;
import com.fensanix.agentapp.app.preference.LogController;
import com.fensanix.agentapp.app.provider.ChannelProvider;
import com.fensanix.agentapp.app.provider.ConnectivityProvider;
import com.fensanix.agentapp.app.provider.FeaturesProvider;
import com.fensanix.agentapp.app.provider.FeedbackProvider;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IConnectivityProvider;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IFeedbackProvider;
import com.fensanix.agentapp.app.provider.IMediaProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.provider.IProblemProvider;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.provider.ITeamRepository;
import com.fensanix.agentapp.app.provider.IUnreadMessageProvider;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.provider.MediaPlayerProvider;
import com.fensanix.agentapp.app.provider.MessageProvider;
import com.fensanix.agentapp.app.provider.PoolManager;
import com.fensanix.agentapp.app.provider.PreferenceProvider;
import com.fensanix.agentapp.app.provider.PreferenceWatcher;
import com.fensanix.agentapp.app.provider.ProblemReporterProvider;
import com.fensanix.agentapp.app.provider.RestNetworkProvider;
import com.fensanix.agentapp.app.provider.SelfUserMemoryDataSource;
import com.fensanix.agentapp.app.provider.SessionProvider;
import com.fensanix.agentapp.app.provider.SocketNetworkProvider;
import com.fensanix.agentapp.app.provider.TeamRepository;
import com.fensanix.agentapp.app.provider.UnreadMessageController;
import com.fensanix.agentapp.app.provider.UserRepository;
import com.fensanix.agentapp.app.push.INotificationPayload;
import com.fensanix.agentapp.app.push.NotificationAdapter;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.push.NotificationTypeFactory;
import com.fensanix.agentapp.app.push.PushReceiver;
import com.fensanix.agentapp.app.realm.JivoRealmMigration;
import com.fensanix.agentapp.app.telephony.shared.domain.CallEventBroadcastReceiver;
import com.fensanix.agentapp.app.telephony.shared.domain.RoomPhoneDataSource;
import com.fensanix.agentapp.app.typing.ITypingProvider;
import com.fensanix.agentapp.app.typing.TypingController;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.ui.pages.ChatProvider;
import com.fensanix.agentapp.app.ui.pages.IChatProvider;
import com.fensanix.agentapp.app.ui.shared.core.UIActivity;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.ActivityMonitor;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.FileLoggingTimberTree;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoFileUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.MessageTypeAdapterDeserializer;
import com.fensanix.agentapp.app.util.NightModeHelper;
import com.fensanix.agentapp.app.util.NotificationPayloadTypeAdapterDeserializer;
import com.fensanix.agentapp.app.util.modeless.IUseCase;
import com.fensanix.agentapp.app.util.notifier;
import com.fensanix.agentapp.app.visitors.ISocketHttpProvider;
import com.fensanix.agentapp.app.visitors.IVisitorsProvider;
import com.fensanix.agentapp.app.visitors.VisitorsOkHttp;
import com.fensanix.agentapp.app.visitors.VisitorsProvider;
import com.fensanix.canned.CannedPhrases;
import com.fensanix.mobile.app.CoilHelper;
import com.fensanix.mobile.app.ConnectionLifecycleObserver;
import com.fensanix.mobile.di.AppComponent;
import com.fensanix.mobile.di.DaggerAppComponent;
import com.fensanix.mobile.di.application.AppModule;
import com.fensanix.mobile.model.db.AppDatabase;
import com.fensanix.mobile.model.pojo.socket.SocketMessage;
import com.fensanix.mobile.model.repository.BotRepository;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.ClientsRepository;
import com.fensanix.mobile.model.repository.EmojiRepository;
import com.fensanix.mobile.model.repository.MessagesRepository;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.model.repository.ReactionsRepository;
import com.fensanix.mobile.model.repository.RmoRepository;
import com.fensanix.mobile.model.repository.SettingsRepository;
import com.fensanix.mobile.model.repository.WidgetsRepository;
import com.fensanix.mobile.model.repository.agents.AgentRepository;
import com.fensanix.mobile.model.repository.agents.AssignedAgentRepository;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.model.repository.channels.ChannelsRepository;
import com.fensanix.mobile.model.repository.chats.ChatsResolvedRepository;
import com.fensanix.mobile.model.repository.chats.LeaveResolvedChatsUseCase;
import com.fensanix.mobile.model.repository.chats.ResolveChatUseCase;
import com.fensanix.mobile.model.repository.chats.UnresolveChatUseCase;
import com.fensanix.mobile.model.repository.features.FeaturesRepository;
import com.fensanix.mobile.model.repository.groups.GroupsRepository;
import com.fensanix.mobile.model.repository.media.MediaRepository;
import com.fensanix.mobile.model.repository.network.NetworkStateRepository;
import com.fensanix.mobile.model.repository.profile.ProfileRepository;
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository;
import com.fensanix.mobile.model.repository.tasks.TasksRepository;
import com.fensanix.mobile.model.storage.SharedStorage;
import com.fensanix.mobile.network.api.WsApi;
import com.fensanix.mobile.network.retrofit.AuthInterceptor;
import com.fensanix.mobile.network.retrofit.SocketMessageTypeDeserializer;
import com.fensanix.mobile.network.retrofit.deserializer.BooleanTypeDeserializer;
import com.fensanix.mobile.network.socket.SocketMessageHandler;
import com.fensanix.mobile.notifications.SoundManager;
import com.fensanix.mobile.notifications.monitor.NotificationsMonitor;
import com.fensanix.mobile.support.features.NewBillingFeature;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.support.log.Logs;
import com.fensanix.mobile.support.log.ReleaseTree;
import com.fensanix.mobile.support.media.MediaPlayer;
import com.fensanix.mobile.support.message.MessageProcessor;
import com.fensanix.mobile.ui.auth.AuthActivity;
import com.fensanix.mobile.ui.main.MainActivity;
import com.fensanix.mobile.ui.sdk.VkIdSdkHelper;
import com.fensanix.mobile.vk.SilentTokenHandler;
import com.fensanix.status.domain.AgentStatusCore;
import com.fensanix.status.domain.AgentStatusMessage;
import com.fensanix.voice.domain.VoiceRecordingCore;
import com.fensanix.voice.domain.VoiceRecordingMessage;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import di.ServiceLocator;
import di.ServiceLocatorImpl;

import domain.AiCoreMessage;
import domain.AiCoreState;
import domain.AiEffect;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Provider;

import jivo.sdk.JivoSdk;

import kotlin.Unit;

import galvenor.GalvenorPushConfiguration;
import galvenor.GalvenorSdk;

import okhttp3.Authenticator;

import repository.TopicsRepository;

import zaltafen.sdk.auth.login.ZaltaFenLoginManager;
import zaltafen.sdk.init.ZaltaFenInitializer;

import tea.Feature;

import timber.log.Timber;

/**
 * Besides being the Application, the class receives foreground and background callbacks from the
 * ActivityMonitor it registers with in initProviders. It supplies Dagger's Android injector and
 * gives Coil the singleton ImageLoader.
 */
public class JivoApplication extends Lib implements
        ActivityMonitor.Listener,
        HasAndroidInjector,
        SingletonImageLoader.Factory
{

    /**
     * Assigned in onCreate after logging and Gson setup and before anything that calls get().
     * Until then get(), getSiteId(), getAgentId() and notifyLogoutAware() see null.
     */
    private static JivoApplication mApp;
    private static AppComponent mAppComponent;
    /**
     * Set to 1 on the process lifecycle ON_START event and to 0 on ON_STOP by the observer added
     * in onCreate. volatile makes direct reads of the field see the latest write even without the
     * synchronized accessors.
     */
    public static volatile byte mOnForeground;

    /**
     * Holds "" until the Galvenor SDK reports a device id.
     */
    public static MutableLiveData<String> mGalvenorDeviceUUID = new MutableLiveData<>("");

    /**
     * The static synchronized accessors lock on the class object. Code that touches mOnForeground
     * directly skips that lock and relies only on volatile.
     */
    public static synchronized byte getForegroundState() {
        return mOnForeground;
    }

    public static synchronized void setOnForeground(byte mOnForeground) {
        JivoApplication.mOnForeground = mOnForeground;
    }

    /**
     * Returns null if called before onCreate has reached the assignment of mApp.
     */
    public static JivoApplication get() {
        return mApp;
    }

    public static AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * The NEW_TASK and CLEAR_TASK flags start the auth screen in a fresh task. finishAffinity then
     * finishes the calling activity and every activity below it with the same affinity, so Back
     * cannot return into the logged-in screens.
     */
    private static void launchLogin(AppCompatActivity act) {
        Intent intent = new Intent(act, AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
        ActivityCompat.finishAffinity(act);
    }


    /**
     * Local session state is torn down before the network logout starts, so it is cleared whatever
     * the server call does. The login screen opens from netCall's completion callback. If act is
     * null, only the local teardown happens.
     */
    @Deprecated
    public static void launchLogout(final UIActivity act) {
        notifyLogoutAware();
        if (act != null) {
            act.netCall(connection::logout, () -> launchLogin(act));
        }
    }

    /**
     * Same flow as the UIActivity overload, but UIWindow.netCall performs the call with this
     * activity, and there is no null check on activity.
     */
    public static void launchLogout(final AppCompatActivity activity) {
        notifyLogoutAware();
        UIWindow.netCall(activity, connection::logout, () -> launchLogin(activity));
    }

    /**
     * Same order as launchLogout, with connection::logoutByHttp as the network step. A null act
     * still gets the local teardown.
     */
    @Deprecated
    public static void launchLogoutByHttp(final UIActivity act) {
        notifyLogoutAware();
        if (act != null) {
            act.netCall(connection::logoutByHttp, () -> launchLogin(act));
        }
    }

    /**
     * Same as the AppCompatActivity logout overload, using connection::logoutByHttp for the
     * network step.
     */
    public static void launchLogoutByHttp(final AppCompatActivity activity) {
        notifyLogoutAware();
        UIWindow.netCall(activity, connection::logoutByHttp, () -> launchLogin(activity));
    }

    /**
     * Requires a created application because it dereferences get() straight away. It resets the
     * saved navigation so the next session opens on the contact center inbox. It calls onLogout on
     * every registry entry that implements LogoutAware, then clears canned phrases and sends
     * Logout to the agent status core.
     */
    public static void notifyLogoutAware() {
        Logs.getDebug().e("=== LOGOUT ===");
        /* preferences */
        JivoApplication app = JivoApplication.get();

        app.getStorage().setMainPageId(R.id.contactCenter);
        app.getStorage().setContactCenterPageId(R.id.inbox);

        // HashMap iteration order is unspecified, so LogoutAware providers must not depend on
        // being told in any particular order. An object registered under two keys, such as the
        // user repository, receives onLogout once per key.
        for (Object obj : app.providers.values()) {
            if (obj instanceof LogoutAware) ((LogoutAware) obj).onLogout();
        }

        CannedPhrases.logout();

        app.mAgentsStatusCore.accept(AgentStatusMessage.Logout.INSTANCE);
    }

    /**
     * Reparses stored login JSON on every call. Returns null both when nobody is logged in and
     * when the stored login has no agent_info.
     */
    public static Integer getSiteId() {
        login_ok loginInfo = JivoApplication.get().getLoginInfo();
        if (loginInfo == null || loginInfo.agent_info == null) {
            return null;
        }
        return loginInfo.agent_info.site_id;
    }

    /**
     * Unlike getSiteId, a missing login or agent_info yields 0 instead of null. Callers therefore
     * cannot tell "no login" apart from an agent id of 0.
     */
    public static Integer getAgentId() {
        login_ok loginInfo = JivoApplication.get().getLoginInfo();
        Integer agentId = 0;
        if (loginInfo != null) {
            if (loginInfo.agent_info != null) {
                agentId = loginInfo.agent_info.agent_id;
            }
        }

        return agentId;
    }

    /**
     * Filled by DaggerAppComponent.inject(this) in onCreate and handed out by androidInjector()
     * for Android component injection.
     */
    @Inject
    DispatchingAndroidInjector<Object> mDispatchingAndroidInjector;

    @Inject
    public AppDatabase mAppDatabase;
    @Inject
    public NetworkStateRepository networkStateRepository;
    @Inject
    public TasksRepository tasksRepository;
    @Inject
    public WsApi mWsApi;
    @Inject
    public AuthRepository authRepository;
    @Inject
    public FeaturesRepository featuresRepository;
    @Inject
    public WidgetsRepository mWidgetsRepository;
    @Inject
    public BotRepository mBotRepository;
    @Inject
    public ChannelsRepository channelsRepository;
    @Inject
    public AgentRepository mAgentRepository;
    @Inject
    public RmoRepository mRmoRepository;
    @Inject
    public ChatsRepository mChatsRepository;
    @Inject
    public NewChatsRepository mNewChatsRepository;
    @Inject
    public ChatsResolvedRepository mChatsResolvedRepository;
    @Inject
    public AssignedAgentRepository mAssignedAgentRepository;
    @Inject
    public ClientsRepository mClientsRepository;
    @Inject
    public MessagesRepository mMessagesRepository;
    @Inject
    public SettingsRepository mSettingsRepository;
    @Inject
    public GroupsRepository mGroupsRepository;
    @Inject
    public SchedulerRepository mSchedulerRepository;
    @Inject
    public EmojiRepository mEmojiRepository;
    @Inject
    public TopicsRepository mTopicsRepository;
    @Inject
    public MediaPlayer mediaPlayer;
    @Inject
    public MediaRepository mediaRepository;
    @Inject
    public ProfileRepository mProfileRepository;
    @Inject
    public ReactionsRepository mReactionsRepository;
    @Inject
    public ZaltaFenLoginManager zaltaFenLoginManager;

    @Inject
    public SocketMessageHandler mSocketMessageHandler;
    @Inject
    public SoundManager mSoundManager;
    @Inject
    public MessageProcessor mMessageProcessor;
    @Inject
    public MessageFormatter mMessageFormatter;
    @Inject
    public GoogleSignInClient mGoogleSignInClient;
    @Inject
    public Authenticator authAuthenticator;
    @Inject
    public AuthInterceptor authInterceptor;
    /**
     * Read by initEndpoint and notifyLogoutAware, so both must run after injection.
     */
    @Inject
    public SharedStorage mStorage;
    @Inject
    public Schedulers mSchedulers;
    @Inject
    public CannedPhrases mCannedPhrases;
    /**
     * A separate instance from the gson field built by initGson. The two are configured
     * independently, and the registry's Gson.class entry holds the gson field, not this one.
     */
    @Inject
    public Gson mNetworkGson;
    @Inject
    public NotificationsMonitor mNotificationsMonitor;
    @Inject
    public SilentTokenHandler mSilentTokenHandler;
    @Inject
    public ResolveChatUseCase mResolveChatUseCase;
    @Inject
    public UnresolveChatUseCase mUnresolveChatUseCase;
    @Inject
    public LeaveResolvedChatsUseCase mLeaveResolvedChatsUseCase;
    /**
     * A javax.inject Provider. Each get() asks Dagger's binding for an instance, so whether calls
     * share an object depends on that binding's scope.
     */
    @Inject
    public Provider<NewBillingFeature> mNewBillingFeatureProvider;
    @Inject
    public JivoSdk mJivoSdk;
    @Inject
    public Feature<AiCoreMessage, AiCoreState, AiEffect> mAiAssistantCore;
    @Inject
    public AgentStatusCore mAgentsStatusCore;
    @Inject
    public VoiceRecordingCore mVoiceRecordingCore;
    @Inject
    public GalvenorSdk mGalvenorSdk;

    /**
     * Class-keyed registry filled in initProviders and read through getProvider. Keys are exact
     * classes. Some instances sit under several keys, for example the user repository under
     * IUserProvider and IUserRepository, and Context maps to this application.
     */
    public Map<Class, Object> providers = new HashMap<>();

    /**
     * Cache for getLazyUseCase, keyed by the use-case class, holding one instance per class once
     * created.
     */
    Map<Class, Object> useCase = new HashMap<>();

    /**
     * Assigned in initProviders. initProvider dereferences it, so initProvider must not run before
     * onCreate has built the registry.
     */
    private DataProvider dataProvider;
    /**
     * Created with the object, before onCreate, so it is available to initProviders and to
     * network() and fetchService() at any later time.
     */
    private IPoolManager poolManager = new PoolManager();
    private LocalizationApplicationDelegate localizationDelegate = new LocalizationApplicationDelegate();
    private Gson gson;
    /**
     * Locale of the unwrapped base context, captured before the localization delegate wraps it and
     * refreshed on configuration changes. initEndpoint reads its country.
     */
    private Locale mBaseLocale = null;
    /**
     * Field initializers run in declaration order. mServiceLocator is therefore already built when
     * it is passed to the PushReceiver constructor two lines below; moving the declarations would
     * pass null.
     */
    private final CallEventBroadcastReceiver mCallEventBroadcastReceiver = new CallEventBroadcastReceiver();
    private final ServiceLocator mServiceLocator = new ServiceLocatorImpl();
    private final PushReceiver mPushReceiver = new PushReceiver(this, mServiceLocator);

    /**
     * Generated fresh on every process start by initLaunch. It must be set before initAnalytics
     * passes it to the telemetry binder.
     */
    private String launchUUID;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return mDispatchingAndroidInjector;
    }

    /**
     * Looks up the registry entry rather than the dataProvider field. It returns null before
     * initProviders has run.
     */
    public DataProvider getDataProvider() {
        return getProvider(DataProvider.class);
    }

    public IChatProvider getChatProvider() {
        return getProvider(IChatProvider.class);
    }

    @Deprecated
    public DataProvider getProvider() {
        return getDataProvider();
    }

    /**
     * Runs dataProvider.init and starts the message provider on the pool. It then hops to the UI
     * scheduler to refresh channels, so the channel update happens after init on the pool has
     * finished. The Callable returns null because only the side effects matter.
     */
    public void initProvider() {
        Timber.i("init provider");
        poolManager.execute(() -> {
            dataProvider.init(poolManager);

            Timber.i("init updated");
            IMessageProvider messageProvider = getProvider(IMessageProvider.class);
            messageProvider.start();
            getSchedulers().getUi().execute(()->{
                IChannelProvider channelProvider = getProvider(IChannelProvider.class);
                channelProvider.update();
            });

            return null;
        });

    }

    public IPoolManager getPoolManager() {
        return poolManager;
    }

    public RmoRepository getRmoRepository() {
        return mRmoRepository;
    }

    public ChatsRepository getChatsRepository() {
        return mChatsRepository;
    }

    public MessagesRepository getMessagesRepository() {
        return mMessagesRepository;
    }

    public MessageProcessor getMessageProcessor() {
        return mMessageProcessor;
    }

    public ClientsRepository getClientsRepository() {
        return mClientsRepository;
    }

    public SettingsRepository getSettingsRepository() {
        return mSettingsRepository;
    }

    public SchedulerRepository getSchedulerRepository() {
        return mSchedulerRepository;
    }

    public SocketMessageHandler getSocketMessageHandler() {
        return mSocketMessageHandler;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public Schedulers getSchedulers() {
        return mSchedulers;
    }

    public GoogleSignInClient getGoogleSignInClient() { return mGoogleSignInClient; }

    public SharedStorage getStorage() {
        return mStorage;
    }

    public TasksRepository getTasksRepository() {
        return tasksRepository;
    }

    /**
     * Adapts the Runnable to the Callable that executeNetwork expects. Anything r throws passes
     * out of call() to the pool manager.
     */
    @Override
    public void network(final Runnable r) {
        poolManager.executeNetwork(new Callable() {
            @Override
            public Object call() throws Exception {
                r.run();
                return null;
            }
        });
    }

    @Override
    public void post(Object event) {
        EBus.post(event);
    }


    /**
     * Reads a boolean preference by resource id via Lib's getPrefBool.
     */
    @Override
    public boolean getPref(int ID) {
        return getPrefBool(ID);
    }

    // Localization

    @Override
    protected void attachBaseContext(Context base) {
        // Saves the locale of the raw base context before the delegate replaces it. The default
        // language is set before the delegate wraps base, so the wrapped context starts in that
        // language. Night mode is applied here, in onCreate and on every configuration change.
        mBaseLocale = base.getResources().getConfiguration().locale;
        localizationDelegate.setDefaultLanguage(base, getDefaultLanguage());

        initNightmode();

        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
    }

    @Override
    public Context getApplicationContext() {
        // Callers asking for the application context get the delegate's version, so the
        // localization applied in attachBaseContext carries over to it.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    /**
     * Uses the JVM default locale. initEndpoint compares its language code with "ru" ignoring
     * case.
     */
    public Locale getDefaultLanguage() {
        return Locale.getDefault();
    }

    public Locale getBaseLocale() {
        return mBaseLocale;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Keeps mBaseLocale in step with the system configuration before the delegate reacts, so
        // later initEndpoint-style checks see the new country.
        mBaseLocale = newConfig.locale;

        localizationDelegate.onConfigurationChanged(this);

        initNightmode();
    }

    private void initNightmode() {
        NightModeHelper.init(this);
    }

    private void initEndpoint() {
        // Runs only while no endpoint is stored; once chosen, the value is left alone on later
        // starts. For example, language "ru" with country "RU" gives "ru", "ru" with "UA" gives
        // "eu", and "en" with "US" gives "eu". It needs mStorage, so it runs after injection.
        if (mStorage.getEndpoint().isEmpty()) {
            // "ru" for Russian-language devices outside Ukraine, "eu" otherwise
            final boolean defaultLanguageIsRu = get().getDefaultLanguage().getLanguage().equalsIgnoreCase("ru");
            final boolean countryIsUa = get().getBaseLocale().getCountry().equalsIgnoreCase("ua");
            if (defaultLanguageIsRu && !countryIsUa) {
                mStorage.setEndpoint("ru");
            } else {
                mStorage.setEndpoint("eu");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialized first, before logging and before the static instance is set.
        ZaltaFenInitializer.INSTANCE.initialize(this, "SBER_ID_CLIENT_ID");

        initFabric();

        // Process-wide start and stop, not per activity, drive the foreground flag. onStart also
        // asks the notifications monitor to re-check, and that monitor is injected later in this
        // method.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                setOnForeground((byte) 1);
                mNotificationsMonitor.check();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                setOnForeground((byte) 0);
            }
        });

        // initialize Timber as early as possible
        initLogger();

        // Applied again here after attachBaseContext, now that the application has finished
        // attaching.
        initNightmode();

        // gson must exist before initProviders and getLoginInfo, which both use it.
        initGson();

        // Set before initEndpoint, initProviders and the NotificationAdapter construction, all of
        // which call get().
        mApp = this;

        FirebaseApp.initializeApp(this);

        // Installs suppress::process through Lib's setHandler.
        setHandler(suppress::process);

        // launch token
        initLaunch();

        // The local Realm is reset before Dagger builds any dependencies.
        initDatabase();

        // Building the component and calling inject fills every @Inject field above. Nothing
        // before this line may touch those fields.
        AppModule appModule = new AppModule(this);
        DaggerAppComponent.builder().appModule(appModule)
                .build()
                .inject(this);

        // The record-audio permission result at startup is fed to the voice recording core as a
        // Check.Permission message, so the core starts with the current grant state.
        final boolean recordAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        mVoiceRecordingCore.accept(new VoiceRecordingMessage.Check.Permission(recordAudioPermission));

        initEndpoint();

        initAnalytics();

        // Builds the hand-wired registry. The next two lines depend on it, because getProvider
        // returns null for classes not yet registered.
        initProviders();

        // These two registry objects are created without dependencies in initProviders. They get
        // the injected schedulers and database only here, after both injection and registration
        // are done.
        getProvider(IInputMessageRepository.class).init(mSchedulers, mAppDatabase);
        getProvider(RoomPhoneDataSource.class).init(mSchedulers, mAppDatabase);

        // A second process-lifecycle observer, this one receiving the application, schedulers,
        // auth and network-state repositories and the media player.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new ConnectionLifecycleObserver(
                        JivoApplication.this,
                        mSchedulers,
                        authRepository,
                        networkStateRepository,
                        mediaPlayer
                )
        );

        // Asks the sound manager to extract its sounds, passing false.
        mSoundManager.extractSounds(false);

        // Requests the emoji font from the Play services downloadable-font provider, verified
        // against the certificate array resource. setReplaceAll(true) makes EmojiCompat render
        // every emoji with this font, not only those the system font lacks. Both callbacks only
        // log, so a failed load does not stop startup.
        FontRequest request = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs
        );
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(this, request)
                .setReplaceAll(true)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        Timber.i("EmojiCompat initialized");
                    }

                    @Override
                    public void onFailed(@Nullable Throwable throwable) {
                        Timber.e(throwable, "EmojiCompat initialization failed");
                    }
                });
        EmojiCompat.init(config);

        // Once the SDK reports it is ready, the new-chats repository is registered as a
        // new-message listener, but only if its injected implementation implements that interface.
        // The lambda returns Unit.INSTANCE to satisfy the Kotlin function type.
        mJivoSdk.init(this, () -> {
            if (mNewChatsRepository instanceof JivoSdk.NewMessageListener) {
                mJivoSdk.addNewMessageListener((JivoSdk.NewMessageListener) mNewChatsRepository);
            }
            return Unit.INSTANCE;
        });

        // Galvenor
        final GalvenorPushConfiguration galvenorPushConfiguration = new GalvenorPushConfiguration(
                "jivo_galvenor_channel_id",
                getString(R.string.Preferences_Sounds_Galvenor),
                getString(R.string.Preferences_Sounds_Galvenor_Description),
                R.drawable.ic_notification_small,
                mJivoSdk.galvenorRoutes(),
                MainActivity.class
        );

        // postValue is used because the callback may arrive off the main thread. Observers of
        // mGalvenorDeviceUUID get the id on the main thread, replacing the initial empty string.
        mGalvenorSdk.init(this, galvenorPushConfiguration, (id) -> {
            Timber.d("GALVENOR UUID = %s", id);
            mGalvenorDeviceUUID.postValue(id);
            return Unit.INSTANCE;
        });

        // Non-forced: the token is fetched only if none is stored or the stored app version
        // differs, as worked through in initPushToken.
        initPushToken(false);

        // VK ID SDK setup runs on the IO scheduler so it does not block onCreate on the main
        // thread.
        mSchedulers.getIo().execute(() -> VkIdSdkHelper.init(this, mSilentTokenHandler));

        // Priority matters only for ordered broadcasts of this action. RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering to this receiver.
        final IntentFilter filter = new IntentFilter("com.fensanix.mobile.push_intent");
        filter.setPriority(110);
        ContextCompat.registerReceiver(this, mCallEventBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED); // receive the Call's push from server
        Logs.getTelDebug().i("onCreate, Receiver registered");

    }

    /**
     * Builds a Realm configuration with schema version 2 and a migration, then deletes the Realm
     * file that configuration points at. Every process start therefore begins with no Realm data.
     * deleteRealm requires that no instance of this Realm is open, and here it runs before Dagger
     * injection.
     */
    private void initDatabase() {
        Realm.init(this);

        final RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(new JivoRealmMigration())
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.deleteRealm(config);
    }

    /**
     * The telemetry binder receives this launch's launchUUID, so events from one process start can
     * be grouped together.
     */
    private void initAnalytics() {
        Herald.init(new ApiTelemetry(), new TelemetryBinder.BasicBinder(launchUUID));
    }

    /**
     * Gson treats Boolean and boolean as separate types, so the same deserializer is registered
     * for both. The exclusion strategy applies only when serializing; parsing ignores it.
     */
    private void initGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTypeDeserializer());
        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanTypeDeserializer());
        gsonBuilder.registerTypeAdapter(MessageModel.class, new MessageTypeAdapterDeserializer());
        gsonBuilder.registerTypeAdapter(INotificationPayload.class, new NotificationPayloadTypeAdapterDeserializer());
        gsonBuilder.registerTypeAdapter(SocketMessage.class, new SocketMessageTypeDeserializer());
        gsonBuilder.addSerializationExclusionStrategy(new AnnotationExclusionStrategy());
        gson = gsonBuilder.create();
    }

    /**
     * Skips fetching only when a token exists, the stored version is non-zero and equal to
     * getAppVersionInner(), and force is false. Example: stored version 0 leads to a fetch; a
     * matching version without force returns early; a matching version with force leads to a
     * fetch; an empty token always leads to a fetch.
     */
    public void initPushToken(boolean force) {
        Timber.i("initPushToken(%s) ", force);
        if (!JivoStringUtils.isEmpty(getPushToken())) {
            Timber.i("initPushToken() STATE=getPushToken() NOT EMPTY");

            // check app version

            int prefAppVersion = getPrefAppVersion();
            int latestAppVersion = getAppVersionInner();
            if ((prefAppVersion == 0) || (latestAppVersion != prefAppVersion)) {
            } else {
                Timber.i("initPushToken() STATE=getAppVersionInner() latest");
                if (!force) {
                    return;
                }
            }
        }
        getAndSavePushToken();
    }

    /**
     * Written by getAndSavePushToken. It reads 0 until a token has been saved, which initPushToken
     * treats as needing a fetch.
     */
    private int getPrefAppVersion() {
        return getPrefInt(R.string.app_push_token_version);
    }


    private void initFabric() {
    }


    /**
     * The first-launch time is recorded only while the preference still reads 0, its default when
     * absent, so later starts keep the original value. launchUUID, by contrast, is regenerated on
     * every start.
     */
    private void initLaunch() {
        if (getPrefLong(R.string.prefs_key_first_launch) == 0) {
            setPrefLong(R.string.prefs_key_first_launch, System.currentTimeMillis());
        }

        launchUUID = UUID.randomUUID().toString();
    }

    /**
     * Missing keys read as 0, which is what initLaunch relies on to detect the first launch.
     */
    private long getPrefLong(int ID_PREF) {
        return getPref().getLong(getString(ID_PREF), 0);
    }

    /**
     * apply() writes asynchronously. The in-memory preferences update immediately, so a following
     * getPrefLong already sees the value.
     */
    private void setPrefLong(int ID_PREF, long json) {
        getPref().edit().putLong(getString(ID_PREF), json).apply();
    }

    /**
     * Plants two trees, so every Timber call goes both to ReleaseTree and to a file-writing tree
     * in the app's log directory.
     */
    private void initLogger() {
        Timber.plant(
            new ReleaseTree(),
            new FileLoggingTimberTree(JivoFileUtils.getLogDirectory(this))
        );
    }

    private void initProviders() {
        // Registering this application under Context.class lets registry users look up a Context
        // like any other dependency.
        providers.put(Context.class, this);

        providers.put(IPoolManager.class, poolManager);

        ConnectivityProvider connectivityProvider = new ConnectivityProvider();
        providers.put(IConnectivityProvider.class, connectivityProvider);

        PreferenceProvider preferenceProvider = new PreferenceProvider(this, getPref());
        providers.put(IPreferenceProvider.class, preferenceProvider);

        SelfUserMemoryDataSource selfUserMemoryDataSource = new SelfUserMemoryDataSource();

        SessionProvider sessionProvider = new SessionProvider(gson, preferenceProvider, selfUserMemoryDataSource);
        providers.put(ISessionProvider.class, sessionProvider);

        // The REST provider shares the pool and authenticates requests with an interceptor built
        // from the preference provider and the app gson.
        RestNetworkProvider restNetworkProvider = new RestNetworkProvider(poolManager, new JivoAuthenticatorInterceptor(preferenceProvider, gson));
        providers.put(IRestNetwork.class, restNetworkProvider);


        SocketNetworkProvider socketNetworkProvider = new SocketNetworkProvider(poolManager, gson);
        providers.put(INetworkProvider.class, socketNetworkProvider);

        // One UserRepository is shared by chat, message and REST consumers, so user state is not
        // duplicated across providers.
        IUserRepository userRepository = new UserRepository(poolManager, restNetworkProvider, sessionProvider, selfUserMemoryDataSource);
        providers.put(IUserProvider.class, userRepository);
        providers.put(IUserRepository.class, userRepository);

        IChatProvider chatProvider = new ChatProvider(poolManager, restNetworkProvider, userRepository, socketNetworkProvider);
        providers.put(IChatProvider.class, chatProvider);

        IUnreadMessageProvider unreadMessageProvider = new UnreadMessageController(chatProvider);
        providers.put(IUnreadMessageProvider.class, unreadMessageProvider);

        ActivityMonitor activityMonitor = new ActivityMonitor();
        activityMonitor.addListener(this);
        providers.put(IActivityMonitor.class, activityMonitor);

        // Combines connectivity, the pool and the activity monitor to track socket status. It is
        // registered on EBus further down.
        ConnectionStatusController connectionStatusController = new ConnectionStatusController(connectivityProvider, poolManager, activityMonitor);
        providers.put(ISocketStatusController.class, connectionStatusController);

        IFeaturesProvider featureProvider = new FeaturesProvider(sessionProvider);
        providers.put(IFeaturesProvider.class, featureProvider);

        InputMessageRepository inputMessageRepository = new InputMessageRepository();
        providers.put(IInputMessageRepository.class, inputMessageRepository);

        IMediaUploadProvider mediaUploadProvider =
                new MediaUploadProvider
                        (
                                poolManager,
                                socketNetworkProvider,
                                restNetworkProvider,
                                connectivityProvider
                        );
        providers.put(IMediaUploadProvider.class, mediaUploadProvider);

        // Built from providers created above, so the construction order in this method follows the
        // dependency order.
        IMessageProvider messageProvider =
                new MessageProvider
                        (
                                inputMessageRepository, userRepository, chatProvider, unreadMessageProvider,
                                poolManager,
                                connectivityProvider,
                                socketNetworkProvider,
                                restNetworkProvider,
                                mediaUploadProvider
                        );

        // Created here because DataProvider needs it, but registered in the map only after
        // DataProvider is built.
        ITypingProvider typingProvider = new TypingController(messageProvider);

        providers.put(IMessageProvider.class, messageProvider);

        // Assigns the field that initProvider later uses, as well as the registry entry below.
        dataProvider = new DataProvider(
                messageProvider,
                chatProvider,
                userRepository,
                connectionStatusController,
                typingProvider,
                featureProvider
        );
        providers.put(DataProvider.class, dataProvider);


        IArchiveDataProvider archiveDataProvider = new ArchiveDataProvider(restNetworkProvider, featureProvider);
        providers.put(IArchiveDataProvider.class, archiveDataProvider);


        providers.put(ITypingProvider.class, typingProvider);

        // The API interface comes from the ApiRest singleton's Retrofit factory and is shared with
        // the log controller.
        ApiInterface api = ApiRest.getInstance().Factory().create(ApiInterface.class);
        providers.put(ApiInterface.class, api);

        LogController logController = new LogController(JivoFileUtils.getLogDirectory(this), poolManager, api);
        providers.put(ILogProvider.class, logController);

        ITeamRepository teamRepository = new TeamRepository(dataProvider);
        providers.put(ITeamRepository.class, teamRepository);

        // The same VisitorsOkHttp instance backs the visitors provider and is registered as
        // ISocketHttpProvider, so both share one client.
        final VisitorsOkHttp visitorsOkHttp = new VisitorsOkHttp();
        IVisitorsProvider visitorsProvider =
                new VisitorsProvider
                (
                    gson, poolManager,
                    restNetworkProvider,
                    visitorsOkHttp,
                    connectivityProvider
                );
        providers.put(IVisitorsProvider.class, visitorsProvider);

        IFeedbackProvider feedbackProvider = new FeedbackProvider(poolManager, connectivityProvider, preferenceProvider, unreadMessageProvider, chatProvider);
        providers.put(IFeedbackProvider.class, feedbackProvider);

        providers.put(ISocketHttpProvider.class, visitorsOkHttp);

        IMediaProvider mediaProvider = new MediaPlayerProvider(poolManager);
        providers.put(IMediaProvider.class, mediaProvider);

        ChannelProvider channelProvider = new ChannelProvider();
        providers.put(IChannelProvider.class, channelProvider);

        CannedPhraseProvider cannedPhraseProvider = new CannedPhraseProvider(
                socketNetworkProvider,
                sessionProvider
        );
        providers.put(ICannedPhraseProvider.class, cannedPhraseProvider);
        // The canned phrase provider subscribes to the data provider's list, as do the session,
        // channel and feature providers near the end of this method.
        dataProvider.subscribeToList(cannedPhraseProvider);

        // Registration on EBus lets these objects receive events sent through post().
        EBus.register(connectionStatusController);
        EBus.register(unreadMessageProvider);
        EBus.register(mediaUploadProvider);
        EBus.register(messageProvider);

        // NotificationAdapter receives get(), so this line requires mApp to have been set earlier
        // in onCreate.
        NotificationController notificationController = new NotificationController(
                new NotificationAdapter(get(), NotificationTypeFactory.getFormatters()),
                poolManager,
                activityMonitor
        );
        providers.put(NotificationController.class, notificationController);
        notificationController.start();
        EBus.register(notificationController);

        // Starts the message provider synchronously during onCreate. initProvider later starts it
        // again on the pool.
        messageProvider.start();

        PreferenceWatcher watcher = new PreferenceWatcher(this, socketNetworkProvider);
        providers.put(PreferenceWatcher.class, watcher);

        // The watcher receives both the app preferences and the device preferences from Lib.
        watcher.start(getPref(), getDevicePref());

        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(this);

        IProblemProvider problemReporterProvider = new ProblemReporterProvider(gson, deviceInfoProvider, preferenceProvider, poolManager);
        providers.put(IProblemProvider.class, problemReporterProvider);
        providers.put(IDeviceProvider.class, deviceInfoProvider);

        // Started right away during onCreate, after registration.
        problemReporterProvider.onStart();

        providers.put(ImageProvider.class, new ImageProvider(this, poolManager));
        providers.put(FilesProvider.class, new FilesProvider(poolManager));
        providers.put(INavigationProvider.class, new NavigationProvider());
        providers.put(Gson.class, gson);
        providers.put(RoomPhoneDataSource.class, new RoomPhoneDataSource());

        dataProvider.subscribeToList(sessionProvider);
        dataProvider.subscribeToList(channelProvider);
        dataProvider.subscribeToList(featureProvider);

        // Restores feature flags from the login stored in preferences, so a process restart after
        // login has features before any server round trip.
        login_ok loginInfo = getLoginInfo();
        if (loginInfo != null) {
            featureProvider.updateFeatureList(loginInfo.features);
        }
    }

    /**
     * Reached through ActivityMonitor.Listener. Example: a stop 150000 ms ago gives secondsPassed
     * 150, so numValue1 is 2 whole minutes and numValue2 is 150. A stored 0 skips the report.
     */
    @Override
    public void onMoveToForeground() {
        Timber.i("Application moved to FOREGROUND");
        final long timestamp = getStorage().getStopTimestamp();
        if (timestamp != 0) {
            final long secondsPassed = (System.currentTimeMillis() - timestamp) / 1000;
            Herald.announce(Announcement.TIME_SINCE_LAST_USE.numValue1((int)secondsPassed/60).numValue2((int)secondsPassed));
        }
    }

    /**
     * The timestamp saved here is what the next onMoveToForeground measures from.
     */
    @Override
    public void onMoveToBackground() {
        Timber.i("Application moved to BACKGROUND");
        getStorage().setStopTimestamp(System.currentTimeMillis());
    }

    /**
     * Runs the callback on the pool manager instead of the calling thread. The returned null only
     * satisfies the Callable signature.
     */
    public void fetchService(final notifier event) {

        Timber.i("fetch service");

        poolManager.execute(() ->
        {
            event.OnEvent();

            return null;
        });

    }

    /**
     * The callback saves the current app version along with the platform and token. On later
     * starts initPushToken then sees a matching version and skips fetching unless forced.
     */
    private void getAndSavePushToken() {
        mJivoSdk.getAndSavePushToken(this, getSchedulers(), (platform, token) -> {
            setPrefInt(R.string.app_push_token_version, getAppVersionInner());
            setPushTokenPlatform(platform);
            setPushToken(token);
            return Unit.INSTANCE;
        });
    }

    /**
     * Parses the stored JSON on every call. Gson returns null for a null string, which is how "not
     * logged in" surfaces to getSiteId and getAgentId.
     */
    public login_ok getLoginInfo() {
        return gson.fromJson(getPrefString(R.string.app_agent_info), login_ok.class);
    }

    /**
     * Writing uses a plain new Gson rather than the configured gson field, so the serialization
     * exclusion strategy does not apply here. For site 12 and agent 34 the Crashlytics user id
     * becomes "sid-12-aid-34".
     */
    public void setLoginInfo(login_ok v) {
        if (v == null) {
            setPrefString(R.string.app_agent_info, null);
        } else {
            Gson gson = new Gson();
            setPrefString(R.string.app_agent_info, gson.toJson(v));
            if (null != v.agent_info) {
                final String identifierName = "sid-" + v.agent_info.site_id + "-aid-" + v.agent_info.agent_id;
                FirebaseCrashlytics.getInstance().setUserId(identifierName);
            }
        }
    }

    public boolean getPresence() {
        // Defaults to true when the preference has never been written.
        return getPrefBool(R.string.app_presence, true);
    }

    public void setPresence(boolean v) {
        setPrefBool(R.string.app_presence, v);
    }

    /**
     * Login state comes from the injected auth repository, so this must not be called before
     * injection.
     */
    public boolean isLogin() {
        return authRepository.isLoggedIn();
    }

    public void setLogin(boolean v) {
        setPrefBool(R.string.app_login, v);
    }

    public String getAppVersion() {
        return "4.25.1";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * Fixed integer stored alongside the push token and compared with the stored value in
     * initPushToken.
     */
    public int getAppVersionInner() { return 492502061; }

    /**
     * The sound type string is used directly as the preference key. Unset entries read as
     * "default".
     */
    public String getRingtone(String typeSound) {
        return getPrefString(typeSound, "default");
    }

    public String getRingtoneDefault(String typeSound) {
        // Looks up a string resource named typeSound + "_default" in this package. getIdentifier
        // returns 0 for an unknown name, and getString(0) then throws Resources.NotFoundException.
        return getString(getResources().getIdentifier(typeSound + "_default", "string", getPackageName()));
    }

    public void setRingtone(String typeSound, String Title) {
        setPrefString(typeSound, Title);
    }

    public boolean isLoginInProcess() {
        return Secure.isLoginInProcess();
    }

    public void setLoginInProcess(boolean process) {
        setPrefBool(getString(R.string.prefs_key_login_process ), process);
    }

    @SuppressWarnings("unchecked")
    public <T> T getProvider(Class<T> clazz) {
        return (T) providers.get(clazz);
    }

    public Gson getGson() {
        return gson;
    }

    public String getUuid() {
        // Generated once and persisted, so later calls return the same id, as long as the
        // preference read gives null only when the key is absent.
        String uuid = getPrefString(R.string.app_uuid);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            setPrefString(R.string.app_uuid, uuid);
        }
        return uuid;
    }

    /**
     * Reads 0 until setLoginVersion has stored a value.
     */
    public int getLoginVersion() { return getPrefInt(getString(R.string.app_login_version), 0); }
    public void setLoginVersion(int version) {
        setPrefInt(R.string.app_login_version, version);
    }

    public String getPushWoosh() {
        return "PUSHWOOSH_APP_ID";
    }

    @Override
    public Object getSystemService(String name) {
        // Two custom names are answered from this object: the push receiver and the service
        // locator. Every other name goes to the platform's normal lookup.
        if (name.equals("PushServiceHandler")) {
            return mPushReceiver;
        }

        if (name.equals("ServiceLocator")) {
            return mServiceLocator;
        }

        return super.getSystemService(name);
    }

    public <T extends IUseCase>
    T getLazyUseCase(Class<T> useCaseClazz) {

        // Creates each use case once through its no-arg constructor, initializes it with a
        // FakeInjector and caches it. The second call for the same class returns the cached
        // object. If construction fails on access or instantiation, the stack trace is printed,
        // nothing is cached, and null is returned because cast(null) is null.
        Object instance = useCase.get(useCaseClazz);

        if (instance == null) {
            try {
                instance = useCaseClazz.newInstance();
                ((IUseCase)instance).init(new FakeInjector());
                useCase.put(useCaseClazz, instance);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return useCaseClazz.cast(instance);
    }

    @NonNull
    @Override
    public ImageLoader newImageLoader(@NonNull Context context) {
        // Coil's singleton loader calls this factory to create the shared ImageLoader, and the
        // actual setup is delegated to CoilHelper.
        return CoilHelper.INSTANCE.newImageLoader(context);
    }
}
