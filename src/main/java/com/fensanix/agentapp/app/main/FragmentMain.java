/*
 * Runs the app's main screen: FragmentMain hosts a bottom bar and a pager as child fragments plus
 * a banner view for the away state, and the nested Frame activity shows it with a toolbar, search,
 * a presence switch and a navigation drawer. Frame.onCreate sends logged-out users to the welcome
 * screen; otherwise it builds the view model and drawer and registers a presenter on the event
 * bus. onStart registers a local broadcast receiver that opens chats and observes the profile and
 * push-help LiveData, and onStop undoes both. Flipping the presence switch sends a present or away
 * message over the socket and shows the away banner for three seconds.
 */
package com.fensanix.agentapp.app.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.auth.WelcomeActivity;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;
import com.fensanix.agentapp.app.core.DataInterface;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.away;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.present;
import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;
import com.fensanix.agentapp.app.navigation.INavigationProvider;
import com.fensanix.agentapp.app.network.net.ApiSock;
import com.fensanix.agentapp.app.preference.ILogProvider;
import com.fensanix.agentapp.app.preference.SettingsActivity;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IProblemProvider;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.FragmentApp;
import com.fensanix.agentapp.app.ui.FragmentBottomBar;
import com.fensanix.agentapp.app.ui.FragmentPager;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.JivoSwitchHolder;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.ui.shared.core.UIActivity;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIPager;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FragmentMain extends FragmentApp {
	/**
	 * Bundle key for whether the push-help dialog was showing; Frame saves and restores isShowing
	 * under it.
	 */
	public static final String STATE_DIALOG_SHOW = "state_dialog_show";
	private static final String STATE_SEARCH = "state_search";

	/**
	 * Both references are filled in onCreateView from the child fragment manager and read later,
	 * so onCreateView must run before onStart or any pager access.
	 */
	WeakReference<FragmentBottomBar> bar;
	WeakReference<FragmentPager> pager;

	/**
	 * Obtained in onStart; a tab of -1 means no tab was requested, any other value moves the pager
	 * once and reset() then clears the request.
	 */
	private INavigationProvider navigationProvider;
	// 3 sec hide away
	private View awayView;

	@Override
	public void onStart() {
		super.onStart();
		navigationProvider = new FakeInjector().getComponent(INavigationProvider.class);
		int tab = navigationProvider.getTab();
		if (tab != -1) {
			FragmentPager pager = this.pager.get();
			if (pager.getCurrentPage() != tab) {
				pager.setPage(tab);
			}
			navigationProvider.reset();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		bar = new WeakReference<>((FragmentBottomBar) getChildFragmentManager().findFragmentById(R.id.bar));
		FragmentPager pager = (FragmentPager) getChildFragmentManager().findFragmentById(R.id.pager);
		this.pager = new WeakReference<>(pager);
		awayView = root.findViewById(R.id.view_away);
		pager.setBar(bar.get());
		if (savedInstanceState == null) {
			pager.setPage(0);
		} else {
			pager.onRestored();
		}
		return root;
	}

	/**
	 * Activity hosting FragmentMain; it is both the IMainView the presenter drives and the
	 * listener for pager page changes.
	 */
	public static class Frame extends BackgroundAwareFragment.BackgroundAwareActivity implements DataInterface, UIPager.pageListener, IMainView {
		/**
		 * Intent extra set by getFromPushIntent to mark launches from a notification.
		 */
		private static final String ARG_FROMPUSH = "args_frompush";
		private IMainPresenter mainPresenter;
		private BroadcastReceiver receiver;
		private AlertDialog alertDialog;
		/**
		 * True between the help dialog's show and dismiss callbacks, and restored from the saved
		 * state; showHelper does nothing while it is true.
		 */
		private boolean isShowing;
		private MainViewModel mainViewModel;
		private MenuItem menuItem;
		/**
		 * Query saved before recreation; onCreateOptionsMenu applies it once and then clears it.
		 */
		private String search;
		/**
		 * Kept in a field so the same observer instance can be removed in onStop and onDestroy.
		 */
		private Observer<IOperatorInfo> operatorInfoObserver;

		@Override
		protected void onStart() {
			super.onStart();
			JivoApplication.get().checkConnectionAndOpen(getClass().getSimpleName());

			mainPresenter.onStart();

			// Broadcasts whose action is ChatActivity's class name open that chat; a missing chat
			// or user id extra becomes 0 and a missing agent flag becomes false.
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					ChatActivity.start(Frame.this, intent.getIntExtra("arg_chat_id", 0), intent.getIntExtra("arg_user_id", 0), intent.getBooleanExtra("arg_isagent", false));
				}
			};
			LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ChatActivity.class.getName()));
			final NotificationController notificationController = new FakeInjector().getComponent(NotificationController.class);
			if (notificationController != null) {
				notificationController.removeNotifications();
			}

			// Observing with this activity as lifecycle owner means values are delivered only
			// while it is started.
			mainViewModel.getPushHelpData().observe(this, this::showHelper);
			operatorInfoObserver = this::initDrawer;
			mainViewModel.getProfile().observe(this, operatorInfoObserver);
		}

		/**
		 * Shows the push-help dialog for non-null data unless one is already open; OK reports the
		 * help as shown without following it, Read reports it as followed and opens showData's
		 * link.
		 */
		private void showHelper(IProblemProvider.ShowData showData) {
			if (showData == null) return;
			if (isShowing) return;
			Herald.announce(Announcement.PUSH_DIALOG_OPEN);
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setNegativeButton(R.string.Common_Ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					mainPresenter.onHelpShown(showData, Boolean.FALSE);
				}
			});
			builder.setPositiveButton(R.string.Android_Dialog_PushHelp_Read, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					Herald.announce(Announcement.PUSH_DIALOG_LINK);
					mainPresenter.onHelpShown(showData, Boolean.TRUE);
					JivoIntentUtils.openUrl(Frame.this, showData.getLink());
				}
			});
			builder.setTitle(R.string.Android_Dialog_PushHelp_Title);
			builder.setIcon(R.drawable.ic_alert);
			builder.setMessage(R.string.Android_Dialog_PushHelp);
			// The dialog can be closed only through its two buttons, not by back or by touching
			// outside.
			builder.setCancelable(Boolean.FALSE);
			alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(Boolean.FALSE);
			alertDialog.setOnDismissListener(dialog -> isShowing = false);
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				// Marks the dialog as open and lets the title wrap to five lines; both title view
				// ids are tried because either may exist in the dialog's layout, and each lookup
				// may return null.
				@Override
				public void onShow(final DialogInterface dialog) {
					isShowing = true;
					TextView textView = (TextView) alertDialog.findViewById(android.R.id.title);

					if (textView != null) {
						textView.setEllipsize(null);
						textView.setMaxLines(5);
					}

					textView = (TextView) alertDialog.findViewById(R.id.alertTitle);
					if (textView != null) {
						textView.setEllipsize(null);
						textView.setMaxLines(5);
					}
				}
			});
			alertDialog.show();
		}
		@Override
		public void setTitle(CharSequence title) {
			mToolbar.setTitle(title);
		}

		public static void launch(UIActivity activity) {
			activity.launch(Frame.class);
		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putBoolean(STATE_DIALOG_SHOW, isShowing);
			if (searchView != null) {
				outState.putString(STATE_SEARCH, this.searchView.getQuery().toString());
			}
		}

		@Override
		protected UIFragment createFragment() {
			return new FragmentMain();
		}

		/**
		 * Casts the hosted fragment to FragmentMain; showAway and hideAway read its away banner
		 * through this.
		 */
		FragmentMain getFragment() {
			return (FragmentMain) mFragment.get();
		}

		@Override
		public void onUpdated() {

		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// if user not logged - open welcome page
			if (!JivoApplication.get().isLogin()) {
				Intent intent = new Intent(this, WelcomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
				return;
			}

			// The view model is scoped to this activity and kept across configuration changes;
			// init runs on every creation.
			mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
			mainViewModel.init(new FakeInjector());


			mToolbar.setVisibility(View.VISIBLE);
			setSupportActionBar(mToolbar);
			createDrawer();

			JivoApplication.get().getProvider(IMessageProvider.class).start();

			// register eventbus listeners
			mainPresenter = new MainPresenter(this);
			EBus.register(mainPresenter);

			// setElevation exists only from API 21, so older devices keep the default toolbar
			// shadow.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mToolbar.setElevation(0);
			}
			if (savedInstanceState != null) {
				this.search = savedInstanceState.getString(STATE_SEARCH);
				isShowing = savedInstanceState.getBoolean(STATE_DIALOG_SHOW, Boolean.FALSE);
			}

			// The push-open event is sent only on the first creation, so a rotation of an activity
			// opened from a push does not count it twice.
			if (savedInstanceState == null && getIntent().getBooleanExtra(ARG_FROMPUSH, Boolean.FALSE)) {
				Herald.announce(Announcement.PUSH_OPEN);
			}
		}


		public static Intent getFromPushIntent(Context context) {
			Intent intent = new Intent(context, Frame.class);
			intent.putExtra(Frame.ARG_FROMPUSH, true);
			return intent;
		}

		/**
		 * Both fields are set in onCreateOptionsMenu and stay null until the menu exists.
		 */
		JivoSwitchHolder presenceView;
		SearchView searchView;

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main_menu, menu);
			final MenuItem search = menu.findItem(R.id.action_search);
			menuItem = menu.findItem(R.id.action_pressence);

			final MenuItem pressence = menuItem;
			if (search != null) {
				this.searchView = (SearchView) search.getActionView();
				// Padding and the edit frame's left margin are set to zero and the maximum width
				// is unbounded so the expanded search view fills the toolbar.
				this.searchView.setPadding(0, 0, 0, 0);

				LinearLayout viewById = (LinearLayout) this.searchView.findViewById(R.id.search_edit_frame);
				View searchText = this.searchView.findViewById(R.id.search_src_text);
				searchText.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
				layoutParams.leftMargin = 0;
				this.searchView.setMaxWidth(Integer.MAX_VALUE);
				// Both typing and submitting push the text to the view model as the search query;
				// returning false keeps SearchView's default handling.
				this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(final String query) {
						Frame.this.mainViewModel.setSearchQuery(query);
						return false;
					}

					@Override
					public boolean onQueryTextChange(final String query) {
						Frame.this.mainViewModel.setSearchQuery(query);
						return false;
					}
				});
				// The presence switch is hidden while search is expanded and shown again on
				// collapse; returning true lets the expand or collapse proceed.
				MenuItemCompat.setOnActionExpandListener(search, new MenuItemCompat.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						pressence.setVisible(false);
						Frame.this.searchView.setQueryHint(Frame.this.getResources().getString(R.string.Common_Search));
						return true;
					}

					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {
						pressence.setVisible(true);
						return true;
					}
				});
				// Restores a saved query by expanding the item and re-submitting the text without
				// keeping focus; nulling search makes this happen only once.
				if (!TextUtils.isEmpty(this.search)) {
					search.expandActionView();
					this.searchView.setQuery(this.search, true);
					this.searchView.clearFocus();
					this.search = null;
				}
			}

			if (pressence != null) {
				presenceView = (JivoSwitchHolder) pressence.getActionView();
				presenceView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						presenceView.selected();
					}
				});

				// Checked changes go to setPresence(CompoundButton, boolean), which may send a
				// presence message to the server.
				presenceView.setOnCheckedChangeListener(this::setPresence);

				// Posting defers the drawer and switch setup until the switch has been laid out,
				// using whatever profile value the LiveData holds at that moment, possibly null.
				if (mainViewModel != null) {
					presenceView.post(() -> {
						LiveData<IOperatorInfo> profile = mainViewModel.getProfile();
						IOperatorInfo value = profile == null ? null : profile.getValue();
						initDrawer(value);
					});
				}
			}
			return super.onCreateOptionsMenu(menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Selecting the presence item forwards to the switch, just as a tap on its view does.
			if (item.getItemId() == R.id.action_pressence) {
				presenceView.selected();
			}
			return super.onOptionsItemSelected(item);
		}

		@Override
		protected void onDestroy() {
			JivoApplication.get().getProvider().del(this);
			EBus.unregister(mainPresenter);
			if (mainViewModel != null) {
				try {
					this.mainViewModel.getProfile().removeObserver(this.operatorInfoObserver);
				} catch (Exception e) {
					Timber.e(e, "cannot remove");
				}
			}
			if (searchView != null) {
				searchView.setOnQueryTextListener(null);
			}
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			super.onDestroy();
		}

		private void setPresence(CompoundButton buttonView, boolean checked) {
			// When the away feature is disabled the switch is forced back to online and nothing is
			// sent.
			IFeaturesProvider iFeaturesProvider = JivoApplication.get().getProvider(IFeaturesProvider.class);
			final boolean enabled = iFeaturesProvider.isEnabled(FeatureName.AWAY);
			if (!enabled) {
				// revert back
				presenceView.setChecked(true, Boolean.FALSE);
				return;
			}

			IOperatorInfo value = mainViewModel.getProfile().getValue();
			// The banner follows the switch before any network work: unchecked shows it, checked
			// hides it.
			if (checked) {
				hideAway();
			} else {
				showAway();
			}
			// No message is sent when the profile already matches the request; e.g. state ONLINE
			// with checked true returns, while state ONLINE with checked false continues and sends
			// away.
			if (value != null) {
				if (UserState.ONLINE == value.getState() && checked) {
					return;
				} else if (UserState.AWAY == value.getState() && !checked) {
					return;
				}
			}

			// On a send failure the switch is reset on the UI thread to the stored presence, one
			// second later, and the exception is rethrown.
			netCall(() -> {
				try {
					NetworkModel network;
					if (checked) {
						network = new present();
					} else {
						network = new away();
					}
					ApiSock.getInstance().Send(network);
					JivoApplication.get().setPresence(checked);
				} catch (Exception e) {
					runOnUiThread(() -> setPresence(JivoApplication.get().getPresence()));
					throw e;
				}
			});
		}

		/**
		 * Shows the banner only if hidden and stamps it with the current time; three seconds later
		 * it is hidden only if the tag still holds that stamp, so a timer whose stamp was replaced
		 * leaves it alone.
		 */
		private void showAway() {
			try {
				final View awayView = getFragment().awayView;
				if (awayView.getVisibility() != View.VISIBLE) {
					awayView.setVisibility(View.VISIBLE);
					final long tag = System.currentTimeMillis();
					awayView.setTag(tag);
					awayView.postDelayed(new Runnable() {
						@Override
						public void run() {
							Timber.i("attempt hide away on timer");
							Long t = (Long) awayView.getTag();
							if (t == tag) {
								hideAway();
							} else {
								Timber.i("cannot hide");
							}
						}
					}, TimeUnit.SECONDS.toMillis(3));
				}
			} catch (Exception e) {
				Timber.e(e, "show away");
			}
		}

		/**
		 * Errors, for example when the fragment or its banner view is not available, are logged
		 * instead of thrown.
		 */
		private void hideAway() {
			try {
				getFragment().awayView.setVisibility(View.GONE);
			} catch (Exception e) {
				Timber.e(e, "hide away");
			}
		}

		/**
		 * Sets the switch after a one-second delay on a Handler bound to the calling thread's
		 * looper.
		 */
		private void setPresence(boolean isOnline) {
			new Handler().postDelayed(() -> presenceView.setChecked(isOnline, false), 1000);
		}

		private void createDrawer() {
			// The header and menu are inflated before the drawer is set up, so initDrawer can
			// later find the header views via getHeaderView(0).
			mNavigation.inflateHeaderView(R.layout.drawer_left);
			mNavigation.inflateMenu(R.menu.drawer_left);
			// Each drawer item starts its action; returning false leaves the item unselected.
			createDrawer(true, item -> {
				switch (item.getItemId()) {
					case R.id.web:
						JivoApplication.openWeb(Frame.this, getString(R.string.Menu_VisitWeb_URL));
						break;
					case R.id.menu_rate:
						mainPresenter.onRateClicked();
						break;
					case R.id.settings:
						launch(SettingsActivity.class);
						break;
					case R.id.logout:
						Timber.i("logout from menu");
						mainPresenter.onLogout();
						break;
				}
				return false;
			});
			openDrawerByNavigation();
		}


		/**
		 * With no profile, shows an empty avatar and placeholder-coloured blocks for name and
		 * email, sized after the first layout: a 600 px wide header gives name a minimum of 300
		 * and email 150. The layout listener removes itself so this sizing runs once.
		 */
		private void initDrawer(IOperatorInfo data) {
			if (data == null) {
				View headerView = mNavigation.getHeaderView(0);
				ImageView imageView = (ImageView) headerView.findViewById(R.id.drawer_avatar);
				TextView name = headerView.findViewById(R.id.name);
				TextView email = headerView.findViewById(R.id.email);
				imageView.setImageResource(R.drawable.avatar_empty);
				int color = ContextCompat.getColor(this, R.color.text_placeholder);
				name.setBackgroundColor(color);
				email.setBackgroundColor(color);
				headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						int width = headerView.getWidth();
						name.setMinWidth(width / 2);
						email.setMinWidth(width / 4);
					}
				});
				return;
			}

			// The switch is shown once a profile exists; if the away feature is off, taps show a
			// feature toast and the switch is held at online, otherwise it is checked only when
			// the state is ONLINE.
			if (presenceView != null) {
				presenceView.setSwitchVisible(Boolean.TRUE);
				final IFeaturesProvider iFeaturesProvider = JivoApplication.get().getProvider(IFeaturesProvider.class);
				final boolean enabled = iFeaturesProvider.isEnabled(FeatureName.AWAY);
				if (!enabled) {
					presenceView.setFeatureDisabled(featureView -> JivoDialog.showFeatureToast(Frame.this));
					presenceView.post(() -> presenceView.setChecked(true, Boolean.FALSE));
				} else {
					try {
						presenceView.setFeatureDisabled(null);
						presenceView.setChecked(data.getState() == UserState.ONLINE, Boolean.FALSE);
					} catch (Exception e) {
						Timber.e(e, "init drawer fail %s", data.toString());
					}

				}
			}

			// Fills the header from the profile and clears the placeholder backgrounds set by the
			// null branch.
			View headerView = mNavigation.getHeaderView(0);
			ViewLogo imageView = headerView.findViewById(R.id.drawer_avatar);

			imageView.setUser(data);
			TextView name = headerView.findViewById(R.id.name);
			name.setText(data.getName());
			TextView email = headerView.findViewById(R.id.email);
			email.setText(data.getEmail());
			name.setBackgroundDrawable(null);
			email.setBackgroundDrawable(null);
		}

		@Override
		protected void onStop() {
			super.onStop();
			hideAway();
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
			this.mainViewModel.getPushHelpData().removeObservers(this);
			this.mainViewModel.getProfile().removeObserver(this.operatorInfoObserver);
		}

		@Override
		public void onPage(int page) {
			if (searchView != null) {
				searchView.setQuery("", true);
			}
			mToolbar.collapseActionView();
		}

		@Override
		public void onLogout(LogoutEvent event) {
			if (event.isConsumed()) return;

			event.setConsumed(Boolean.TRUE);
			runOnUiThread(() -> {
				if (event.getReason() == DataProvider.LogoutReason.OTHER_DEVICE) {
					showSnack(getString(R.string.Me_Connection_AnotherDeviceLogin), false);
				}
				new Handler().postDelayed(() -> JivoApplication.launchLogout(Frame.this), 1000);
			});
		}

		@Override
		public void performLogout() {
			JivoApplication.launchLogout(Frame.this);
		}

		@Override
		public void showContactUs() {
			JivoApplication.get().getProvider(ILogProvider.class).sendLogViaEmail(this);
		}

		@Override
		public void hideNetworkStatus() {
			super.hideNetwork();
		}

		@Override
		public void showNetworkStatus() {
			super.showNetwork();
		}

		@Override
		public void onLogout(AuthorizationFailedEvent event) {
			if (event.isUsersLimit()) {
				runOnUiThread(() -> JivoApplication.launchLogout(Frame.this));
			} else if (event.isWidgetLimit()) {
				runOnUiThread(() -> JivoApplication.launchLogout(Frame.this));
			} else if (event.isServerBased()) {
				Toast.makeText(this, R.string.Me_Connection_Offline, Toast.LENGTH_LONG).show();
				runOnUiThread(() -> JivoApplication.launchLogout(Frame.this));
			}
		}

		@Override
		public void showLogoutUnavailable() {
			final Snackbar make = Snackbar.make(coordinatorLayout, R.string.Me_Connection_Offline, Snackbar.LENGTH_INDEFINITE);
			make.setAction(R.string.Common_Close, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					make.dismiss();
				}
			}).show();
		}

		@Override
		public void showFeedbackPrompt() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.Rate_Title);
			builder.setMessage(JivoImageUtils.buildRateCharSquence(this));
			builder.setNegativeButton(R.string.Rate_Later, (dialog, which) -> dialog.dismiss());
			builder.setPositiveButton(R.string.Rate_Perform, (dialog, which) -> {
				JivoIntentUtils.openAppInMarket(Frame.this);
				Herald.announce(Announcement.REVIEW_SEND);
				mainPresenter.onReview();
			});
			builder.show();
		}
	}
}
