/*
 * Runs the main screen of the app: it hosts the main fragment, a side drawer with a menu fragment,
 * a toolbar with search and presence controls, and a call progress bar. onCreate sets up the view
 * models, the drawer and the presenter (registered on EBus until onDestroy), and forwards any
 * launch intents once; onStart then checks login, registers two local broadcast receivers and
 * subscribes to profile, call, feature and work-state LiveData, and onStop removes each of these
 * again. Toggling the presence switch updates a local away banner and posts a present or away
 * message over ApiSocket. The presenter drives the screen back through the IMainView callbacks for
 * logout, network status and the feedback prompt.
 */
package com.fensanix.agentapp.app.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;
import com.fensanix.agentapp.app.core.DataInterface;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.away;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.present;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.preference.ILogProvider;
import com.fensanix.agentapp.app.preference.SettingsActivity;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IMessageProvider;
import com.fensanix.agentapp.app.provider.IProblemProvider;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.telephony.CallActivity;
import com.fensanix.agentapp.app.telephony.call.CallViewModel;
import com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.JivoSwitchHolder;
import com.fensanix.agentapp.app.ui.shared.core.UIActivity;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIPager;
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.network.resource.ResourceHandler;
import com.fensanix.mobile.support.graphics.WorkTimeDrawable;
import com.fensanix.mobile.ui.auth.AuthActivity;
import com.fensanix.mobile.ui.main.MainActivity;
import com.fensanix.mobile.ui.main.menu.MenuFragment;
import com.fensanix.mobile.ui.main.menu.MenuItemActionHandler;
import com.fensanix.mobile.ui.page.search.SearchFragment;
import com.fensanix.mobile.ui.scheduler.SchedulerActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Main screen activity; it serves as the IMainView that MainPresenter calls back into and as the
 * MenuItemActionHandler for the drawer's MenuFragment.
 */
@Deprecated
public class MainActivityDeprecated extends BackgroundAwareFragment.BackgroundAwareActivity
        implements DataInterface, UIPager.pageListener, IMainView, MenuItemActionHandler {
    /**
     * Extra key for a Bundle carrying "intent_action_pass" and "intent_parcelable"; on first
     * creation onCreate turns them into the action and data of a CallActivity launch.
     */
    public static final String ARG_PASSTHROUGH = "args_passthrough";
    /**
     * Bundle key for the search query, saved in onSaveInstanceState and replayed into the search
     * view by onCreateOptionsMenu.
     */
    private static final String STATE_SEARCH = "state_search";
    /**
     * Set to true by getFromPushIntent; onCreate announces PUSH_OPEN when it finds it on a fresh
     * start.
     */
    private static final String ARG_FROMPUSH = "args_frompush";
    /**
     * Action view of the presence menu item; it stays null until onCreateOptionsMenu runs, which
     * is why initDrawer checks it before use.
     */
    JivoSwitchHolder presenceView;
    SearchView searchView;
    @Inject
    ChatsRepository mChatsRepository;
    private BroadcastReceiver receiver;
    private BroadcastReceiver receiver2;
    /**
     * Query restored from saved state, waiting for the menu to exist; onCreateOptionsMenu applies
     * it once and then sets it back to null.
     */
    private String search;
    private IMainPresenter mainPresenter;
    private Drawable avatarDrawable;
    /**
     * Last help dialog built, kept so onDestroy can dismiss it if it is still on screen.
     */
    private AlertDialog alertDialog;
    private SimpleProgressCallView callProgress;
    private MenuItem menuItem;
    /**
     * Set when the help dialog is shown and carried across recreation through saved state.
     */
    private boolean isShowing;
    private MainViewModel mainViewModel;
    private CallViewModelNew callViewModel;
    /**
     * Kept as a field so the very same observer instance can be removed in onStop and onDestroy.
     */
    private Observer<ProfileInfo> operatorInfoObserver;
    /**
     * Picasso holds Target objects only weakly, so this field keeps the avatar callback alive
     * until the image arrives.
     */
    private Target avatarTarget;

    /**
     * Opens MainActivity, not this class.
     */
    public static void launch(UIActivity act) {
        act.launch(MainActivity.class);
    }

    public MainActivityDeprecated() {
        super(R.layout.frame_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.i("Main activity STARTED");

        // Without a login the user is sent to AuthActivity with CLEAR_TOP and NEW_TASK, and this
        // screen finishes. The early return skips the presenter start and every registration
        // below.
        if (!JivoApplication.get().isLogin()) {
            Timber.i("not launching welcome");
            Intent intent = new Intent(this, AuthActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        mainPresenter.onStart();

        // Handles local broadcasts whose action is ChatActivity's class name by opening that chat;
        // missing extras fall back to 0 for both ids and false for the agent flag.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.i("launching chat from receiver %s", intent.toString());
                ChatActivity.start(MainActivityDeprecated.this, intent.getIntExtra("arg_chat_id", 0),
                        intent.getIntExtra("arg_user_id", 0), intent.getBooleanExtra("arg_isagent", false));
            }
        };

        // Reuses the received intent as is, only retargeted at CallActivity; SINGLE_TOP lets a
        // call screen already on top receive it instead of a second copy being stacked.
        receiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.i("receiving intent, showing call activity");
                intent.setClass(context, CallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        };

        // Registered on every start and unregistered in onStop, so these broadcasts reach this
        // screen only while it is visible.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter(ChatActivity.class.getName()));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver2, new IntentFilter(CallActivity.class.getName()));

        // The injector may return null here, hence the check; when it returns a controller,
        // notifications are cleared as the main screen comes to the front.
        NotificationController notificationController = new FakeInjector()
                .getComponent(NotificationController.class);
        if (notificationController != null) {
            notificationController.removeNotifications();
        }

        // onStart runs again after every stop, so each observer below is added here and removed
        // explicitly in onStop to avoid piling up duplicates.
        operatorInfoObserver = this::initDrawer;
        mainViewModel.getProfile().observe(this, operatorInfoObserver);
        callViewModel.getCallViewState().observe(this, this::onCallChange);
        // A change in features rebuilds the options menu through onPrepareOptionsMenu.
        mainViewModel.getMiscData().observe(this, features -> {
            invalidateOptionsMenu();
        });
        // A change in work state redraws the avatar indicator in the toolbar.
        JivoApplication.get().getSchedulerRepository().getWorkState().observe(this, integer -> {
            updateBindi();
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        IFeaturesProvider.Features features = mainViewModel.getMiscData().getValue();

        // The call action is made visible every time the menu is prepared.
        MenuItem item = menu.findItem(R.id.action_call);
        if (item != null) {
            item.setVisible(true);
        }

        // When the search fragment is already on screen, for example after the menu was rebuilt,
        // the search action is expanded again so the toolbar matches the content.
        item = menu.findItem(R.id.action_search);
        if (item != null) {
            SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
            if (searchFragment != null) {
                if (searchFragment.isVisible()) {
                    item.expandActionView();
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each new call state from the call view model goes straight to the progress bar view.
     */
    private void onCallChange(CallViewModel.ICallView callView) {
        callProgress.bindCallView(callView);
    }

    private void showHelper(final IProblemProvider.ShowData showData) {
        if (showData == null) {
            return;
        }

        if (isShowing) {
            return;
        }

        Herald.announce(Announcement.PUSH_DIALOG_OPEN);

        final AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setNegativeButton(R.string.Common_Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mainPresenter.onHelpShown(showData, false);
            }
        });
        ad.setPositiveButton(R.string.Android_Dialog_PushHelp_Read, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Herald.announce(Announcement.PUSH_DIALOG_LINK);
                mainPresenter.onHelpShown(showData, true);
                JivoIntentUtils.openUrl(MainActivityDeprecated.this, showData.getLink());
            }
        });
        ad.setTitle(R.string.Android_Dialog_PushHelp_Title);
        ad.setIcon(R.drawable.drwb_info);
        ad.setMessage(R.string.Android_Dialog_PushHelp);
        ad.setCancelable(false);

        alertDialog = ad.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                isShowing = true;
                TextView textView = (TextView) MainActivityDeprecated.this.alertDialog.findViewById(android.R.id.title);
                if (textView != null) {
                    textView.setEllipsize(null);
                    textView.setMaxLines(5);
                }

                textView = (TextView) MainActivityDeprecated.this.alertDialog.findViewById(R.id.alertTitle);
                if (textView != null) {
                    textView.setEllipsize(null);
                    textView.setMaxLines(5);
                }
            }
        });
        this.alertDialog.show();
    }

    /**
     * Both values are read back in onCreate: the dialog flag into isShowing and the query into
     * search.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state_dialog_show", isShowing);
        if (searchView != null) {
            outState.putString(STATE_SEARCH, searchView.getQuery().toString());
        }
    }

    @Override
    protected UIFragment createFragment() {
        return new FragmentMainDeprecated();
    }

    @Override
    public void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
    }

    /**
     * Casts the base class's held fragment reference; callers that use the result either check for
     * null or catch the exception.
     */
    FragmentMainDeprecated getFragment() {
        return (FragmentMainDeprecated) mFragment.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: both view models must exist before createDrawer and before onStart
        // subscribes to them, and the presenter must exist before it is registered on EBus.
        super.onCreate(savedInstanceState);
        FragmentMainDeprecated.Frame.removeDeprecatedAppIcon(this);

        // ViewModelProviders ties both view models to this activity, so the same instances survive
        // a configuration change; init is still called on each creation with a new FakeInjector.
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        mainViewModel.init(new FakeInjector());
        callViewModel = ViewModelProviders.of(this).get(CallViewModelNew.class);
        callViewModel.init(new FakeInjector());
        mToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        createDrawer();
        // Starts the message provider every time the activity is created.
        JivoApplication.get().getProvider(IMessageProvider.class).start();
        mainPresenter = new MainPresenter(this);
        // Stays registered until onDestroy, so bus events keep reaching the presenter while the
        // activity is stopped.
        EBus.register(mainPresenter);

        mToolbar.setElevation(0f);

        // Both values are restored here, before the options menu is created, because
        // onCreateOptionsMenu reads search.
        if (savedInstanceState != null) {
            search = savedInstanceState.getString(STATE_SEARCH);
            isShowing = savedInstanceState.getBoolean("state_dialog_show", false);
        }

        callProgress = (SimpleProgressCallView) findViewById(R.id.view_call_progress);
        // Tapping the call progress bar opens the call screen.
        callProgress.setOnClickListener(view -> startActivity(new Intent(MainActivityDeprecated.this, CallActivity.class)));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the menu fragment itself; adding it again
        // would put a second copy in R.id.menu.
        if (fragmentManager.findFragmentByTag("menu") == null) {
            fragmentManager.beginTransaction().add(R.id.menu, new MenuFragment(), "menu").commit();
        }

        // Only done on a fresh start, so a rotation neither repeats the push announcement nor
        // launches the call or chat screen again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent.getBooleanExtra(ARG_FROMPUSH, false)) {
                Herald.announce(Announcement.PUSH_OPEN);
            }

            Bundle bundle = intent.getBundleExtra(ARG_PASSTHROUGH);
            if (bundle != null) {
                Intent startIntent = new Intent(this, CallActivity.class);
                startIntent.setAction(bundle.getString("intent_action_pass"));
                startIntent.setData((Uri) bundle.getParcelable("intent_parcelable"));
                startActivity(startIntent);
            }

            // A forwarded intent in EXTRA_INTENT goes through startNextIntent, which only lets the
            // chat screen through.
            Intent startIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (startIntent != null) {
                startNextIntent(startIntent);
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A running instance that receives a new intent forwards EXTRA_INTENT the same way; the
        // push flag and the passthrough bundle are not looked at here.
        super.onNewIntent(intent);
        Intent startIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (startIntent != null) {
            startNextIntent(startIntent);
        }
    }

    private void startNextIntent(Intent startIntent) {
        // Resolving first means the check below applies to the component the system would actually
        // start. When nothing resolves, the result is null and nothing is launched.
        ComponentName component = startIntent.resolveActivity(getPackageManager());

        // Only the app's own chat screen may be started from a forwarded intent
        if (component != null
                && component.getPackageName().equals("com.fensanix.mobile")
                && component.getClassName().equals("com.fensanix.agentapp.app.chat.ChatActivity")) {
            startActivity(startIntent);
        }
    }

    private void openFeedback(String source) {
    }

    @Override
    public void handleMenuAction(int id, Function0<Unit> action) {
        if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.START)) {
            if (id == R.string.Menu_Logout) {
                mainPresenter.logout().observe(this, resource -> {
                    ResourceHandler.of(resource).result(t -> {
                        JivoApplication.launchLogoutByHttp(this);
                    }).error(t -> {
                        Snackbar.make(coordinatorLayout, R.string.Me_Connection_HttpDeafultError, Snackbar.LENGTH_SHORT).show();
                    }).handle();
                });
            } else {
                // The listener removes itself on the first close, so each tap runs its action
                // exactly once even though a new listener is added per tap.
                mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        mDrawer.removeDrawerListener(this);
                        if (id == R.string.Menu_Feedback) {
                            openFeedback("menu");
                        } else {
                            action.invoke();
                        }
                    }
                });
            }
            // Closing comes after the listener is added so that the close event reaches it.
            mDrawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case FragmentMainDeprecated.REQUEST_CODE_MIC: {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int result = grantResults[i];

                    switch (permission) {
                        case Manifest.permission.RECORD_AUDIO: {
                            break;
                        }
                    }
                }
                break;
            }
            // Sound extraction starts only when the first result is a grant; a denial or an empty
            // result does nothing.
            case FragmentMainDeprecated.REQUEST_CODE_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    JivoApplication.get().getSoundManager().extractSounds(false);
                }
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem pressence = menu.findItem(R.id.action_pressence);
        menuItem = pressence;
        final MenuItem callItem = menu.findItem(R.id.action_call);

        if (item != null) {
            searchView = (SearchView) item.getActionView();
            searchView.setPadding(0, 0, 0, 0);
            LinearLayout searchEditFrame = (LinearLayout) searchView
                    .findViewById(R.id.search_edit_frame);

            View top = searchView.findViewById(R.id.search_src_text);
            top.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchEditFrame.getLayoutParams();
            params.leftMargin = 0;

            searchView.setMaxWidth(Integer.MAX_VALUE);
            // Each edit and each submit is pushed to the view model as the search query. Returning
            // false keeps SearchView's own default handling.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    mainViewModel.setSearchQuery(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    mainViewModel.setSearchQuery(newText);
                    return false;
                }
            });

            // Expanding search hides the presence and call actions and opens a SearchFragment
            // scoped to the current page: page 0 uses "inbox", page 1 uses "my", and any other
            // page opens no search fragment.
            item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                // Remembers whether the call action was visible before search opened; for example,
                // if it was hidden, collapsing search leaves it hidden.
                private boolean callInitialVisibility;

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    pressence.setVisible(false);
                    callInitialVisibility = callItem.isVisible();
                    callItem.setVisible(false);
                    searchView.setQueryHint(getResources().getString(R.string.Common_Search));

                    FragmentMainDeprecated fragment = getFragment();
                    if (fragment != null) {

                        switch (fragment.getCurrentPage()) {
                            case 0: {
                                SearchFragment.show(
                                        R.id.fragment_container,
                                        getSupportFragmentManager(),
                                        "inbox"
                                );
                                break;
                            }
                            case 1: {
                                SearchFragment.show(
                                        R.id.fragment_container,
                                        getSupportFragmentManager(),
                                        "my"
                                );
                                break;
                            }
                        }
                    }

                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    pressence.setVisible(true);
                    if (callInitialVisibility) {
                        callItem.setVisible(true);
                    }
                    // Collapsing removes whatever search fragment is showing.
                    SearchFragment.Companion.hide(getSupportFragmentManager());
                    return true;
                }
            });

            // Replays a restored query: expands search, submits the text, drops focus so the
            // keyboard does not pop up, and clears search so later menu rebuilds do not apply it
            // again.
            if (!TextUtils.isEmpty(search)) {
                item.expandActionView();
                searchView.setQuery(search, true);
                searchView.clearFocus();
                search = null;
            }
        }

        if (pressence != null) {
            presenceView = (JivoSwitchHolder) pressence.getActionView();
            // A tap anywhere on the holder toggles it through selected(), and each checked change
            // goes to setPresence(CompoundButton, boolean).
            presenceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenceView.selected();
                }
            });
            presenceView.setOnCheckedChangeListener(this::setPresence);
            if (mainViewModel != null) {
                // The profile observer may already have run before this switch existed, so
                // initDrawer is posted again once the view is attached, using the profile's
                // current value.
                presenceView.post(() -> {
                    LiveData<ProfileInfo> data = mainViewModel.getProfile();
                    initDrawer(data == null ? null : data.getValue());
                });
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The call action opens the call screen, and the presence action toggles the switch
            // just as tapping it does.
            case R.id.action_call: {
                startActivity(new Intent(MainActivityDeprecated.this, CallActivity.class));
                break;
            }
            case R.id.action_pressence: {
                presenceView.selected();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in onCreate.
        EBus.unregister(mainPresenter);
        if (mainViewModel != null) {
            // A failure to remove the observer is logged and does not stop the rest of the
            // teardown.
            try {
                mainViewModel.getProfile().removeObserver(operatorInfoObserver);
            } catch (Exception e) {
                Timber.e(e, "cannot remove");
            }
        }

        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }

        // Dismissing a dialog that is still showing before the activity goes away avoids a leaked
        // window.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }

        super.onDestroy();
    }

    private void setPresence(CompoundButton buttonView, boolean isChecked) {
        // With the AWAY feature off, the switch is forced back to checked and nothing is sent.
        if (!JivoApplication.get().getProvider(IFeaturesProvider.class)
                .isEnabled(FeatureName.AWAY)) {
            presenceView.setChecked(true, false);
            return;
        }

        boolean state = isChecked;
        ProfileInfo info = mainViewModel.getProfile().getValue();

        // The away banner follows the switch right away, whether or not a message is sent
        // afterwards.
        if (state) {
            hideAway();
        } else {
            showAway();
        }

        // Nothing is sent when the profile already matches the requested state: for example,
        // profile ONLINE with the switch checked, or profile AWAY with it unchecked.
        if (info != null
                && ((UserState.ONLINE == info.getState() && state)
                || (UserState.AWAY == info.getState() && !state))) {
            return; //don't send
        }

        // Posts present or away and then stores the new presence in the application. If posting
        // fails, the switch is reset to the stored presence on the UI thread and the exception is
        // rethrown.
        netCall(() -> {
            try {
                ApiSocket.postMessage(state ? new present() : new away());
                JivoApplication.get().setPresence(state);
            } catch (Exception e) {
                runOnUiThread(() -> setPresence(JivoApplication.get().getPresence()));
                throw e;
            }
        });
    }

    /**
     * Shows the away banner for 3 seconds. The show time is stored as the view's tag so that a
     * stale timer can tell it is stale: shown at t=0, hidden at 1 s and shown again at 2 s, the
     * first timer fires at 3 s, sees a tag of 2000 instead of 0 and leaves the banner; the second
     * timer hides it at 5 s.
     */
    private void showAway() {
        try {
            final View awayView = getFragment().awayView;
            if (!(awayView.getVisibility() == View.VISIBLE)) {
                awayView.setVisibility(View.VISIBLE);
                final long tag = System.currentTimeMillis();
                awayView.setTag(tag);
                awayView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Timber.i("attempt hide away on timer");
                        if (((Long) awayView.getTag()).longValue() == tag) {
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
     * Errors such as a missing fragment are logged, not thrown, the same as in showAway.
     */
    private void hideAway() {
        try {
            getFragment().awayView.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e(e, "hide away");
        }
    }

    /**
     * Sets the switch after a one-second delay. The Handler uses the looper of the calling thread,
     * which is the UI thread when this is reached through runOnUiThread.
     */
    private void setPresence(final boolean value) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenceView.setChecked(value, false);
            }
        }, 1000);
    }

    private void createDrawer() {
        // Drawer item actions. call_mobile flips its own checked state and reports the new value
        // to the view model; logout goes through the presenter's onLogout; settings and scheduler
        // open their screens.
        createDrawer(true, item -> {
            switch (item.getItemId()) {
                case R.id.call_mobile:
                    boolean isChecked = !item.isChecked();
                    item.setChecked(isChecked);
                    mainViewModel.onChangeCallMobileFlag(isChecked);
                    break;
                case R.id.logout:
                    Timber.i("logout from menu");
                    mainPresenter.onLogout();
                    break;
                case R.id.settings:
                    MainActivityDeprecated.this.launch(SettingsActivity.class);
                    break;
                case R.id.menu_rate:
                    openFeedback("menu");
                    break;
                case R.id.scheduler:
                    SchedulerActivity.show(this);
                    break;
            }
            return false;
        });
        openDrawerByNavigation();
    }

    /**
     * Replaces the toolbar's navigation icon with the avatar, or the default avatar while none has
     * loaded, wrapped in a WorkTimeDrawable. A work state that is null or non-zero takes the first
     * branch; 0 takes the second. The two branches differ only in the third WorkTimeDrawable
     * argument, and both turn the icon into a drawer opener.
     */
    private void updateBindi() {
        Drawable drawable = avatarDrawable;
        if (drawable == null) {
            drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.avatar_empty));
        }

        Integer workState = JivoApplication.get().getSchedulerRepository().getWorkState().getValue();
        if (workState == null || workState.intValue() != 0) {
            mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            mActionBarDrawerToggle.setHomeAsUpIndicator(new WorkTimeDrawable(this, drawable, true, true));
            mActionBarDrawerToggle.setToolbarNavigationClickListener(view -> {
                mDrawer.openDrawer(Gravity.START);
            });
        } else {
            mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            mActionBarDrawerToggle.setHomeAsUpIndicator(new WorkTimeDrawable(this, drawable, false, true));
            mActionBarDrawerToggle.setToolbarNavigationClickListener(view -> {
                mDrawer.openDrawer(Gravity.START);
            });
        }
    }

    /**
     * Applies a profile to the switch and the avatar. A null profile only sets the default avatar
     * and returns, leaving the switch and toolbar as they are.
     */
    private void initDrawer(ProfileInfo userInfo) {
        if (userInfo == null) {
            avatarDrawable = ContextCompat.getDrawable(this, R.drawable.avatar_empty);
            return;
        }

        if (presenceView != null) {
            presenceView.setSwitchVisible(true);
            // With the AWAY feature off, tapping the switch shows a feature toast and it is forced
            // to checked after layout. Otherwise the switch is checked exactly when the profile
            // state is ONLINE.
            if (!JivoApplication.get().getProvider(IFeaturesProvider.class)
                    .isEnabled(FeatureName.AWAY)) {
                presenceView.setFeatureDisabled(v -> {
                    JivoDialog.showFeatureToast(MainActivityDeprecated.this);
                });
                presenceView.post(() -> {
                    presenceView.setChecked(true, false);
                });
            } else {
                try {
                    presenceView.setFeatureDisabled(null);
                    presenceView.setChecked(userInfo.getState() == UserState.ONLINE, false);
                } catch (Exception e) {
                    Timber.e(e, "init drawer fail %s", userInfo.toString());
                }
            }
        }

        // A non-empty URL is loaded through Picasso, cropped to a circle; success stores a rounded
        // drawable and failure stores the default one, and each then redraws the toolbar. An empty
        // URL uses the default avatar at once.
        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            Picasso.get().load(userInfo.getAvatarUrl())
                    .transform(new UITransformCircle())
                    .into(avatarTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            avatarDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                            updateBindi();
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            avatarDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.avatar_empty));
                            updateBindi();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        } else {
            avatarDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.avatar_empty));
            updateBindi();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the toolbar icon each time the screen comes back, using the current work state.
        updateBindi();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.i("Main activity STOPPED");

        hideAway();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver2);
        mainViewModel.getProfile().removeObserver(operatorInfoObserver);
        callViewModel.getCallViewState().removeObservers(this);
        mainViewModel.getMiscData().removeObservers(this);
        JivoApplication.get().getSchedulerRepository().getWorkState().removeObservers(this);
    }

    @Override
    public void onLogout(final LogoutEvent logoutEvent) {
        if (logoutEvent.isConsumed()) {
            return;
        }
        logoutEvent.setConsumed(true);

        runOnUiThread(() -> {
            if (logoutEvent.getReason() == DataProvider.LogoutReason.OTHER_DEVICE) {
                showSnack(getString(R.string.Me_Connection_AnotherDeviceLogin), false);
            } else if (logoutEvent.getReason() == DataProvider.LogoutReason.NEED_GOOGLE_AUTH) {
                showSnack(getString(R.string.Me_Connection_NeedGoogleLogin), false);
            } else if (logoutEvent.getReason() == DataProvider.LogoutReason.MAINTENANCE) {
                showSnack(getString(R.string.Auth_Login_Maintenance), false);
            }
            new Handler().postDelayed(() -> JivoApplication.launchLogout(MainActivityDeprecated.this), 1000);
        });
    }

    @Override
    public void performLogout() {
        // Presenter callbacks: logout, sending logs by email, and showing or hiding the network
        // status through the base class.
        JivoApplication.launchLogout(this);
    }

    @Override
    public void showContactUs() {
        JivoApplication.get()
                .getProvider(ILogProvider.class)
                .sendLogViaEmail(this);
    }

    @Override
    public void hideNetworkStatus() {
        hideNetwork();
    }

    @Override
    public void showNetworkStatus() {
        showNetwork();
    }

    @Override
    public void onLogout(final AuthorizationFailedEvent authorizationFailedEvent) {
        if (authorizationFailedEvent.isUsersLimit()) {
            runOnUiThread(() -> JivoApplication.launchLogout(MainActivityDeprecated.this));
        } else if (authorizationFailedEvent.isWidgetLimit()) {
            runOnUiThread(() -> JivoApplication.launchLogout(MainActivityDeprecated.this));
        } else if (authorizationFailedEvent.isServerBased()) {
            Toast.makeText(this, R.string.Me_Connection_Offline, Toast.LENGTH_LONG).show();
            runOnUiThread(() -> JivoApplication.launchLogout(MainActivityDeprecated.this));
        }
    }

    @Override
    public void showLogoutUnavailable() {
        final Snackbar snack = Snackbar.make(coordinatorLayout, R.string.Me_Connection_Offline, Snackbar.LENGTH_INDEFINITE);
        snack.setAction(R.string.Common_Close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snack.dismiss();
            }
        }).show();
    }

    @Override
    public void showFeedbackPrompt() {
        AlertDialog.Builder rate = new AlertDialog.Builder(this);
        rate.setTitle(R.string.Rate_Title);
        rate.setMessage(JivoImageUtils.buildRateCharSquence(this));
        rate.setNegativeButton(R.string.Rate_Later, (dialog, which) -> {
            dialog.dismiss();
            mainPresenter.onReview();
        });
        rate.setNeutralButton(R.string.Rate_Feedback, (DialogInterface dialog, int which) -> {
            openFeedback("question");
            mainPresenter.onReview();
        });
        rate.setPositiveButton(R.string.Rate_Perform, (DialogInterface dialog, int which) -> {
            JivoIntentUtils.openAppInMarket(MainActivityDeprecated.this);
            Herald.announce(Announcement.REVIEW_SEND);
            mainPresenter.onReview();
        });
        AlertDialog rateDialog = rate.create();
        rateDialog.setOnShowListener(dialog -> {
            Button negativeButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        });
        rateDialog.show();
    }

    @Override
    public void onPage(int position) {
        if (searchView != null) {
            searchView.setQuery("", true);
        }
        mToolbar.collapseActionView();
        mainViewModel.setSearchQuery("");
    }

    /**
     * Builds a launch intent for MainActivity marked as opened from a push, which onCreate reports
     * as PUSH_OPEN.
     */
    public static Intent getFromPushIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(ARG_FROMPUSH, true);
        return intent;
    }
}
