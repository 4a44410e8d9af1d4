/*
 * Runs the call screen. It builds a call session from the launch intent and hands it to a
 * DialerViewModel, then reacts to that model's view states. onCreate checks that the user is
 * logged in and sets window flags so the screen can show over the lock screen. It also prepares
 * the proximity sensor and the wake lock. On a fresh start it initializes the view model from the
 * intent; a later intent re-initializes it only when it describes a different session. The
 * terminate and to-chat states finish the activity, and every other state is passed to
 * CallActivityRouter to swap fragments. While the activity is started, proximity readings toggle
 * an overlay and a proximity wake lock.
 */
package com.fensanix.agentapp.app.telephony;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.telephony.shared.entity.CallSessionData;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallSession;
import com.fensanix.agentapp.app.telephony.shared.entity.ToChatPayload;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.support.log.Logs;
import com.fensanix.mobile.ui.auth.AuthActivity;
import com.fensanix.mobile.ui.main.MainActivity;

import utils.IntentsKt;

public class CallActivity extends BaseActivity implements SensorEventListener {
	/**
	 * Intent extra keys written by the start helpers below.
	 */
	public static final String ARG_CALLID = "arg_callid";
	public static final String ARG_TOKEN = "arg_token";
	public static final String ARG_PHONE = "arg_phone";
	public static final String ARG_WEBHOOK = "arg_webhook";
	public static final String ARG_AUTOACCEPT = "arg_autoaccept";
	public static final String ARG_CLIENTID = "arg_client_id";
	public static final String ARG_CLIENTNAME = "arg_client_name";
	public static final String ARG_CLIENTAVATAR = "arg_client_avatar";
	public static final String ARG_CLIENTVISITOR = "arg_client_visitor";
	public static final String ARG_EVENT = "arg_event";
	public static final String ARG_AUTODETECT = "arg_autodetect";
	public static final String ARG_CLOSE_WITHOUT_DELAY = "arg_close";

	public static final String ARG_IS_VIDEO = "arg_is_video";
	public static final String ARG_WIDGET_ID = "arg_widget_id";

	/**
	 * Action set by startWidgetCall to mark a call started from a widget.
	 */
	public static final String ACTION_WIDGET_CALL = "com.fensanix.mobile.WIDGET_CALL";


	public static final String INTENT_ACTION = "intent_action_pass";
	public static final String INTENT_PARCELABLE = "intent_parcelable";
	public static final String TRANSITION_NAME = "calling_btn_share";

	private DialerViewModel callingViewModel;
	private SensorManager mSensorManager;
	private Sensor mProximity;
	private View root;
	private View overlay;
	private PowerManager.WakeLock wakeLock;
	private PowerManager powerManager;
	/**
	 * Default wake lock level; onCreate may overwrite it through a reflective lookup.
	 */
	private int wakeLockFlag = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;

	/**
	 * Delegates with autoaccept false and close_no_delay true, and returns the Intent without
	 * starting it.
	 */
	public static Intent startIntent(Context context, String call_id, String phone, String uuid, String webhook_url,
									 String client_id, String client_name, String client_avatar, String client_visitor, String client_event) {
		return startIntentWithAccept(context, call_id, phone, uuid, webhook_url, false, client_id, client_name,
				client_avatar, client_visitor, client_event, true);
	}

	/**
	 * Unlike the other helpers, this starts the activity right away and puts no call id, phone or
	 * token extras on the intent.
	 */
	public static void startWidgetCall(Context context, boolean isVideo, String clientId, String clientName, String clientAvatar, int wodgetId) {
		Intent intent = new Intent(context, CallActivity.class);

		intent.setAction(ACTION_WIDGET_CALL);
		intent.putExtra(ARG_IS_VIDEO, isVideo);
		intent.putExtra(ARG_CLIENTID, clientId);
		intent.putExtra(ARG_CLIENTNAME, clientName);
		intent.putExtra(ARG_CLIENTAVATAR, clientAvatar);
		intent.putExtra(ARG_WIDGET_ID, wodgetId);
		IntentsKt.makeExplicit(intent);

		context.startActivity(intent);
	}

	/**
	 * The uuid argument is stored under ARG_TOKEN, not under a key of its own.
	 */
	public static Intent startIntentWithAccept(Context context, String call_id, String phone, String uuid, String webhook_url,
											   boolean autoaccept, String client_id, String client_name, String client_avatar, String client_visitor, String client_event,
											   boolean close_no_delay) {
		Intent intent = new Intent(context, CallActivity.class);

		intent.putExtra(ARG_CALLID, call_id);
		intent.putExtra(ARG_TOKEN, uuid);
		intent.putExtra(ARG_PHONE, phone);
		intent.putExtra(ARG_WEBHOOK, webhook_url);
		intent.putExtra(ARG_AUTOACCEPT, autoaccept);
		intent.putExtra(ARG_CLIENTID, client_id);
		intent.putExtra(ARG_CLIENTNAME, client_name);
		intent.putExtra(ARG_CLIENTAVATAR, client_avatar);
		intent.putExtra(ARG_CLIENTVISITOR, client_visitor);
		intent.putExtra(ARG_EVENT, client_event);
		intent.putExtra(ARG_CLOSE_WITHOUT_DELAY, close_no_delay);
		IntentsKt.makeExplicit(intent);

		return intent;
	}

	@Override
	public int getLayoutResInt() {
		return R.layout.act_call;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A logged-out user gets no call screen; finish() then opens AuthActivity, and every later
		// field stays null.
		if (!JivoApplication.get().isLogin()) {
			finish();
			return;
		}

		Logs.getDebug().e("=============================================================");
		Logs.getDebug().d("Start call activity");

		root = findViewById(R.id.call_root);
		overlay = findViewById(R.id.call_root_overlay);

		// Keeps the screen on and lets the call show over, and dismiss, the keyguard.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
		);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager != null) {
			// The sensor is looked up only when the proximity setting is on; otherwise mProximity
			// stays null.
			if (JivoApplication.get().getStorage().getUseProximity()) {
				mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			}
		}

		// Any failure of this lookup is swallowed, so the default from the field initializer is
		// kept.
		try {
			wakeLockFlag = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
		} catch (Throwable ignored) {
		}

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is tagged with the class name, and only sleepScreen acquires or releases
		// it.
		wakeLock = powerManager.newWakeLock(wakeLockFlag, getLocalClassName());
		// The incoming-call notification is hidden once the call screen is up.
		JivoApplication.get().getProvider(NotificationController.class).hideCallPush();
		callingViewModel = ViewModelProviders.of(this)
				.get(DialerViewModel.class);

		// Runs only on a first creation; after a recreation the retained view model already holds
		// its session.
		if (savedInstanceState == null) {
			callingViewModel.inject(new FakeInjector());

			// The session combines the intent extras with whether a call is already active and
			// whether this is a widget call.
			ICallSession session = CallSessionData.Factory.fromIntent(
					getIntent(),
					callingViewModel.isHasActiveCall(),
					callingViewModel.isWidgetCall()
			);

			callingViewModel.init(session);
		}

		// observeForever is not tied to the lifecycle, so the observer is kept in stateChanged and
		// removed again in onDestroy.
		callingViewModel.getCallViewState().observeForever(stateChanged =
				this::stateChanged);

		// getMiscData may return null; any features value only hides the overlay.
		LiveData liveData = callingViewModel.getMiscData();
		if (liveData != null) {
			liveData.observe(this, (Observer<IFeaturesProvider.Features>) this::updateTelephonyState);
		}
		Logs.getDebug().d("Call activity created");
	}

	Observer<CallingViewState> stateChanged;


	private void updateTelephonyState(IFeaturesProvider.Features features) {
		overlay.setVisibility(View.GONE);
	}

	/**
	 * Builds sessions from the current and the new intent with the same flags; true means the new
	 * intent describes a different call, which relies on ICallSession.equals.
	 */
	@Override
	protected boolean shouldCloseOnCall(Intent intent) {
		ICallSession old = CallSessionData.Factory.fromIntent(getIntent(), callingViewModel.isHasActiveCall(), callingViewModel.isWidgetCall());

		ICallSession newP = CallSessionData.Factory.fromIntent(intent, callingViewModel.isHasActiveCall(), callingViewModel.isWidgetCall());

		return !old.equals(newP);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		boolean should = shouldCloseOnCall(intent);

		// An identical intent leaves the running call untouched; a different one replaces the
		// intent and re-initializes the view model.
		if (should) {
			setIntent(intent);
			ICallSession session = CallSessionData.Factory.fromIntent(
					getIntent(),
					callingViewModel.isHasActiveCall(),
					callingViewModel.isWidgetCall()
			);

			callingViewModel.init(session);
		}
		Logs.getDebug().i("should open new %s ", should);
		super.onNewIntent(intent);
	}

	private void stateChanged(CallingViewState callingViewState) {
		Logs.getDebug().i("Calling view state changed to %s", callingViewState);
		if (callingViewState == null) return;

		// The terminate and to-chat states end the activity before routing, so the router never
		// sees them from here.
		if (callingViewState.getState() == CallingViewState.STATE_TERMINATE) {
			Logs.getDebug().i("state to terminate");
			finish();
			return;

		} else if (callingViewState.getState() == CallingViewState.STATE_TOCHAT) {
			Logs.getDebug().i("state to chat");
			// Finishes first, then starts MainActivity and ChatActivity as one back stack, so Back
			// from the chat lands on the main screen; the payload must be a ToChatPayload or the
			// cast throws.
			finish();
			ToChatPayload payload = callingViewState.getPayload(ToChatPayload.class);
			TaskStackBuilder.create(this)
					.addNextIntent(new Intent(this, MainActivity.class))
					.addNextIntent(ChatActivity.startWithClear(this, payload.getChatId(), payload.getClientId(), false))
					.startActivities();
			return;
		}

		// A new router is made for each state change and swaps the fragment in root.
		new CallActivityRouter().route(getSupportFragmentManager(), root, callingViewState, this);
	}

	@Override
	protected void onStart() {
		Logs.getDebug().d("Call activity onStart");
		super.onStart();

		// Login is checked again, because the session may have ended while the activity was
		// stopped.
		if (!JivoApplication.get().isLogin()) {
			finish();
			return;
		}

		// The permission is asked for on each start until RECORD_AUDIO is granted.
		checkPermission();
		// Listens only while started; onStop unregisters with the same setting check.
		if (JivoApplication.get().getStorage().getUseProximity()) {
			mSensorManager.registerListener(this, mProximity,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		Logs.getDebug().d("Call activity started");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Turning the screen back on here keeps the wake lock from staying held and the overlay
		// from staying visible while the activity is stopped.
		callingViewModel.onStop();
		if (JivoApplication.get().getStorage().getUseProximity()) {
			mSensorManager.unregisterListener(this, mProximity);
		}
		sleepScreen(false);
	}

	/**
	 * Does nothing once RECORD_AUDIO is granted. If the system asks for an explanation, a dialog
	 * shows it first and its positive button sends the request with code 10050; otherwise the
	 * request is sent at once.
	 */
	private void checkPermission() {
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(true);
				builder.setMessage(R.string.Phone_Error_MicPermission);
				builder
						.setPositiveButton(
								android.R.string.yes,
								(dialog, which) ->
										ActivityCompat.requestPermissions(
												this,
												new String[]{Manifest.permission.RECORD_AUDIO},
												10050)
						);
				builder.create().show();
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.RECORD_AUDIO},
						10050);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// callingViewModel is null when onCreate returned early for a logged-out user.
		if (callingViewModel != null) {
			callingViewModel.getCallViewState().removeObserver(stateChanged);
			callingViewModel.getPhoneData().removeObservers(this);
			callingViewModel.getTelephonyStateLiveData().removeObservers(this);
			callingViewModel.onStop();
		}
		Logs.getDebug().d("Stop call activity");
		Logs.getDebug().e("=============================================================");
	}

	/**
	 * When the user is logged out, opens AuthActivity in a new task with CLEAR_TOP before
	 * finishing, so the user lands on the login screen.
	 */
	@Override
	public void finish() {
		if (!JivoApplication.get().isLogin()) {
			Logs.getDebug().i("calling launching AuthActivity");
			Intent intent = new Intent(this, AuthActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		super.finish();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Logs.getDebug().i("back pressed");
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			// values[0] is the proximity distance in centimeters: a reading of 0 sleeps the
			// screen, while 5 wakes it.
			if (sensorEvent.values[0] < 3f) {
				sleepScreen(true);
			} else {
				sleepScreen(false);
			}
		}
	}

	/**
	 * The isHeld checks keep acquire and release balanced, so repeated near readings acquire only
	 * once and repeated far readings never release an unheld lock.
	 */
	private void sleepScreen(boolean sleep) {
		if (sleep) {
			overlay.setVisibility(View.VISIBLE);

			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} else {
			overlay.setVisibility(View.GONE);
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
	}
}
