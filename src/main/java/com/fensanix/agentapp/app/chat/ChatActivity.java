/*
 * Hosts a single conversation screen. It reads chat and user ids from the launching intent and
 * finishes at once unless at least one id is present and the user is logged in; otherwise it wires
 * view models, a presenter and a side drawer that shows client, agent or group info. Chat data,
 * user data and client info arrive through view-model observers that refresh the toolbar title
 * view and the drawer, while menu items, drawer clicks and result launchers push actions back into
 * the view model or presenter. Order matters: the drawer is built inside toolbar setup before the
 * info panel is prepared, and the event bus and local receivers live between onStart and onStop.
 * Transfers and invites run as a chain of activity results that ends in the presenter, and camera
 * permission is negotiated before widget calls start.
 */
package com.fensanix.agentapp.app.chat;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.drawer.IEditInfoListener;
import com.fensanix.agentapp.app.chat.drawer.InfoPanelView;
import com.fensanix.agentapp.app.chat.transfer.TransferCommentActivity;
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.features.fileupload.JivoMediaFile;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.main.CallViewModelNew;
import com.fensanix.agentapp.app.navigation.INavigationProvider;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.push.IMessagePayload;
import com.fensanix.agentapp.app.push.INotificationPayload;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationDismissBroadcastReceiver;
import com.fensanix.agentapp.app.push.PushModel;
import com.fensanix.agentapp.app.team.OperatorSelectActivity;
import com.fensanix.agentapp.app.telephony.CallActivity;
import com.fensanix.agentapp.app.telephony.call.CallViewModel;
import com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.FullDrawerLayout;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.util.JivoOperatorUtils;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.LicencesState;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.network.resource.ResourceHandler;
import com.fensanix.mobile.support.extensions.ContextKt;
import com.fensanix.mobile.support.log.Logs;
import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentViewModel;
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsActivity;
import com.fensanix.mobile.ui.chat.info.ChatInfoViewModel;
import com.fensanix.mobile.ui.chat.transfer.TransferActivity;
import com.fensanix.mobile.ui.dialogs.menu.assigned.AssignedMenuDialog;
import com.fensanix.mobile.ui.main.MainActivity;
import com.fensanix.mobile.ui.profile.ProfileActivity;
import com.fensanix.voice.VoiceEventListener;
import com.fensanix.voice.VoiceRecordingTelemetry;
import com.fensanix.voice.domain.VoiceRecordingCore;
import com.fensanix.voice.domain.VoiceRecordingMessage;
import com.fensanix.voice.domain.VoiceRecordingState;
import com.fensanix.voice.media.vibro.VoiceVibrator;
import com.fensanix.voice.ui.view.ChatInfoProvider;
import com.fensanix.voice.ui.view.VoiceRecordingView;
import com.fensanix.voice.ui.view.effects.ClearEffectHandler;
import com.fensanix.voice.ui.view.effects.CoreEffectHandler;
import com.fensanix.voice.ui.view.effects.TelemetryEffectHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

import presentation.AiViewModel;
import presentation.AiViewModelFactory;

import timber.log.Timber;

import ui.topics.GetTopic;

public class ChatActivity extends BackgroundAwareFragment.BackgroundAwareActivity implements IMainChatView, VoiceEventListener{

	/**
	 * Bundle key for whether the right drawer was open; it is written on save and read both from
	 * the saved state and from the launching intent.
	 */
	private static final String ARG_PANEL_OPENED = "arg_panel_opened";

	private static final int REQUEST_CODE_MIC = 128500;
	/**
	 * Extra keys shared with the screens that build intents for this activity; onCreate reads a
	 * missing chat id as 0 and a missing user id as -1.
	 */
	public static final String ARG_CHAT_ID = "arg_chat_id";
    public static final String ARG_USER_ID = "arg_user_id";
    /**
     * Set only by startFromTask; on back it sends navigation to the tasks tab instead of recording
     * the last chat.
     */
    private static final String ARG_FROM_TASKS = "arg_from_tasks";
    public static final String ARG_ISAGENT = "arg_isagent";
    public static final String ARG_ISARCHIVE = "arg_isarchive";
    public static final String ARG_ISGROUP = "arg_isgroup";
    public static final String ARG_FROMPUSH = "arg_frompush";
    public static final java.lang.String ARG_FROM_REMINDER = "arg_from_reminder";

	/**
	 * Extras carried by local broadcasts on this class's name; the onStart receiver checks the
	 * accept-failed flag first, then unblock-failed, and otherwise treats the broadcast as a chat
	 * switch for the same client.
	 */
	public static final String ARG_ACCEPT_FAILED = "arg_accept_failed";
	public static final String ARG_ACCEPT_FAILED_REASON = "arg_accept_failed_reason";
    public static final String ARG_AGENT_ID = "arg_agent_id";
	public static final String ARG_UNBLOCK_FAILED = "arg_unblock_failed";
	/**
	 * onNewIntent reads this as a panel selector, 0 for agent info and 1 for group chat info, with
	 * ARG_INFO_PANEL_ID carrying the agent id.
	 */
	public static final String ARG_OPEN_INFO_PANEL = "arg_open_info_panel";
	public static final String ARG_INFO_PANEL_ID = "arg_info_panel_id";

    public static final int ARG_INFO_PANEL_AGENT = 0;
    public static final int ARG_INFO_PANEL_CHAT = 1;

	/**
	 * Custom title view created in initToolbar; it shows the partner, archive state, agent state
	 * and the call and Jazz buttons.
	 */
	ViewChatTitle viewChatTitle;

	/**
	 * Built in initDrawer, which runs from initToolbar, so it exists before prepareInfoPanel and
	 * the view-model observers use it.
	 */
	InfoPanelView drawerView;

	@Inject ChatsRepository mChatsRepository;
	@Inject NewChatsRepository mNewChatsRepository;
	@Inject VoiceRecordingCore mVoiceRecordingCore;
	@Inject VoiceVibrator mVoiceVibrator;

	/**
	 * Registered as a field initializer, so registration happens before the activity starts, as
	 * the result API requires. On denial an audio call still starts, but a pending video request
	 * is dropped: mPendingVideoCall true plus denied does nothing, false plus denied starts audio
	 * only.
	 */
	private final ActivityResultLauncher<String> mRequestCameraPermissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),isGranted -> {
				if (isGranted) {
					startWidgetCall(this.mPendingVideoCall);
				} else {
					if (!this.mPendingVideoCall) {
						startWidgetCall(false);
					}
				}
			}
	);

	IMainChatPresenter chatPresenter;

	BroadcastReceiver broadcastReceiver;
	IntentFilter intentFilter = new IntentFilter("com.fensanix.mobile.push_intent");
	/**
	 * True only between onResume and onPause; it gates the push receiver so a push is marked as
	 * seen only while this chat is in the foreground.
	 */
	private boolean mIsResumed = false;

	/**
	 * Both come from the injector in onCreate and are handed to the drawer view; featuresProvider
	 * also gates invite and transfer.
	 */
	IChannelProvider provider;
	IFeaturesProvider featuresProvider;
	/**
	 * Created on every onStart and unregistered in onStop; receiver handles accept, unblock and
	 * chat-switch notices, and receiver2 forwards call intents to the call screen.
	 */
	private BroadcastReceiver receiver;
	private BroadcastReceiver receiver2;
	private ChatViewModel chatViewModel;
	private CallViewModelNew callViewModelNew;
	private SimpleProgressCallView callProgress;
	@Inject
	ViewModelFactory<ChatInfoViewModel> mChatInfoViewModelFactory;
	private static final String ARG_TRANSITION_NAME = "arg_transition_name";

	/**
	 * Invite and transfer chain: operator selection returns under 14 or 15, then the comment
	 * screen returns under 16, which finally calls the presenter.
	 */
	private static final int CODE_REQUEST_OPERATOR_ID_JOIN = 14;
	private static final int CODE_REQUEST_OPERATOR_ID_TRANSFER = 15;
	private static final int CODE_REQUEST_MESSAGE = 16;
	private INavigationProvider navigationProvider;
	/**
	 * Remembers whether the call waiting on the camera prompt was a video call, since the
	 * permission callback receives only the grant result.
	 */
	private boolean mPendingVideoCall = false;

    /**
     * Registered in onCreate; each takes the current id as input and yields a chosen id, or null
     * when nothing was chosen.
     */
    private ActivityResultLauncher<Long> mAssignedAgentLauncher;
    private ActivityResultLauncher<Long> mTopicsLauncher;
	@Inject ViewModelFactory<AssignedAgentViewModel> mAssignedAgentViewModelFactory;
	private AssignedAgentViewModel mAssignedAgentViewModel;
	@Inject
	AiViewModelFactory mAiViewModelFactory;
	AiViewModel mAiViewModel;

	/**
	 * Returns the intent instead of launching it; NEW_TASK lets a caller without an activity use
	 * it, and CLEAR_TOP drops any screens stacked above an existing instance of this activity.
	 */
	public static Intent startWithClear(Context context, int chatId, int userId, boolean isAgent) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(ARG_CHAT_ID, chatId);
		intent.putExtra(ARG_USER_ID, userId);
		intent.putExtra(ARG_ISAGENT, isAgent);
		intent.putExtra(ARG_ISARCHIVE, false);
		return intent;
	}

    /**
     * Plain launch with an explicit archive flag; onCreate finishes at once if the chat id is 0
     * and the user id is -1.
     */
    public static void start(Context context, int chatId, int userId, boolean isAgent, boolean isArchive) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ARG_CHAT_ID, chatId);
        intent.putExtra(ARG_USER_ID, userId);
        intent.putExtra(ARG_ISAGENT, isAgent);
        intent.putExtra(ARG_ISARCHIVE, isArchive);
        context.startActivity(intent);
    }

    /**
     * Narrows both ids with a plain int cast because the extras are read back as ints; values
     * outside the int range wrap rather than fail.
     */
    public static void start(Context context, long chatId, long userId, boolean isAgent) {
        start(context, (int)chatId, (int)userId, isAgent, false);
    }

	/**
	 * Same extras as a plain launch plus the tasks flag, so onBackPressed returns to the tasks
	 * tab.
	 */
	public static void startFromTask(Context context, long chatId, long userId) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra(ARG_CHAT_ID, (int)chatId);
		intent.putExtra(ARG_USER_ID, (int)userId);
		intent.putExtra(ARG_ISAGENT, false);
		intent.putExtra(ARG_ISARCHIVE, false);
		intent.putExtra(ARG_FROM_TASKS, true);
		context.startActivity(intent);
	}

	/**
	 * Sends no user id, so onCreate reads -1 and proceeds only because the chat id is non-zero;
	 * the group flag selects the group info graph and skips the user-data observer.
	 */
	public static void startGroupChat(Context context, int chatId ) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra(ARG_CHAT_ID, chatId);
		intent.putExtra(ARG_ISAGENT, true);
		intent.putExtra(ARG_ISARCHIVE, false);
		intent.putExtra(ARG_ISGROUP, true);
		context.startActivity(intent);
	}

    /**
     * The transition name is read from sharedView for both the extra and the scene animation, so
     * the view needs one set for the views to pair.
     */
    public static void start(Activity activity, View sharedView, int chatId, int userId, boolean isAgent, boolean isArchive) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra(ARG_CHAT_ID, chatId);
		intent.putExtra(ARG_USER_ID, userId);
		intent.putExtra(ARG_ISAGENT, isAgent);
        intent.putExtra(ARG_ISARCHIVE, isArchive);
		intent.putExtra(ARG_TRANSITION_NAME, ViewCompat.getTransitionName(sharedView));
		ActivityCompat.startActivity(
				activity,
				intent,
				ActivityOptionsCompat
						.makeSceneTransitionAnimation(
								activity,
								sharedView,
								ViewCompat.getTransitionName(sharedView)
						).toBundle()
		);
	}

    /**
     * Defaults the archive flag to false.
     */
    public static void start(Activity activity, View sharedView, int chatId, int userId, boolean isAgent) {
        ChatActivity.start(activity, sharedView, chatId, userId, isAgent, false);
    }

	/**
	 * Marks the intent as opened from a push, so a fresh creation announces the push-open event,
	 * and fromReminder adds the task-open event; no archive flag is set, so it reads as false.
	 */
	public static Intent startIntentWithResolver(Context context, int chatId, String userName, int userId, boolean isAgent, boolean isGroup, boolean fromReminder) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra(ARG_CHAT_ID, chatId);
		intent.putExtra(ARG_ISAGENT, isAgent);
		intent.putExtra(ARG_ISGROUP, isGroup);
		intent.putExtra(ARG_USER_ID, userId);
		intent.putExtra(ARG_FROMPUSH, true);
		intent.putExtra(ARG_FROM_REMINDER, fromReminder);
		return intent;
	}

	/**
	 * Produces exactly the same extras as startIntentWithResolver.
	 */
	public static Intent startIntentForReminder(Context context, int chatId, String userName, int userId, boolean isAgent, boolean isGroup, boolean fromReminder) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra(ARG_CHAT_ID, chatId);
		intent.putExtra(ARG_ISAGENT, isAgent);
		intent.putExtra(ARG_ISGROUP, isGroup);
		intent.putExtra(ARG_USER_ID, userId);
		intent.putExtra(ARG_FROMPUSH, true);
		intent.putExtra(ARG_FROM_REMINDER, fromReminder);
		return intent;
	}

    /**
     * Casts the fragment held by the base activity to FragmentChat, the type createFragment
     * supplies.
     */
    protected FragmentChat getFragment() {
        return (FragmentChat)mFragment.get();
    }

    @Override
    protected UIFragment createFragment() {
        return new FragmentChat();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before the superclass onCreate runs, so it is in place for the
        // base activity's own setup.
        mLayout = R.layout.frame_chat;
        super.onCreate(savedInstanceState);

        // When resumed and the push belongs to this chat or comes from this client, the receiver
        // sets result code 0 on the broadcast.
        broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				JivoRemoteNotification jivoRemoteNotification = (JivoRemoteNotification)intent.getSerializableExtra("PUSH_PAYLOAD");
				INotificationPayload notificationPayload = jivoRemoteNotification.getNotificationPayload();
				if(notificationPayload instanceof IMessagePayload) {
					PushModel.PushMessage message = ((IMessagePayload) notificationPayload).getMessage();
					if(message != null) {
						int chat_id = message.getChat_id();
						int from_id = message.getFrom_id();
						if(mIsResumed) {
							// Matching either id counts, so a message from the current client
							// under a different chat id is also treated as seen here.
							if (chatPresenter.getChatId() == chat_id || from_id == chatPresenter.getClientId()) {
								setResultCode(0);
							}
						}
					}
				}
			}
		};

		// Priority only orders receivers of an ordered broadcast; together with setResultCode it
		// lets this screen report to later, lower-priority receivers that the push was seen.
		intentFilter.setPriority(100);
		ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

		Intent intent = getIntent();
        int chatId = intent.getIntExtra(ARG_CHAT_ID, 0);
        int userId = intent.getIntExtra(ARG_USER_ID, -1);
        boolean isAgent = intent.getBooleanExtra(ARG_ISAGENT, false);
        boolean isArchive = intent.getBooleanExtra(ARG_ISARCHIVE, false);
        boolean isGroup = intent.getBooleanExtra(ARG_ISGROUP, false);

        // Analytics run only on first creation, not after a configuration change or restore, so a
        // rotation does not count a second push open.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(ARG_FROMPUSH, false)) {
                Herald.announce(Announcement.PUSH_OPEN);
            }
			if (getIntent().getBooleanExtra(ARG_FROM_REMINDER, false)) {
				Herald.announce(Announcement.TASK_OPEN_CHAT.tag("push"));
			}
		}

		boolean isLogon = JivoApplication.get().isLogin();
        // Example: a push with chat 42 and no user id gives 42 and -1 and proceeds; chat 0 with
        // user -1, or any launch while logged out, finishes and returns before anything below is
        // set.
        if((chatId != 0 || userId != -1) && isLogon) {
            Timber.i("launching chat %d %d %s", chatId, userId, isAgent);
			chatViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
			chatViewModel.setArchived(isArchive);
			chatViewModel.setIsGroup(isGroup);
			ChatInfoViewModel chatInfoViewModel = ViewModelProviders.of(this, mChatInfoViewModelFactory).get(ChatInfoViewModel.class);
			chatInfoViewModel.setChatId(chatId);

			callViewModelNew = ViewModelProviders.of(this).get(CallViewModelNew.class);
			// The call view model, the three providers and the chat view model all receive
			// components from the same injector instance.
			FakeInjector injector = new FakeInjector();
			callViewModelNew.init(injector);
			provider = injector.getComponent(IChannelProvider.class);
			featuresProvider = injector.getComponent(IFeaturesProvider.class);
            navigationProvider = injector.getComponent(INavigationProvider.class);
			chatViewModel.init(injector, chatId, userId, isAgent, isArchive, isGroup);
			// The first page is requested right after init, before the observers below attach;
			// they then get the latest value when they do.
			chatViewModel.requestInitialPage();

		} else {
			Timber.i("finishing chat %d %d %s isLogon %s", chatId, userId, isAgent, isLogon);
            finish();
            return;
        }

        // The presenter gets the client id only when the intent carried one, which the push
        // receiver compares against incoming messages.
        chatPresenter = new MainChatPresenter(this);
		chatPresenter.setChatViewModel(chatViewModel);
		if (userId != -1) {
			chatPresenter.setClientId(userId);
			chatViewModel.setUserId(userId);
		}
		// Assigned-agent state is keyed by client id; for client chats it is set again from full
		// client info in updateDrawerInfo.
		mAssignedAgentViewModel = new ViewModelProvider(this, mAssignedAgentViewModelFactory).get(AssignedAgentViewModel.class);
		if (userId != -1) {
			mAssignedAgentViewModel.setClientId(userId);
		}

        // initToolbar also builds the drawer, so it must run before prepareInfoPanel and before
        // observers that touch drawerView.
        initToolbar(isAgent, isGroup);

		UIWindow.setSoftKeyboardState(this, false);

        // Group chats skip user data and agent chats skip full client info, since title and drawer
        // take that data from other sources there.
        chatViewModel.getChatData().observe(this, this::updateChat);
		if (!isGroup)
			chatViewModel.getUserData().observe(this, this::updateUserInfo);
		chatViewModel.getEditRequest().observe(this, this::openDrawerInEdit);
		if (!isAgent)
			chatViewModel.getFullClientInfo().observe(this, this::updateDrawerInfo);

		dismissChat(chatId);

        // Tapping the ongoing-call bar reopens the call screen; its content is bound from the call
        // view state observed in onStart.
        callProgress = findViewById(R.id.view_call_progress);
        callProgress.setOnClickListener(v -> startActivity(new Intent(this, CallActivity.class)));

		// The voice view may be absent from the layout, so each use is guarded; the chat info
		// provider reads the view model on each call, so it follows chat and user ids later
		// changed by updateChat.
		VoiceRecordingView voiceRecordingView = findViewById(R.id.voiceRecordingView);
		if (voiceRecordingView != null) {
			voiceRecordingView.addEffectHandler(new CoreEffectHandler(mVoiceVibrator, mVoiceRecordingCore));
			voiceRecordingView.addEffectHandler(new TelemetryEffectHandler(new VoiceRecordingTelemetry() {
				@Override
				public void sendInitEvent() {
					Herald.announce(Announcement.INPUT_VOICE_INIT);
				}
			}));
			voiceRecordingView.addEffectHandler(new ClearEffectHandler(this));
			voiceRecordingView.setChatInfoProvider(new ChatInfoProvider() {
				@Override
				public long getChatId() {
					return chatViewModel.getChatId();
				}

				@Override
				public long getClientId() {
					return chatViewModel.getUserId();
				}
			});
		}

		// Example: a Ready state that is available, allowed and channel-supported with an empty
		// input waits for touch; a non-empty input, or any failed check, shows the mic as
		// unavailable. Recording updates the timer, Recorded offers send or cancel, and other
		// states leave the view unchanged.
		mVoiceRecordingCore.createStateFlow().observe(this, state -> {
			if (state instanceof VoiceRecordingState.Initializing || state instanceof VoiceRecordingState.NotReady) {
				if (voiceRecordingView != null) {
					voiceRecordingView.setUnavailable();
				}
				return;
			}

			if (state instanceof VoiceRecordingState.Ready) {
				if (voiceRecordingView != null) {
					VoiceRecordingState.Ready ready = (VoiceRecordingState.Ready) state;
					if (ready.getInputState().getAvailable() && ready.getInputState().getSettings().getAllow() && ready.getInputState().getChannelSupportVoices()) {
						if (ready.getInputState().isEmpty()) {
							voiceRecordingView.setWaitForTouch();
						} else {
							voiceRecordingView.setUnavailable();
						}
					} else {
						voiceRecordingView.setUnavailable();
					}
				}
				return;
			}

			if (state instanceof VoiceRecordingState.Recording) {
				if (voiceRecordingView != null) {
					voiceRecordingView.updateCounter(((VoiceRecordingState.Recording) state).getDuration());
				}
				return;
			}

			if (state instanceof VoiceRecordingState.Recorded) {
				if (voiceRecordingView != null) {
					voiceRecordingView.setWaitForSendOrCancel();
				}
				return;
			}
		});

		// The user id is widened to long and used as the agent id for a one-to-one agent chat.
		prepareInfoPanel(isAgent, isGroup, userId);

        // The cast requires the base drawer to be a FullDrawerLayout; the drawer at the left edge
        // is then locked closed against swipes, which in client chats is the info host
        // prepareInfoPanel just moved there.
        FullDrawerLayout fullDrawerLayout = (FullDrawerLayout)mDrawer;
        fullDrawerLayout.makeFullWidth(true);

		mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);

		// Null agent values are skipped, so the title keeps its last agent state.
		chatViewModel.getAgent().observe(this, iOperatorInfo -> {
			if (iOperatorInfo != null) {
				viewChatTitle.updateAgentState(iOperatorInfo.getState());
			}
		});

		chatViewModel.isWidgetCallAvailable().observe(this, aBoolean -> {
			if (viewChatTitle != null) {
				viewChatTitle.setWidgetCallAvailable(aBoolean);
			}
		});

        // A null result means the picker returned nothing and leaves the assignment unchanged.
        mAssignedAgentLauncher = registerForActivityResult(new AssignedAgentsContracts(), chosenId -> {
            if (chosenId == null) return;

            mAssignedAgentViewModel.setAssignedAgent(chosenId);
        });

        // Positive ids attach that topic, 0 detaches the current one, negative or null changes
        // nothing; the event value is 1 for attach and 0 for detach.
        mTopicsLauncher = registerForActivityResult(new GetTopic(), chosenId -> {
            if (chosenId == null) return;

            if (chosenId > 0) {
				Herald.announce(Announcement.CHAT_TOPIC_ASSIGN.numValue1(1));
                chatViewModel.attachTopic(chosenId);
            } else if (chosenId == 0) {
				Herald.announce(Announcement.CHAT_TOPIC_ASSIGN.numValue1(0));
                chatViewModel.detachTopic();
            }
        });

		// Reopens the drawer when the launching intent asks for it, in addition to the saved-state
		// restore.
		if (getIntent().getBooleanExtra(ARG_PANEL_OPENED, false))
			mDrawer.openDrawer(Gravity.RIGHT);

		// The AI view model is created only when the tooltip host exists in the layout, so
		// mAiViewModel stays null otherwise.
		ViewGroup aiTooltipHost = findViewById(R.id.ai_tooltip);
		if (aiTooltipHost != null) {
			mAiViewModel = new ViewModelProvider(this, mAiViewModelFactory).get(AiViewModel.class);
			mAiViewModel.installEffectHandler(new AiTooltipEffectHandler(aiTooltipHost));
		}
    }

	/**
	 * Send, delete and cancel all clear the message text field.
	 */
	@Override
	public void onVoiceSend() {
		clearInput();
	}

	@Override
	public void onVoiceDelete() {
		clearInput();
	}

	@Override
	public void onVoiceCancel() {
		clearInput();
	}

	/**
	 * A missing edit field is tolerated.
	 */
	private void clearInput() {
		EditText editText = findViewById(R.id.edit);
		if (editText != null) editText.setText("");
	}

	/**
	 * Agent group chats load the group graph with the chat id, one-to-one agent chats load the
	 * agent graph for the partner without a menu, and client chats swap drawer sides and feed the
	 * assigned agent into drawerView. The group host is found by id, the agent host by the "info"
	 * tag.
	 */
	private void prepareInfoPanel(boolean isAgent, boolean isGroup, long agentId) {
		if (isAgent && isGroup) {
			NavHostFragment navHostFragment = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.infoHost);
			if (navHostFragment != null) {
				NavController navController = navHostFragment.getNavController();
				Bundle args = new Bundle();
				args.putLong("chatId", chatViewModel.getChatId());
				navController.setGraph(R.navigation.nav_group_info, args);
			}
			return;
		}

		if (isAgent) {
			NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentByTag("info");
			if (navHostFragment != null) {
				Bundle args = new Bundle();
				args.putLong("agentId", agentId);
				args.putBoolean("hasMenu", false);
				navHostFragment.getNavController().setGraph(R.navigation.nav_agent_info, args);
			}
		} else {
			// Client chats put the navigation drawer on the right and the info host on the left.
			DrawerLayout.LayoutParams drawerParams = (DrawerLayout.LayoutParams)mNavigation.getLayoutParams();
			drawerParams.gravity = Gravity.RIGHT;
			mNavigation.setLayoutParams(drawerParams);
			View view = findViewById(R.id.infoHost);
			if (view != null) {
				DrawerLayout.LayoutParams panelParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
				panelParams.gravity = Gravity.LEFT;
				view.setLayoutParams(panelParams);
			}
			mAssignedAgentViewModel.getAgent().observe(this, agent -> drawerView.setAssignedAgent(agent));
		}
	}

	@Override protected void onResume() {
        super.onResume();

		mIsResumed = true;
		// Permission is re-checked on every resume because it can change in system settings while
		// the chat is in the background; the result goes to the application's recording core.
		boolean hasMicrophoneAccess = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
		JivoApplication.get().mVoiceRecordingCore.accept(new VoiceRecordingMessage.Check.Permission(hasMicrophoneAccess));
    }

	@Override protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Drawer state is stored before the superclass saves the rest.
        outState.putBoolean(ARG_PANEL_OPENED, mDrawer.isDrawerOpen(Gravity.RIGHT));
		super.onSaveInstanceState(outState);
	}

	@Override protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.getBoolean(ARG_PANEL_OPENED, false))
            mDrawer.openDrawer(Gravity.RIGHT);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Example: panel 0 with id 15 shows agent 15; panel 1 shows group info; a missing selector
		// (-1) or any other value does nothing.
		int panelId = intent.getIntExtra(ARG_OPEN_INFO_PANEL, -1);
		if (panelId < 0)
			return;
		long agentId = intent.getLongExtra(ARG_INFO_PANEL_ID, -1);
		if (panelId == ARG_INFO_PANEL_AGENT) {
			showAgentInfo(agentId);
		} else if(panelId == ARG_INFO_PANEL_CHAT) {
			showGroupInfo();
		}
	}

	/**
	 * A non-null edit request opens the drawer and enters edit mode once it has opened; the
	 * listener removes itself when the drawer closes, so each request adds one listener for one
	 * open cycle.
	 */
	private void openDrawerInEdit(Object o) {
		if (o != null) {
			openDrawer();
			mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
				@Override
				public void onDrawerSlide(@NonNull View view, float v) {

				}

				@Override
				public void onDrawerOpened(@NonNull View view) {
					drawerView.startEditMode();
				}

				@Override
				public void onDrawerClosed(@NonNull View view) {
					mDrawer.removeDrawerListener(this);
				}

				@Override
				public void onDrawerStateChanged(int i) {

				}
			});
		}
	}

	/**
	 * With the right drawer open, back first leaves edit mode, else pops the activity back stack,
	 * else walks the info graph back to its start destination and then closes the drawer. With the
	 * drawer closed, the activity back stack and then the "main" fragment's child back stack are
	 * popped before leaving.
	 */
	@Override
	public void onBackPressed() {
		if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
			if (drawerView.isEditMode()) {
				drawerView.cancelEditMode(chatViewModel.getChatData().getValue());
			} else {
				if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
					getSupportFragmentManager().popBackStack();
					return;
				}
				NavController navController = Navigation.findNavController(this, R.id.infoHost);
				NavDestination destination = navController.getCurrentDestination();
				if (destination == null || destination.getId() == navController.getGraph().getStartDestination())
					mDrawer.closeDrawer(Gravity.RIGHT);
				else
					navController.popBackStack();
			}
			return;
		}

		if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
			getSupportFragmentManager().popBackStack();
			return;
		}
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("main");
		if (fragment != null && fragment.getChildFragmentManager().getBackStackEntryCount() != 0) {
			fragment.getChildFragmentManager().popBackStack();
			return;
		}

		// Leaving records where navigation should land: the tasks tab when opened from tasks or a
		// reminder, otherwise the current chat as the last one.
		boolean fromTasks = getIntent().getBooleanExtra(ARG_FROM_TASKS, false);
		boolean fromReminder = getIntent().getBooleanExtra(ARG_FROM_REMINDER, false);

		if (fromTasks || fromReminder) {
			navigationProvider.setTasksTab();
		} else {
			if(chatViewModel != null && chatViewModel.getChatData() != null)
			    navigationProvider.setLastChat(chatViewModel.getChatData().getValue());
		}
		finish();
	}

	/**
	 * Chat id 0 means no chat to clear notifications for; this runs on create and on each start,
	 * so this chat's notifications are removed whenever it becomes visible.
	 */
	private void dismissChat(int chatId) {
		if (chatId != 0) {
			sendBroadcast(NotificationDismissBroadcastReceiver.createDeleteNotificationIntent(this, chatId, true));
		}
	}

	/**
	 * Hides or shows the drawer's menu; used while the info panel is edited so it can take the
	 * full width.
	 */
	private void setMenuVisibility(boolean isVisible) {
	    View view = mNavigation.findViewById(R.id.drawer_navigation_menu);
	    NavigationView navigationView = (NavigationView)view;
	    navigationView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

	/**
	 * Items are inflated only for client chats that are neither agent nor group, that DataProvider
	 * counts as a client chat and that are not removed; otherwise the menu stays empty and
	 * onPrepareOptionsMenu finds no items.
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {

		IChatData iChatData = chatViewModel.getChatData().getValue();
		if(!chatViewModel.isAgent() && !chatViewModel.isGroup()
				&& DataProvider.clientChat(iChatData)
				&& !iChatData.isRemoved()) {
			getMenuInflater().inflate(R.menu.drawer_right, menu);
			MenuCompat.setGroupDividerEnabled(menu, true);
			setMenuColor(menu, R.id.chat_block, R.color.jv_red);
			setMenuColor(menu, R.id.chat_leave, R.color.jv_red);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		IChatData iChatData = chatViewModel.getChatData().getValue();
		boolean isResolved = chatViewModel.isChatResolved();
		MenuItem menuItem = menu.findItem(R.id.chat_resolve);
		if(menuItem != null) {
			// The resolve item title flips with the current resolved flag.
			menuItem.setTitle(isResolved ? R.string.Chat_Menu_UnresolveChat : R.string.Chat_Menu_ResolveChat);
		}

		// Example: one attendee or a null list enables transfer, two attendees disable it, and
		// with no chat data loaded it is disabled.
		boolean canTransfer = iChatData != null && (iChatData.getAttendees() == null || iChatData.getAttendees().size() < 2);
		MenuItem transItem = menu.findItem(R.id.chat_transfer);
		if(transItem != null) {
			// setEnabled is called only when the state actually changes.
			if (transItem.isEnabled() != canTransfer) {
				transItem.setEnabled(canTransfer);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch(id) {

			// Home is routed through onBackPressed so the same drawer and back-stack rules apply.
			case android.R.id.home:
				onBackPressed();
				break;

			case R.id.chat_transfer:
				doTransfer();
				break;

			case R.id.chat_invite:
				doInvite();
				break;

			case R.id.chat_resolve:
				doResolve();
				break;

			case R.id.chat_block:
				doBlock();
				break;

			case R.id.chat_leave:
				doLeave();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	/**
	 * Colors the whole title; the inclusive flags extend the span over text inserted at either
	 * end.
	 */
	private void setMenuColor(Menu menu, int id, int color) {
		MenuItem item = menu.findItem(id);
		if(item != null) {
			SpannableString spanString = new SpannableString(item.getTitle());
			spanString.setSpan(
				new ForegroundColorSpan(ContextCompat.getColor(this, color)),
				0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			item.setTitle(spanString);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Timber.i("Chat activity STARTED");
		// Login is re-checked on every start because the session can end while stopped; the
		// presenter starts before joining the event bus, and onStop leaves the bus before stopping
		// it.
		if (!JivoApplication.get().isLogin()) {
			Timber.i("finishing chat not login");
			finish();
			return;
		}
		chatPresenter.onStart();
		EBus.register(chatPresenter);

		dismissChat(chatViewModel.getChatId());

		// A new pair of receivers is made each start; onStop unregisters both, so one pair is
		// registered at a time.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// An active-call reason hides the bottom actions; any other reason names the agent
				// who took the chat, or the deleted-agent label when the id is 0 or unknown,
				// finishes the screen when the user cannot see others' chats, and offers joining.
				if (intent.getBooleanExtra(ARG_ACCEPT_FAILED, false)) {
					if ("chat_has_cw_call".equals(intent.getStringExtra(ARG_ACCEPT_FAILED_REASON))) {
						JivoDialog.showFeatureToast(context, R.string.Error_Message_ChatHasActiveCall);
						getFragment().bottomChatActionFragment.hideViews();
					} else {
						int agentId = intent.getIntExtra(ARG_AGENT_ID, 0);
						String agentName = getString(R.string.Agent_DisplayName_Deleted);
						if (agentId != 0) {
							IUserProvider userProvider = JivoApplication.get().getProvider(IUserProvider.class);
							IOperatorInfo agent = userProvider.getAgent(agentId);
							if (agent != null) {
								agentName = agent.getName();
							}
						}
						String message = getString(R.string.Archive_AlreadyTaken_Message, agentName);
						Toast.makeText(ChatActivity.this, message, Toast.LENGTH_SHORT).show();
						if (!JivoApplication.get().mProfileRepository.hasAccessToOthersChats()){
							ChatActivity.this.finish();
						}
						getFragment().bottomChatActionFragment.showJoinChat();
					}
				} else if (intent.getBooleanExtra(ARG_UNBLOCK_FAILED, false)) {
					String message = getString(R.string.Archive_Unblock_Failed);
					Toast.makeText(ChatActivity.this, message, Toast.LENGTH_SHORT).show();
					getFragment().bottomChatActionFragment.showUnblock();
				} else {
					// Example: viewing client 7 in chat 100, a broadcast for client 7 and chat 105
					// finishes this screen and opens chat 105; if this screen has no client yet,
					// the client differs or the chat is the same, only the menu is refreshed.
					int clientId = intent.getIntExtra(ARG_USER_ID, 0);
					int chatId = intent.getIntExtra(ARG_CHAT_ID, 0);
					int mateClientId = chatViewModel.getUserId();
					int chatChatId = chatViewModel.getChatId();

					invalidateOptionsMenu();
					if (mateClientId == 0) return;
					if (clientId != mateClientId) return;
					if (chatId == chatChatId) return;

					Timber.i("launching chat from receiver " +
									 "newChat[client=%s; chatId=%s] " +
									 "oldChat[current=%s; currentChat=%s]",
							 clientId, chatId, mateClientId, chatChatId);
					finish();
					ChatActivity.start(ChatActivity.this,
									   chatId, clientId, intent.getBooleanExtra(ChatActivity.ARG_ISAGENT, false));
				}
			}
		};
		receiver2 = new BroadcastReceiver() {
			@Override public void onReceive(Context context, Intent intent) {
				// Any call broadcast is redirected to the call screen; setFlags replaces the
				// intent's flags, and SINGLE_TOP reuses a call screen already on top instead of
				// stacking a new one.
				intent.setClass(context, CallActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		};

		LocalBroadcastManager.getInstance(this).registerReceiver(receiver2,
				new IntentFilter(CallActivity.class.getName()));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter(ChatActivity.class.getName()));

		// The method reference is a new object on every start, so the removal in onStop keeps
		// observers from piling up across restarts.
		callViewModelNew.getCallViewState().observe(this, this::onCallChanged);
	}

	private void onCallChanged(CallViewModel.ICallView callView) {
		callProgress.bindCallView(callView);
	}

	@Override protected void onStop() {
		super.onStop();

		Timber.i("Chat activity STOPPED");

		// Teardown mirrors onStart: event bus, presenter, both local receivers, then the call
		// observer.
		EBus.unregister(chatPresenter);
		chatPresenter.onStop();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver2);
		callViewModelNew.getCallViewState().removeObservers(this);

	}

    @Override
    protected void onPause() {
        super.onPause();
		Timber.d("Pause chat activity");
		// Leaving the foreground stops the push receiver from claiming pushes and tells the
		// recording core to exit.
		mIsResumed = false;

		JivoApplication.get().mVoiceRecordingCore.accept(VoiceRecordingMessage.Exit.INSTANCE);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The push receiver was registered before the early-exit check in onCreate, so it is
        // unregistered unconditionally; the rest is guarded because presenter and view model are
        // absent after an early exit. Group chats are also marked read in the new-chats
        // repository.
        unregisterReceiver(broadcastReceiver);
        if(chatPresenter != null)
        	chatPresenter.onDestroy();
        if(chatViewModel != null) {
			chatViewModel.getLicencesState().removeObservers(this);
			mChatsRepository.markChatAsRead(chatViewModel.getChatId());
            if (chatViewModel.isGroup()) {
                mNewChatsRepository.markAsRead(chatViewModel.getChatId());
            }
		}
    }

    /**
     * Invite needs the multi-agent feature, otherwise only a feature toast is shown; the picker
     * returns through onActivityResult under the join request code.
     */
    private void doInvite() {
    	Herald.announce(Announcement.INVITE_INIT.category("info_panel").tag("my"));
        if(featuresProvider.isEnabled(FeatureName.MULTI_AGENT)) {
            Herald.announce(Announcement.INVITE_GO_TO_AGENT);
            OperatorSelectActivity.startForResult(CODE_REQUEST_OPERATOR_ID_JOIN, chatViewModel.getChatId(), chatViewModel.getUserId(), true, this);
        }else
            JivoDialog.showFeatureToast(this);
    }

    /**
     * The init event is announced even when the feature is off or chat data is not loaded, in
     * which case nothing opens.
     */
    private void doTransfer() {
		Herald.announce(Announcement.TRANSFER_INIT);
        if(!featuresProvider.isEnabled(FeatureName.TRANSFER_CHAT))
        	JivoDialog.showFeatureToast(this);
        else {
			IChatData iChatData = chatViewModel.getChatData().getValue();
			if(iChatData != null) {
				// Agent ids are copied to a long array in the collection's iteration order for the
				// transfer screen.
				Collection<Integer> agents = iChatData.getAgents();
				long[] agentArray = new long[agents.size()];
				int i = 0;
				for(Integer agentId : agents) {
					agentArray[i] = agentId;
					i++;
				}
				TransferActivity.show(this, chatViewModel.getChatId(), chatViewModel.getUserId(), agentArray);
			}
		}
    }

    /**
     * Toggles resolution from the view model's current flag.
     */
    private void doResolve() {
		if (chatViewModel.isChatResolved()) {
			chatViewModel.makeChatUnresolved();
		} else {
			chatViewModel.makeChatResolved();
		}
    }

    private void doLeave() {
        String title = getString(R.string.Details_Leave_Title);
		// When closing without a topic is disabled, a topic id above 0 leads to the confirm
		// dialog; with none, the topic field is highlighted and the drawer opened instead. Each
		// confirm path ends in cancelChat, which finishes the activity.
		if (JivoApplication.get().mSettingsRepository.getDisableChatClosingWithoutTopic()) {
			if (chatViewModel.getTopicId() > 0) {
				DialogConfirm(true, title, this::cancelChat, () -> {});
				return;
			}

			drawerView.highlightTopic();
		} else {
			DialogConfirm(true, title, this::cancelChat, () -> {});
			return;
		}
		openDrawer();
    }

    private void doBlock() {
		// Returns silently when spam handling is unavailable, so the block item does nothing.
		if (!ContextKt.isSpamAvailable(this)) return;

        String title = getString(R.string.Details_Block_Title);
        DialogConfirm(true, title, this::blockChat, () -> {});
    }

    /**
     * Inflates the right-drawer header, creates the base drawer and binds InfoPanelView to the
     * inflated header; the listener is added before drawerView is assigned but only runs on later
     * drawer events.
     */
    private void initDrawer() {
        NavigationView header = mNavigation.findViewById(R.id.drawer_navigation_header);
        header.inflateHeaderView(R.layout.drawer_right);
        createDrawer(false, null);
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
				// Opening refreshes client info for client chats and switches email input off;
				// closing discards any unfinished edit; any state change hides the keyboard.
				if (!ChatActivity.this.chatViewModel.isAgent() && !chatViewModel.isGroup())
                	requestClientInfoForDrawer();
				ChatActivity.this.chatViewModel.requestEmailInput(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                ChatActivity.this.drawerView.cancelEditMode(ChatActivity.this.chatViewModel.getChatData().getValue());
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                UIWindow.hideSoftKeyboard(ChatActivity.this.mDrawer);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) { }

        });
        View headerChild = header.getChildAt(0);
        headerChild.setVerticalFadingEdgeEnabled(true);
        headerChild.setFadingEdgeLength((int)getResources().getDimension(R.dimen.fade_edge_length));
        headerChild.setPadding(0, 0, 0, 0);

        drawerView = new InfoPanelView(provider, featuresProvider);
        drawerView.bind(header.getHeaderView(0));
        drawerView.setAssignedAgentClickListener(this::onAssignedAgentClicked);
        drawerView.setTopicsClickListener(this::onTopicsClicked);
        drawerView.setReminderClickListener(this::onReminderClicked);
        drawerView.setPhoneClickListener(this::onPhoneClicked);
        drawerView.setEmailClickListener(this::onEmailClicked);
		drawerView.setEditInfoListener(new IEditInfoListener() {
            @Override
            public void onEditMade(String name, String phone, String email, String remark) {
				ChatActivity.this.onInfoChanged(name, phone, email, remark);
            }

            // Editing widens the navigation panel to full width and hides the menu; ending
            // restores wrap-content width, shows the menu and re-requests client info so the panel
            // shows saved values.
            @Override
            public void onEditStart() {
				ChatActivity.this.setMenuVisibility(false);
                ViewGroup.LayoutParams params = ChatActivity.this.mNavigation.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				ChatActivity.this.mNavigation.setLayoutParams(params);
				((FullDrawerLayout) ChatActivity.this.mDrawer).makeFullWidth(true);
            }

            @Override
            public void onEditEnd() {
				ChatActivity.this.setMenuVisibility(true);
                ViewGroup.LayoutParams params = ChatActivity.this.mNavigation.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				ChatActivity.this.mNavigation.setLayoutParams(params);
				((FullDrawerLayout) ChatActivity.this.mDrawer).makeFullWidth(true);
            	ChatActivity.this.requestClientInfoForDrawer();
            }
        });

		// Client info is requested up front so the drawer is filled before it is first opened.
		if (!chatViewModel.isAgent() && !chatViewModel.isGroup()) {
			requestClientInfoForDrawer();
		}
    }

    /**
     * Sends edits with the current full client info, which may still be null if not loaded, then
     * leaves edit mode using the current chat data.
     */
    protected void onInfoChanged(String name, String phone, String email, String remark) {
        final IFullClientInfo clientInfo = this.chatViewModel.getFullClientInfo().getValue();
        this.chatPresenter.onInfoChange(clientInfo, name, phone, email, remark);
        this.drawerView.cancelEditMode(this.chatViewModel.getChatData().getValue());
    }
    private void onEmailClicked(String email) {
        JivoIntentUtils.IntentResult result = JivoIntentUtils.openEmailApplication(this, email);
        if (result != JivoIntentUtils.IntentResult.NORMAL) {
            // Не удалось открыть почтовый клиент, копируем email в буфер обмена
            String message = getString(R.string.app_intent_email_failed);
            showMessage(message);
            JivoApplication.get().toClipboard(email);
        }
    }

    private void onPhoneClicked(String phone) {
        // Hands the number to the dialer helper.
        JivoIntentUtils.openDial(this, phone);
    }

    /**
     * The input id goes out as the "agentId" extra; the result is null unless RESULT_OK came with
     * data, and a missing extra reads as 0.
     */
    private static class AssignedAgentsContracts extends ActivityResultContract<Long, Long> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, @NonNull Long id) {
            Intent intent = new Intent(context, AssignedAgentsActivity.class);
            intent.putExtra("agentId", id);
            return intent;
        }

        @Override
        public Long parseResult(int i, @Nullable Intent intent) {
            if (i != Activity.RESULT_OK || intent == null) {
                return null;
            }

            return intent.getLongExtra("agentId", 0);
        }
    }

    private void onAssignedAgentClicked() {
        // With an agent assigned (non-zero id) a menu dialog offers further actions; with none the
        // picker opens directly, given 0.
        long id = mAssignedAgentViewModel.getAgentId();
        if (id != 0) {
            AssignedMenuDialog dialog = new AssignedMenuDialog();
            dialog.show(getSupportFragmentManager(), "assigned_menu");
        } else {
            if (mAssignedAgentLauncher != null)
                mAssignedAgentLauncher.launch(id);
        }
    }

    private void onTopicsClicked() {
        IChatData chatData = chatViewModel.getChatData().getValue();

        // Does nothing until chat data is loaded; the current topic id is the picker's input.
        if (chatData == null) { return; }

		Herald.announce(Announcement.CHAT_TOPIC_INIT);
        mTopicsLauncher.launch(chatData.getTopicId());
    }

    private void onReminderClicked(int reminderId) {
        chatViewModel.completeReminder(reminderId);
    }

    /**
     * Opens the picker with the current assignment, whether or not one exists.
     */
    public void showAssignAgent() {
        if (mAssignedAgentLauncher != null) {
            long id = mAssignedAgentViewModel.getAgentId();
            mAssignedAgentLauncher.launch(id);
        }
    }

    public void removeAssignedAgent() {
        mAssignedAgentViewModel.removeAssignedAgent();
    }

    public void showAssignedAgentProfile() {
        // Opens the profile in agent mode for the assigned id, which is 0 when none is assigned.
        long id = mAssignedAgentViewModel.getAgentId();
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("agentProfile", true);
        intent.putExtra("agentId", id);
        startActivity(intent);
    }

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Three routes, each continuing only on RESULT_OK: operator picks (14 join, 15 transfer)
		// open the comment screen with the returned ids, its result (16) performs the transfer,
		// and 1130 hands the first selected media file to the view model.
		if(requestCode == CODE_REQUEST_MESSAGE) {
			makeTransfer(resultCode, data);
		}else if(requestCode == CODE_REQUEST_OPERATOR_ID_JOIN
			|| requestCode == CODE_REQUEST_OPERATOR_ID_TRANSFER) {
			boolean isMulti = (requestCode == CODE_REQUEST_OPERATOR_ID_JOIN);
			if(resultCode == Activity.RESULT_OK) {
				int chat = data.getIntExtra("result_chat_id", 0);
				int operator = data.getIntExtra("result_operator_id", 0);
				int client = data.getIntExtra("result_client_id", 0);
                Herald.announce(isMulti ? Announcement.INVITE_GO_TO_COMMENT : Announcement.TRANSFER_GO_TO_COMMENT);
				TransferCommentActivity.startForResult(CODE_REQUEST_MESSAGE, chat, operator, client, isMulti, this);
			}
		} else if (requestCode == 1130) {
			if (resultCode == RESULT_OK) {
				ArrayList<JivoMediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILE_ARRAY_LIST");
				if (files != null && files.size() > 0) {
					chatViewModel.onFileSelected(files.get(0));
				}
			}
		}
	}

	/**
	 * The comment screen's result carries the ids, a join flag and the message; a join ends the
	 * invite flow and otherwise the transfer flow before the presenter acts.
	 */
	private void makeTransfer(int resultCode, Intent data) {
    	if(resultCode == Activity.RESULT_OK) {
    		int chat = data.getIntExtra("result_chat_id", 0);
    		int operator = data.getIntExtra("result_operator_id", 0);
    		int client = data.getIntExtra("result_client_id", 0);
    		boolean isMulti = data.getBooleanExtra("result_operator_join", false);
    		String message = data.getStringExtra("result_message");
			Announcement.TelemetryEvent announcement = isMulti ? Announcement.INVITE_END : Announcement.TRANSFER_END;
			Herald.announce(announcement);
    		transChat(chat, operator, client, isMulti, message);
		}
	}

	/**
	 * Needs the chat view model already set up, since it observes its state, and ends by building
	 * the drawer.
	 */
	private void initToolbar(boolean isAgent, boolean isGroup) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setVisibility(View.VISIBLE);
        setTitle(null);
        setSupportActionBar(mToolbar);

		viewChatTitle = new ViewChatTitle(this, null, R.style.AppTheme);
		// Jazz taps show progress and request a conference; the state observer shows the spinner
		// while progress is true, the button when progress ends or a true result arrives, and a
		// toast on error.
		viewChatTitle.setJazzBtnClickListener((view) -> {
			viewChatTitle.showJazzProgress();
			chatViewModel.createJazzConference();
		});
		chatViewModel.getJazzConferenceState().observe(this, (state) -> ResourceHandler.of(state)
				.progress((is) -> {
					if(is)
						viewChatTitle.showJazzProgress();
					else
						viewChatTitle.showJazzBtn();
				})
				.result((p) -> {
					if(p)
						viewChatTitle.showJazzBtn();
				})
				.error((msg) -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show())
				.handle());
		chatViewModel.getLicencesState().observe(this, (state) -> Logs.getDebug().d("Change licences to %s", state));

		// Call buttons act only in client chats, where full client info exists.
		if (!isAgent && !isGroup)
			viewChatTitle.setOnCallClickListener(videoCall -> {
				// Unlicensed call kinds show the disabled-feature dialog; with the camera already
				// granted the call starts directly.
				if (!checkWidgetCallLicences(videoCall)) {
					JivoDialog.showInform(this, videoCall ? getString(R.string.Me_DisabledFeature_VideoCalls) : getString(R.string.Me_DisabledFeature_AudioCalls), () -> {});
				} else {
					if (ContextKt.permissionIsGranted(ChatActivity.this, Manifest.permission.CAMERA)) {
						startWidgetCall(videoCall);
					} else {
						mPendingVideoCall = videoCall;
						boolean firstShouldRequest = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
						boolean permissionsAsked = chatViewModel.dontAskAgainPermissionsForCall();
						// Never asked with no rationale (first request) or asked with rationale
						// (denied once) explain and request; asked with no rationale for video
						// means a permanent denial and points to settings; the remaining cases
						// start an audio-only call without the camera.
						if (!permissionsAsked && !firstShouldRequest) {
							if (videoCall) {
								showCameraDialogForVideo();
							} else {
								showCameraDialogForAudio();
							}
						} else if (permissionsAsked && firstShouldRequest) {
							if (videoCall) {
								showCameraDialogForVideo();
							} else {
								showCameraDialogForAudio();
							}
						} else if (permissionsAsked && videoCall) {
							showCameraDialogNecessary();
						} else {
							startWidgetCall(false);
						}
					}
				}
			});

		// The title view is inserted at child index 1, filling the toolbar width at the right.
		mToolbar.addView(viewChatTitle, 1, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
		clearToolbarMargins(mToolbar);
        initDrawer();

	}

	/**
	 * Missing licence state counts as unlicensed. Example: null gives false and the
	 * disabled-feature dialog; a video call checks the video-calls flag, an audio call the
	 * telephony flag.
	 */
	private boolean checkWidgetCallLicences(boolean isVideo) {
		LicencesState licencesState = this.chatViewModel.getLicencesState().getValue();
		if (licencesState == null)
			return false;

		if (isVideo) {
			return licencesState.getVideoCalls();
		}

		return licencesState.getTelephony();
	}

	private void showCameraDialogForAudio() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
		builder.setCancelable(true);
		builder.setMessage(R.string.Permission_Camera_Audio);
		// Accepting marks permissions as asked before requesting, which feeds the case choice in
		// initToolbar next time; cancelling still starts an audio-only call.
		builder.setPositiveButton(R.string.Common_Understand,(dialog, which) -> {
			chatViewModel.setPermissionsAsked();
			mRequestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
		});
		builder.setNegativeButton(R.string.Common_Cancel,(dialog, which) -> startWidgetCall(false));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void showCameraDialogForVideo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
		builder.setCancelable(true);
		builder.setMessage(R.string.Permission_Camera_Video);
		builder.setPositiveButton(R.string.Common_Understand,(dialog, which) -> {
			chatViewModel.setPermissionsAsked();
			mRequestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);

		});
		// Cancelling the video prompt does nothing, since a video call needs the camera.
		builder.setNegativeButton(R.string.Common_Cancel, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void showCameraDialogNecessary() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
		builder.setCancelable(true);
		builder.setMessage(R.string.Permission_Camera_Necessary);
		// Opens this app's system details page, where a permanently denied permission can be
		// granted.
		builder.setPositiveButton(R.string.Common_Settings,(dialog, which) -> {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", getPackageName(), null);
			intent.setData(uri);
			startActivity(intent);
		});
		builder.setNegativeButton(R.string.Common_Cancel, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void startWidgetCall(boolean video) {
		// Nothing starts until full client info is loaded; the client id is passed as a string
		// with name, image and widget id.
		IFullClientInfo fullClientInfo = chatViewModel.getFullClientInfo().getValue();
		if (fullClientInfo != null) {
			if (video) {
				Herald.announce(Announcement.MEDIA_CALL_INIT.tag("audio_and_video"));
			} else {
				Herald.announce(Announcement.MEDIA_CALL_INIT.tag("audio_only"));
			}
			CallActivity.startWidgetCall(this, video, String.valueOf(fullClientInfo.getId()), fullClientInfo.getName(), fullClientInfo.getImage(), fullClientInfo.getWidgetId());
		}
	}

	private void clearToolbarMargins(Toolbar toolbar) {
		ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
		// Only the end margin is cleared, and only when the params carry margins.
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)lp;
			mlp.setMarginEnd(0);
			toolbar.setLayoutParams(lp);
		}
	}

	private void requestClientInfoForDrawer() {
		chatViewModel.requestClientInfo();
	}

	private void updateDrawerInfo(IFullClientInfo clientInfo) {
    	drawerView.updateClient(clientInfo, chatViewModel.getChatData().getValue());
		// The client id is narrowed to int for the assigned-agent view model.
		mAssignedAgentViewModel.setClientId(clientInfo.getId().intValue());
	}

	private void updateUserInfo(IUserInfo user) {
		// The first call binds the title with a click handler; later calls only refresh the shown
		// info. In one-to-one agent chats the drawer gets the agent card and a click reloads the
		// agent graph without menu; otherwise a click announces the archive, inbox or my-chats
		// event.
		if (!viewChatTitle.isBound()) {
			if (chatViewModel.isAgent() && !chatViewModel.isGroup()) {
				drawerView.updateAgent((IOperatorInfo)user);
				viewChatTitle.setAgent(user, (view) -> {
					NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentByTag("info");
					if (navHostFragment != null) {
						Bundle args = new Bundle();
						args.putLong("agentId", chatViewModel.getUserId());
						args.putBoolean("hasMenu", false);
						navHostFragment.getNavController().setGraph(R.navigation.nav_agent_info, args);
					}
					openDrawer();
				});
			} else {
				viewChatTitle.setUser(user, (view) -> {
					IChatData chat = chatViewModel.getChatData().getValue();
					if (chat != null) {
						if (!chat.isArchived()) {
							Herald.announce(DataProvider.clientAsk(chat) ? Announcement.INFO_INBOX : Announcement.INFO_MY_CHATS);
						} else {
							Herald.announce(Announcement.INFO_ARCHIVE);
						}
					}
					openDrawer();
				});
			}
		} else {
			viewChatTitle.updateUserInfo(user);
		}
	}

	private void updateChat(IChatData chatData) {
		// Null chat data is ignored; chat id and group flag are synced from the loaded data.
		if(chatData == null) return;
		viewChatTitle.setIsArchive(chatData.isArchived());
		chatViewModel.setChatId(chatData.getId());
		chatViewModel.setIsGroup(chatData.isGroup());
		// A user id of 0 is derived from the chat. Example: agents [5, 9] with own id 5 gives 9;
		// if the list holds only the own id it stays 0. Client chats take the chat's client.
		if (chatViewModel.getUserId() == 0) {
			if (chatViewModel.isAgent()) {
				if (!chatViewModel.isGroup()) {
					for (Integer userId : chatData.getAgents()) {
						if (userId.equals(JivoApplication.getAgentId()))
							continue;
						chatViewModel.setUserId(userId);

						break;
					}
				} else {
					viewChatTitle.setGroup(chatData, (view) -> showGroupInfo());
				}
			} else {
				chatViewModel.setUserId(chatData.getClient());
			}
		}

		// Group chats show group details and attendee agents, one-to-one agent chats an empty
		// list, and client chats the attendee agents.
		if(drawerView != null) {
			DataProvider dp = JivoApplication.get().getDataProvider();
			if (chatViewModel.isAgent()) {
				if (chatViewModel.isGroup()) {
					drawerView.updateGroup(chatData);
					drawerView.updateParticipants(
							dp.getAgents(JivoCollectionUtils.makeAction(chatData.getAttendees(), JivoOperatorUtils.attendeeToIds())),
							false);
				} else {
					drawerView.updateParticipants(Collections.emptyList(), false);
				}
			} else {
				drawerView.updateParticipants(
						dp.getAgents(JivoCollectionUtils.makeAction(chatData.getAttendees(), JivoOperatorUtils.attendeeToIds())),
						false);
			}
			drawerView.updateEditInfo(chatData);
		}
	}

    /**
     * Both actions finish the screen right after the request.
     */
    private void blockChat() {
        chatViewModel.blacklist(true);
        finish();
    }

    private void cancelChat() {
        chatViewModel.cancelChat();
        finish();
    }

    private void transChat(int chat, int operator, int client, boolean isMulti, String message) {
        chatPresenter.onTransfer(chat, operator, client, isMulti, message);
    }

    @Override
    public void updateData() {
        chatViewModel.getChatId();
    }

    @Override
    public void hideNetworkStatus() {
    	hideNetwork();
    }

    @Override
    public void showNetworkStatus() {
        showNetwork();
    }

    /**
     * Every failure kind ends in logout on the UI thread; only the generic case shows an offline
     * toast first.
     */
    @Override
    public void onLogout(AuthorizationFailedEvent event) {
        // Пользователь превысил лимит допустимого количества пользователей, мы
        // разлогиниваемся и выходим на интерфейс
        if (event.isUsersLimit()) {
            runOnUiThread(() -> JivoApplication.launchLogout(this));
        } else if (event.isWidgetLimit()) {
            runOnUiThread(() -> JivoApplication.launchLogout(this));
        } else {
			String timeout = getString(R.string.Me_Connection_Offline);
			Toast.makeText(this, timeout, Toast.LENGTH_LONG).show();
            runOnUiThread(() -> JivoApplication.launchLogout(this));
        }
    }

    @Override
    public void leave() {
		Herald.announce(Announcement.LEAVE);
        finish();
    }

    /**
     * When other activities sit below this one in the task, the main screen is started with
     * CLEAR_TOP before finishing, so finishing lands there.
     */
    @Override public void finish() {
    	Timber.i("call finish");
        if (!isTaskRoot()) {
        	Timber.i("not task root");
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
        super.finish();
    }

	/**
	 * Up navigation is handled by the info host's nav controller.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		NavController controller = Navigation.findNavController(this, R.id.infoHost);
		return controller.navigateUp();
	}

	@Override
	public void showAgentInfo(long agentId) {
    	// Only group or agent chats; one fragment back-stack entry is popped, the agent graph
    	// shows a menu only in group chats, and the drawer opens only if the host is found.
    	if (!chatViewModel.isGroup() && !chatViewModel.isAgent())
    		return;

		if (getSupportFragmentManager().getBackStackEntryCount() > 0)
			getSupportFragmentManager().popBackStack();

    	NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentByTag("info");
		if (navHostFragment != null) {
			Bundle args = new Bundle();
			args.putLong("agentId", agentId);
			args.putBoolean("hasMenu", chatViewModel.isGroup());
			args.putLong("chatId", chatViewModel.getChatId());
			navHostFragment.getNavController().setGraph(R.navigation.nav_agent_info, args);
			openDrawer();
		}
	}

	private void showGroupInfo() {
    	// Only group chats; the pop is unconditional, and the drawer opens even if the info host
    	// is missing.
    	if (!chatViewModel.isGroup())
    		return;

		getSupportFragmentManager().popBackStack();
    	NavHostFragment navHostFragment = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.infoHost);
		if (navHostFragment != null) {
			NavController navController = navHostFragment.getNavController();
			Bundle args = new Bundle();
			args.putLong("chatId", chatViewModel.getChatId());
			navController.setGraph(R.navigation.nav_group_info, args);
		}
    	openDrawer();
	}
}
