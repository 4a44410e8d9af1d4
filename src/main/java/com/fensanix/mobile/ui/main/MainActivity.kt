/*
 * Hosts the signed-in agent's main screen: it builds the toolbar, side drawer, presence switch and
 * search, and sends intents from pushes, local broadcasts and menu actions on to chat and call
 * screens. onCreate wires the shared telephony provider, view models and presenter, while onStart
 * sends a logged-out user to AuthActivity or else starts observing LiveData and local broadcasts,
 * which onStop undoes in matching order. The profile, work state, new-message flag and avatar load
 * all end in updateBindi, which redraws the toolbar's home icon. Presence changes go from the
 * switch through setPresence to the socket, with a short-lived away banner and a revert when
 * sending fails. Logout arrives as bus events, presenter calls or the drawer menu, and all of them
 * end in JivoApplication.launchLogout or launchLogoutByHttp.
 */
package com.fensanix.mobile.ui.main

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.os.HandlerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent
import com.fensanix.agentapp.app.core.DataProvider
import com.fensanix.agentapp.app.core.EBus
import com.fensanix.agentapp.app.core.LogoutEvent
import com.fensanix.agentapp.app.databinding.ActivityMainBinding
import com.fensanix.agentapp.app.interfaces.model.client.UserState
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.away
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.present
import com.fensanix.agentapp.app.main.CallViewModelNew
import com.fensanix.agentapp.app.main.IMainPresenter
import com.fensanix.agentapp.app.main.IMainView
import com.fensanix.agentapp.app.main.MainPresenter
import com.fensanix.agentapp.app.main.MainViewModel
import com.fensanix.agentapp.app.main.ProfileInfo
import com.fensanix.agentapp.app.network.net.socket.ApiSocket
import com.fensanix.agentapp.app.preference.ILogProvider
import com.fensanix.agentapp.app.provider.FeatureName
import com.fensanix.agentapp.app.provider.IDeviceProvider
import com.fensanix.agentapp.app.provider.IFeaturesProvider
import com.fensanix.agentapp.app.provider.IMessageProvider
import com.fensanix.agentapp.app.provider.INetworkProvider
import com.fensanix.agentapp.app.provider.IRestNetwork
import com.fensanix.agentapp.app.provider.ISessionProvider
import com.fensanix.agentapp.app.push.NotificationController
import com.fensanix.agentapp.app.telephony.CallActivity
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider
import com.fensanix.agentapp.app.telephony.shared.domain.IVoxDataSource
import com.fensanix.agentapp.app.telephony.shared.domain.RoomPhoneDataSource
import com.fensanix.agentapp.app.telephony.shared.domain.TelephonyProvider
import com.fensanix.agentapp.app.ui.JivoDialog
import com.fensanix.agentapp.app.ui.JivoSwitchHolder
import com.fensanix.agentapp.app.ui.shared.core.UIWindow
import com.fensanix.agentapp.app.ui.shared.widgets.UITransformCircle
import com.fensanix.agentapp.app.util.FakeInjector
import com.fensanix.agentapp.app.util.IActivityMonitor
import com.fensanix.agentapp.app.util.JivoImageUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.model.repository.network.NetworkState
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.extensions.openFeedback
import com.fensanix.mobile.support.graphics.WorkTimeDrawable
import com.fensanix.mobile.support.helpers.TopicsHelper
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.general.DataBindingActivity
import com.fensanix.mobile.ui.main.menu.MenuItemActionHandler
import com.fensanix.mobile.ui.main.onboarding.Onboarding
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorActivity
import com.fensanix.mobile.ui.page.search.SearchFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import jivo.sdk.JivoSdk
import kotlinx.coroutines.flow.flow
import galvenor.GalvenorSdk
import timber.log.Timber
import utils.makeExplicit
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** main chat list */
class MainActivity : DataBindingActivity<ActivityMainBinding>(R.layout.activity_main), IMainView, MenuItemActionHandler
{
    // Created in onCreate with this activity as its view; every later call depends on onCreate
    // having run first.
    private lateinit var mainPresenter: IMainPresenter
    // The action view of the presence menu item; it stays null until onCreateOptionsMenu runs, so
    // every use goes through a safe call.
    private var presenceView: JivoSwitchHolder? = null
    private var searchView: SearchView? = null
    // Search text restored from saved state; onCreateOptionsMenu replays it once and then clears
    // it to an empty string.
    private var search = ""
    // True while the push-help dialog is on screen; it is saved and restored so showHelper does
    // not stack a second dialog after recreation.
    private var isShowing = false
    // Kept so onDestroy can dismiss the push-help dialog if it is still showing.
    private var alertDialog: AlertDialog? = null
    // Null until initDrawer picks an avatar; updateBindi falls back to the avatar_empty resource
    // while it is null.
    private var avatarDrawable: Drawable? = null
    // Set by createDrawer and used by updateBindi to swap the drawer indicator for the custom home
    // icon.
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null

    // Handles incoming intents in both onCreate and onNewIntent.
    @Inject
    lateinit var galvenorSdk: GalvenorSdk
    // Used by checkForUpdates to ask for an app update.
    @Inject
    lateinit var jivoSdk: JivoSdk

    // Both view models are scoped to this activity, so they survive configuration changes and are
    // set up again by init on each onCreate.
    private val mainViewModel: MainViewModel by viewModels()
    private val callViewModel: CallViewModelNew by viewModels()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The telephony provider is built only once per process, the first time this activity is
        // created; after that the registered instance is reused.
        if (JivoApplication.get().getProvider(ITelephonyProvider::class.java) == null) {
            val telephonyProvider = TelephonyProvider(
                JivoApplication.get().getProvider(INetworkProvider::class.java),
                JivoApplication.get().poolManager,
                JivoApplication.get().getProvider(ISessionProvider::class.java),
                JivoApplication.get().getProvider(IFeaturesProvider::class.java),
                JivoApplication.get().getProvider(IRestNetwork::class.java),
                JivoApplication.get().getProvider(IActivityMonitor::class.java),
                JivoApplication.get().getProvider(NotificationController::class.java),
                IVoxDataSource.VoxDataSource(),
                JivoApplication.get().getProvider(RoomPhoneDataSource::class.java),
                JivoApplication.get().getProvider(IDeviceProvider::class.java)
            )
            // The provider is put in the map before the data provider and profile repository
            // subscribe, so lookups made during subscription can already find it.
            JivoApplication.get().providers.put(ITelephonyProvider::class.java, telephonyProvider)
            JivoApplication.get().dataProvider.subscribeToList(telephonyProvider)
            JivoApplication.get().mProfileRepository.subscribeToTelephony()
        }

        // One injector instance is shared by both view models.
        val injector = FakeInjector()
        mainViewModel.init(injector)
        callViewModel.init(injector)

        mainPresenter = MainPresenter(this)
        // Registered so bus events reach the presenter; onDestroy unregisters the same instance.
        EBus.register(mainPresenter)

        binding.toolbar.let {
            it.visibility = View.VISIBLE
            it.elevation = 0f
            setSupportActionBar(it)
        }

        binding.viewCallProgress.setOnClickListener {
            startActivity(Intent(this, CallActivity::class.java))
        }

        // The refresh layout only serves as a progress spinner that showNetworkStatus and
        // hideNetworkStatus drive.
        binding.frameRefreshHolder.let {
            it.isEnabled = false // disable user refresh
            it.setProgressBackgroundColorSchemeResource(R.color.milk)
            it.setColorSchemeResources(R.color.accent)
        }
        createDrawer()

        // Starts the message provider on every activity creation.
        JivoApplication.get().getProvider(IMessageProvider::class.java).run {
            start()
        }

        // Launch extras are handled only on first creation; on recreation the saved search text
        // and dialog flag are restored instead, so a push or passthrough is not replayed after
        // rotation.
        if(null == savedInstanceState) {
            intent?.let { intent ->
                if (intent.getBooleanExtra(ARG_FROMPUSH, false)) {
                    // Set by getFromPushIntent, so the analytics event fires only for launches
                    // from a push.
                    Herald.announce(Announcement.PUSH_OPEN)
                }

                (intent.getBundleExtra(ARG_PASSTHROUGH))?.let {
                    // The passthrough bundle supplies an action string and a data Uri for a new
                    // CallActivity intent; if either key is missing, the matching field is simply
                    // left unset.
                    Intent(this, CallActivity::class.java).let { i ->
                        i.action = it.getString("intent_action_pass")
                        i.data = it.getParcelable("intent_parcelable")
                        startActivity(i)
                    }
                }

                (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.let { startNextIntent(it) }
            }
        } else {
            search = savedInstanceState.getString(STATE_SEARCH) ?: ""
            isShowing = savedInstanceState.getBoolean(STATE_DIALOG_SHOW, false)
        }

        // Runs for both fresh and recreated activities, using the intent the activity was started
        // with.
        galvenorSdk.handleGalvenorIntent(this, intent)

        // Both checks run on every onCreate, so a denied notification permission is asked for
        // again on the next creation.
        checkPushNotificationsPermission()
        checkForUpdates()
    }

    private fun clearUserData(activity: Activity) {
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as (ActivityManager?)
        am?.clearApplicationUserData()
    }

    private fun checkPushNotificationsPermission() {
        // Before API 33 notifications need no runtime permission, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationsPermissionGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            if (!notificationsPermissionGranted) {
                pushNotificationsPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun checkForUpdates() {
        // Returns early once the view model reports that no request is needed, so the update check
        // runs at most until its callback fires.
        if (updateHasRequested()) {
            return
        }

        // The callback records through the view model that the request was made, which makes
        // updateHasRequested true on later calls.
        jivoSdk.checkForAppUpdates(this) {
            mainViewModel.requestForUpdate()
        }
    }

    // True when the view model says no update request is needed.
    private fun updateHasRequested(): Boolean = mainViewModel.needRequestForUpdate().not()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 1000 are only logged when they are not RESULT_OK and never
        // reach super; all other codes are handled by super.
        if (requestCode == 1000) {
            if (resultCode != Activity.RESULT_OK) {
                Timber.e("Update flow failed! Result code: $resultCode")
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Only the Galvenor handling and the EXTRA_INTENT forwarding are repeated for a reused
    // instance; push and passthrough extras are not read here.
    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        galvenorSdk.handleGalvenorIntent(this, intent)
        (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))?.let { startNextIntent(it) }
    }

    // Called from onCreate and onNewIntent with the EXTRA_INTENT parcelable.
    private fun startNextIntent(next: Intent)
    {   // check if intent is for us
        // Only intents that resolve to ChatActivity in this app's own package are started.
        // Anything else, including intents that resolve to nothing, is dropped silently.
        val component = next.resolveActivity(packageManager)
        if(component != null && component.packageName == packageName &&
            component.className == "com.fensanix.agentapp.app.chat.ChatActivity") {
            // start next activity
            startActivity(next)
        }
    }

    // Registered in onStart for the action string equal to ChatActivity's class name; ids are read
    // as Int extras and widened to Long, so a missing id becomes 0.
    private val receiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent)
        {
            Timber.i("launching chat from receiver %s", intent.toString())
            ChatActivity.start(this@MainActivity,
                intent.getIntExtra("arg_chat_id", 0).toLong(),
                intent.getIntExtra("arg_user_id", 0).toLong(),
                intent.getBooleanExtra("arg_isagent", false))
        }
    }

    // Reuses the received intent with all its extras and retargets it to CallActivity; assigning
    // flags replaces any flags the sender set with SINGLE_TOP alone.
    private val receiver2 = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent)
        {
            Timber.i("receiving intent, showing call activity")
            intent.setClass(context, CallActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            startActivity(intent)
        }
    }

    override fun onStart()
    {
        super.onStart()
        Timber.i("Main activity STARTED")
        // A logged-out user is sent to AuthActivity in a cleared task and this activity finishes
        // before any observer or receiver is registered.
        if (!JivoApplication.get().isLogin)
        {
            Timber.i("not launching welcome")
            val welcome = Intent(this, AuthActivity::class.java)
            welcome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(welcome)
            finish()
            return
        }

        // The presenter's own start logic runs before the broadcast receivers and observers are
        // attached.
        mainPresenter.onStart()

        // Both receivers listen on the local broadcast manager only, so broadcasts from other apps
        // do not reach them.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(ChatActivity::class.java.name))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver2, IntentFilter(CallActivity::class.java.name))

        // Pending notifications are cleared each time the main screen comes to the foreground.
        FakeInjector().getComponent(NotificationController::class.java)?.removeNotifications()

        // A null value is ignored; showHelper applies its own further checks.
        mainViewModel.pushHelpData.run {
            observe(this@MainActivity, Observer { data -> data?.let(::showHelper) })
        }

        flow<Boolean> {

        }.asLiveData().run {
            // Do nothing
        }

        // A stored observer instance is used so onStop and onDestroy can remove exactly this one
        // by reference.
        mainViewModel.profile.observe(this, operatorInfoObserver)

        // Each call state change redraws the in-call progress bar, which opens CallActivity when
        // tapped.
        callViewModel.callViewState.observe(this) {
            binding.viewCallProgress.bindCallView(it)
        }

        // Rebuilding the menu calls onPrepareOptionsMenu again, which makes the call item visible.
        mainViewModel.miscData.observe(this) {
            invalidateOptionsMenu()
        }

        // Work state and the new-message flag both feed the toolbar icon, so any change to either
        // redraws it through updateBindi.
        JivoApplication.get().schedulerRepository.getWorkState().observe(this) { state ->
            updateBindi()
        }

        // Network changes are debounced by updateNetworkState before the offline banner changes.
        JivoApplication.get().networkStateRepository.observableState.observe(this) {
            updateNetworkState(it!!)
        }

        mainViewModel.hasNewMessages.observe(this) {
            updateBindi()
        }

        // Topics are loaded again on every start.
        TopicsHelper.loadTopics()
    }

    // Latest state handed to updateNetworkState; the delayed callback reads it when it runs, not
    // when it was posted.
    private var currentNetworkState: NetworkState? = null

    private val handler = Handler(Looper.getMainLooper())

    // Debounces network changes by one second: each call cancels the pending callback and reposts
    // it, so offline at 0 ms followed by online at 400 ms applies only online, at 1400 ms, and the
    // banner never appears.
    private fun updateNetworkState(state: NetworkState) {
        handler.removeCallbacks(networkStateCallback)
        currentNetworkState = state
        handler.postDelayed(networkStateCallback, 1000L)
    }

    // Runs on the main looper; with no stored state it does nothing, otherwise it animates the
    // banner to visible when offline and gone when online.
    private val networkStateCallback = Runnable {
        val networkStateView = findViewById<View>(R.id.networkState)
        val state = currentNetworkState ?: return@Runnable
        TransitionManager.beginDelayedTransition(binding.content)
        networkStateView?.visibility = if (!state.online) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The icon is redrawn on every resume, because the observers may have been detached while
        // the activity was stopped.
        updateBindi()
    }

    override fun onStop()
    {
        super.onStop()
        Timber.i("Main activity STOPPED")

        // The away banner is hidden on stop so it cannot be left visible after its timer stops
        // running.
        hideAway()

        // Receivers and observers are removed in step with onStart, which adds them again on each
        // start; without this, every restart would add another observer.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver2)

        val helpData = mainViewModel.pushHelpData
        helpData.removeObservers(this)
        mainViewModel.profile.removeObserver(operatorInfoObserver)

        callViewModel.callViewState.removeObservers(this)
        mainViewModel.miscData.removeObservers(this)
        JivoApplication.get().schedulerRepository.getWorkState().removeObservers(this)
        JivoApplication.get().networkStateRepository.observableState.removeObservers(this)
        mainViewModel.hasNewMessages.removeObservers(this)
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // The dialog flag and the live query text are saved; the query is read from the
        // SearchView, so text typed since the last restore is kept.
        outState.putBoolean(STATE_DIALOG_SHOW, isShowing)
        outState.putString(STATE_SEARCH, searchView?.query?.toString() ?: "")
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Balances the register call in onCreate so the destroyed presenter stops receiving bus
        // events.
        EBus.unregister(mainPresenter)
        try {
            // Removing the same observer again is wrapped so that any exception is logged instead
            // of ending teardown.
            mainViewModel.profile.removeObserver(operatorInfoObserver)
        }
        catch (e: Exception)
        {
            Timber.e(e, "cannot remove")
        }
        // The query listener is detached and a showing dialog dismissed before the window goes
        // away, so the dialog does not outlive the activity.
        searchView?.setOnQueryTextListener(null)
        if (alertDialog?.isShowing == true)
            alertDialog?.dismiss()
    }

    override fun onBackPressed()
    {
        // check if menu open
        if(binding.drawer.isDrawerOpen(Gravity.START)) {
            // Closing the start drawer consumes the press and falls to the end of the chain
            // without reaching super.
            binding.drawer.closeDrawers()
        }
        else if(binding.drawer.isDrawerOpen(Gravity.END)) {
            // The end drawer is locked closed in createDrawer, so this branch only closes drawers.
            binding.drawer.closeDrawers()
            return
        }
        else if (Onboarding.isVisible(this)) {
            // Onboarding is dismissed before back can leave the screen.
            Onboarding.hide(this)
        }
        else {
            super.onBackPressed()
        }
    }

    // search in toolbar
    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        // The presence and call items are looked up first because the search expand and collapse
        // listeners toggle their visibility.
        menuInflater.inflate(R.menu.main_menu, menu)

        val pressence = menu.findItem(R.id.action_pressence)
        val callItem = menu.findItem(R.id.action_call)

        val itemSearch = menu.findItem(R.id.action_search)
        itemSearch?.let { itemSearch ->
            val searchView = itemSearch.actionView as SearchView
            searchView.setPadding(0, 0, 0, 0)
            val theText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text)
            theText?.setPadding(0, 0, 0, 0)
            val editFrameParams = searchView.findViewById<View>(androidx.appcompat.R.id.search_edit_frame)?.layoutParams as LinearLayout.LayoutParams?
            editFrameParams?.let { it.leftMargin = 0 }
            // Lifting the width cap lets the expanded search view fill the toolbar.
            searchView.setMaxWidth(Int.MAX_VALUE)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false keeps the SearchView's default handling; the view model gets
                // every submitted and changed query.
                override fun onQueryTextSubmit(query: String): Boolean {
                    mainViewModel.setSearchQuery(query)
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    mainViewModel.setSearchQuery(newText)
                    return false
                }
            })
            // Stored so onSaveInstanceState can read the live query and the expand listener can
            // set the hint.
            this.searchView = searchView


            itemSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Remembers whether the call item was visible before the search expanded, so
                // collapse only restores it when it was showing.
                private var callInitialVisibility = false
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    pressence.isVisible = false
                    callInitialVisibility = callItem.isVisible
                    callItem.isVisible = false
                    this@MainActivity.searchView?.setQueryHint(resources.getString(R.string.Common_Search))
                    (supportFragmentManager.findFragmentById(R.id.globalNavHost) as NavHostFragment).childFragmentManager.let {
                        val primaryNav = it.primaryNavigationFragment

                        if (primaryNav is MainFragment) {
                            val type = primaryNav.getCurrentChatsType()

                            if (type.isNotBlank()) {
                                val action = MainFragmentDirections.actionMainToSearch(type)
                                findNavController(R.id.globalNavHost).navigate(action)
                            }
                        }
                    }
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Display pressence menu if searchView is closed
                    pressence.isVisible = true
                    // The presence item is always shown again, while the call item comes back only
                    // if it was visible at expand time.
                    if (this.callInitialVisibility) {
                        callItem.isVisible = true
                    }
                    val controller = findNavController(R.id.globalNavHost)
                    // navigateUp runs only when the current destination is the search screen, so
                    // collapsing elsewhere leaves navigation alone.
                    controller.currentDestination?.let { currentDestination ->
                        if (currentDestination.id == R.id.search) {
                            controller.navigateUp()
                        }
                    }
                    return true
                }
            })

            // Replays a restored query once: the item is expanded, the query submitted to the view
            // model, focus dropped to keep the keyboard closed, and the text cleared so later menu
            // rebuilds do not replay it.
            if (!TextUtils.isEmpty(search))
            {
                itemSearch.expandActionView()
                searchView?.setQuery(search, true)
                searchView?.clearFocus()
                search = ""
            }
        }

        pressence?.let {
            // Tapping the holder calls selected, and a check change goes through setPresence.
            val presence = (it.actionView as JivoSwitchHolder).apply {
                setOnClickListener { presenceView?.selected() }
                setOnCheckedChangeListener { buttonView, b ->  setPresence(buttonView, b) }
                // Posted so the switch is synced with the current profile value after the view is
                // attached; a null profile only resets the avatar.
                post { mainViewModel.profile.let { initDrawer(it.value) } }
            }

            presenceView = presence
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The call item is made visible on every menu prepare, undoing the hide done when the
        // search expanded.
        menu.findItem(R.id.action_call)?.isVisible = true
        menu.findItem(R.id.action_search)?.let { searchItem ->
            (supportFragmentManager.findFragmentByTag("search") as SearchFragment?)?.let {
                if (it.isVisible) {
                    searchItem.expandActionView()
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            R.id.action_call -> {
                val callIntent = Intent(this, CallActivity::class.java)
                startActivity(callIntent)
            }
            // The presence item forwards to the switch holder's selected, the same thing a tap on
            // the holder does.
            R.id.action_pressence -> presenceView?.selected()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Extracts sounds only when the storage request's first result is granted; an empty result
        // array, as with a cancelled request, is ignored.
        if(REQUEST_CODE_STORAGE == requestCode &&
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            JivoApplication.get().soundManager.extractSounds()
        }
    }

    override fun setTitle(title: CharSequence?)
    {
        // A null title is shown as empty text.
        binding.toolbar.title = title ?: ""
    }

    override fun hideNetworkStatus()
    {
        // Both methods only move the pull-to-refresh spinner, since user refresh is turned off.
        binding.frameRefreshHolder.setRefreshing(false)
    }

    override fun showNetworkStatus()
    {
        binding.frameRefreshHolder.setRefreshing(true)
    }

    // logout from app, follow to welcome screen

    override fun onLogout(e: LogoutEvent?)
    {
        // The consumed flag makes the event act at most once across everything that receives it.
        if (e == null) return
        if (e.isConsumed) return
        e.isConsumed = true


        this@MainActivity.runOnUiThread {

            // Each known reason maps to a message resource, with false as the snack flag for every
            // listed reason; any other reason returns without a message or logout.
            val (tempResId, isOtherDevice) = when (e.reason) {
                DataProvider.LogoutReason.OTHER_DEVICE -> R.string.Me_Connection_AnotherDeviceLogin to false
                DataProvider.LogoutReason.NEED_GOOGLE_AUTH -> R.string.Me_Connection_NeedGoogleLogin to false
                DataProvider.LogoutReason.MAINTENANCE -> R.string.Auth_Login_Maintenance to false
                DataProvider.LogoutReason.AGENT_DELETED -> R.string.Me_Connection_AgentDeleted to false
                else -> return@runOnUiThread
            }

            UIWindow.showSnack(this, getString(tempResId), isOtherDevice)
            // Logout is posted one second later on the main handler, leaving time for the snack to
            // be seen before the screen changes.
            HandlerCompat.postDelayed(handler, { JivoApplication.launchLogout(this) }, null, 1000L)
        }
    }

    override fun onLogout(e: AuthorizationFailedEvent?)
    {
        if (e == null) return

        // User-limit and widget-limit failures log out at once; server-based failures first show
        // the offline toast; any other failure is ignored here.
        if (e.isUsersLimit) {
            this@MainActivity.runOnUiThread { JivoApplication.launchLogout(this) }
        }
        else if (e.isWidgetLimit) {
            this@MainActivity.runOnUiThread { JivoApplication.launchLogout(this) }
        }
        else if (e.isServerBased) {
            Toast.makeText(this, R.string.Me_Connection_Offline, Toast.LENGTH_LONG).show()
            this@MainActivity.runOnUiThread { JivoApplication.launchLogout(this) }
        }
    }

    // Logs out straight away, with no message or delay.
    override fun performLogout()
    {
        JivoApplication.launchLogout(this)
    }

    override fun showContactUs()
    {
        // The log provider sends its collected logs by email, using this activity as context.
        JivoApplication.get().getProvider(ILogProvider::class.java).sendLogViaEmail(this)
    }

    override fun showLogoutUnavailable()
    {
        // The snackbar stays until the user taps Close.
        Snackbar.make(binding.content, R.string.Me_Connection_Offline, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.Common_Close) { dismiss() }
            show()
        }
    }

    // rating dialog

    override fun showFeedbackPrompt()
    {
        // One random session id tags the init event and whichever button event follows, so
        // analytics can pair them.
        val session = UUID.randomUUID().toString()
        Herald.announce(Announcement.RATE_INIT.strValue1(session))

        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setCancelable(false)
            .setTitle(R.string.Rate_Title)
            .setMessage(JivoImageUtils.buildRateCharSquence(this))
            .setNeutralButton(R.string.Rate_Later) { di, i ->
                Herald.announce(Announcement.RATE_ACTION_DISMISS.strValue1(session))
                // Every button path ends in onReview; only the market button's call waits until
                // the rate flow calls back.
                di.dismiss()
                mainPresenter.onReview()
            }
            .apply {
                // The feedback button is added only when support is available, so the dialog may
                // have two or three buttons.
                if (JivoApplication.get().mJivoSdk.isSupportAvailable())
                    setNegativeButton(R.string.Rate_Feedback) { di, i ->
                        Herald.announce(Announcement.RATE_ACTION_FEEDBACK.strValue1(session))
                        openFeedback("question")
                        mainPresenter.onReview()
                    }
            }
            .setPositiveButton(R.string.Rate_Perform) { di, i ->
                Herald.announce(Announcement.RATE_ACTION_MARKET.strValue1(session))
                // The dialog is not cancelable, so one of the buttons is the only way to close it.
                JivoApplication.get().mJivoSdk.rate(this) {
                    mainPresenter.onReview()
                }
            }
            .create()
            .apply {
                // The neutral and negative button texts are aligned to the end once the dialog has
                // laid out its buttons.
                setOnShowListener { (it as AlertDialog).apply {
                    getButton(DialogInterface.BUTTON_NEUTRAL)?.apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
                    getButton(DialogInterface.BUTTON_NEGATIVE)?.apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
                } }
            }
            .show()
    }

    private fun showHelper(showData: MainViewModel.NotificationsHelpData)
    {
        // Skips a new dialog while one is showing, and requires both help data and a reported
        // notification problem.
        if (isShowing) return
        if (showData.showData == null || !showData.hasNotificationsProblem) return


        Herald.announce(Announcement.PUSH_DIALOG_OPEN)

        // OK and the check button both report to the presenter, with false or true for whether the
        // user followed the link; the check button then opens the monitor with the link or an
        // empty string.
        val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setNegativeButton(R.string.Common_Ok) { di, i -> mainPresenter.onHelpShown(showData.showData, false) }
            .setPositiveButton(R.string.Android_Dialog_PushHelp_CheckNotifications) { di, i ->
                Herald.announce(Announcement.PUSH_DIALOG_LINK)
                mainPresenter.onHelpShown(showData.showData, true)
                NotificationsMonitorActivity.show(
                    this,
                    showData.showData.link ?: ""
                )
            }
            .setTitle(R.string.Android_Dialog_PushHelp_Title)
            .setIcon(R.drawable.drwb_info)
            .setMessage(R.string.Android_Dialog_PushHelp)
            .setCancelable(false)
            .create().apply {
                // Touching outside or pressing back cannot dismiss it, so isShowing is only
                // cleared by a button dismissing the dialog.
                setCanceledOnTouchOutside(false)
                setOnShowListener {
                    // The flag is set when shown and cleared in the dismiss listener, bracketing
                    // exactly the time the dialog is on screen.
                    this@MainActivity.isShowing = true
                    // title dynamically
                    alertDialog?.findViewById<TextView>(android.R.id.title)?.apply {
                        ellipsize = null; maxLines = 5
                    }
                    alertDialog?.findViewById<TextView>(R.id.alertTitle)?.apply {
                        ellipsize = null; maxLines = 5
                    }
                }
                setOnDismissListener { this@MainActivity.isShowing = false }
            }

        dialog.show()
        // Kept so onDestroy can dismiss it.
        alertDialog = dialog
    }

    // drawer setup

    private val operatorInfoObserver: Observer<ProfileInfo> = Observer { userInfo ->
        initDrawer(userInfo)
    }

    // Called by the profile observer and by the presence item's posted sync; a null profile only
    // sets the empty avatar and does not redraw the icon.
    private fun initDrawer(userInfo: ProfileInfo?) {
        // setup drawer header
        if (null == userInfo) {
            avatarDrawable = ContextCompat.getDrawable(this, R.drawable.avatar_empty)
            return
        }

        // set pressence
        presenceView?.let {
            // Without the AWAY feature the switch is forced to checked and taps show the feature
            // toast; with it, the switch follows whether the profile state is ONLINE.
            it.setSwitchVisible(true)

            if (!JivoApplication.get().getProvider(IFeaturesProvider::class.java).isEnabled(FeatureName.AWAY)) {
                it.setFeatureDisabled { JivoDialog.showFeatureToast(this) }
                // Posted so the forced value is applied after any change already queued on the
                // view.
                it.post { it.setChecked(true, false) }
            }
            else {
                try {
                    it.setFeatureDisabled(null)
                    it.setChecked(userInfo.state == UserState.ONLINE, false)
                } catch (e: Exception) {
                    Timber.e(e, "init drawer fail %s", userInfo.toString())
                }
            }
        }

        // load avatar
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            Picasso.get()
                .load(userInfo.avatarUrl)
                .transform(UITransformCircle())
                .into(object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        avatarDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                        updateBindi()
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        avatarDrawable = BitmapDrawable(
                            resources,
                            BitmapFactory.decodeResource(resources, R.drawable.avatar_empty)
                        )
                        updateBindi()
                    }
                })
        }
        else {
            avatarDrawable =  BitmapDrawable(
                resources,
                BitmapFactory.decodeResource(resources, R.drawable.avatar_empty)
            )
            updateBindi()
        }
    }

    private fun updateBindi() {
        // Falls back to avatar_empty when initDrawer has not yet set an avatar.
        val ldrawable: Drawable = avatarDrawable ?: BitmapDrawable(
            resources,
            BitmapFactory.decodeResource(resources, R.drawable.avatar_empty)
        )
        val workState = JivoApplication.get().schedulerRepository.getWorkState().value
        // The third argument to WorkTimeDrawable is false only when the work state is exactly 0; a
        // null state or 3 gives true.
        val towardComplete = (workState != null && workState == 0)
        actionBarDrawerToggle?.apply {

            // The stock drawer indicator is turned off so the avatar drawable serves as the home
            // icon, and tapping it opens the drawer.
            isDrawerIndicatorEnabled = false
            setHomeAsUpIndicator(WorkTimeDrawable(this@MainActivity, ldrawable, !towardComplete, mainViewModel.hasNewMessages.value ?: false))
            toolbarNavigationClickListener = View.OnClickListener {
                binding.drawer.open()
            }
        }
    }

    // status
    private fun setPresence(compoundButton: CompoundButton, online: Boolean)
    {
        // Without the AWAY feature the switch snaps back to checked and nothing is sent.
        if (!JivoApplication.get().getProvider(IFeaturesProvider::class.java).isEnabled(FeatureName.AWAY)) {
            presenceView?.setChecked(true, false)
            return
        }

        // The local banner changes at once, before the profile check decides whether the server
        // needs to be told.
        if (online) {
            hideAway()
        }
        else {
            showAway()
        }


        // No request is sent when the profile already matches the chosen state, so sync calls from
        // initDrawer do not echo back to the server.
        mainViewModel.profile.value?.let {
            if (UserState.ONLINE == it.state && online)
                return

            if (UserState.AWAY == it.state && !online)
                return
        }

        // The presence message is sent through the socket and then stored in the app; on failure
        // the switch is reset to the app's stored presence and the exception is rethrown to
        // netCall.
        UIWindow.netCall(this, {
            try {
                ApiSocket.postMessage(if(online) present() else away())
                JivoApplication.get().setPresence(online)
            }
            catch (e: Exception) {
                this@MainActivity.runOnUiThread { setPresence(JivoApplication.get().presence) }
                throw e
            }
        }, null)
    }

    // show away
    private fun showAway() {
        try {
            // The banner lives in the current primary fragment's view, so nothing happens when
            // that fragment has no view_away.
            val navFragment =
                supportFragmentManager.findFragmentById(R.id.globalNavHost) as NavHostFragment
            val container = navFragment.childFragmentManager
            container.primaryNavigationFragment?.let { fragment ->
                val view: View =
                    fragment.view?.findViewById<View?>(com.fensanix.mobile.R.id.view_away)
                        ?: return;
                if (view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                    // The show time is stored as the view's tag and the three-second timer hides
                    // the banner only if the tag is unchanged; shown at 0 s, hidden at 1 s and
                    // shown again at 2 s, the first timer sees a new tag at 3 s and skips, and the
                    // second hides it at 5 s.
                    val marker = System.currentTimeMillis()
                    view.tag = marker
                    view.postDelayed(
                        {
                            Timber.i("attempt hide away on timer")
                            if (view.tag as Long == marker)
                                hideAway()
                            else
                                Timber.i("cannot hide")
                        },
                        TimeUnit.SECONDS.toMillis(3),
                    )
                }
            }
        }
        catch (e: java.lang.Exception) {
            // Lookup or cast failures are logged so a missing host fragment does not stop the
            // presence change.
            Timber.e(e,"show away")
        }
    }

    // hide away
    private fun hideAway() {
        try {
            val navFragment =
                supportFragmentManager.findFragmentById(R.id.globalNavHost) as NavHostFragment
            // Any missing step in the chain leaves nothing to hide.
            navFragment.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View?>(R.id.view_away)?.apply {
                visibility = View.GONE
            }
        }
        catch (e: java.lang.Exception) {
            Timber.e(e,"hide away")
        }
    }

    private fun setPresence(b: Boolean) {
        // The reverted switch value is applied one second later.
        Handler().postDelayed({
            presenceView?.setChecked(b, false)
        }, 1000)
    }

    ///////////////////////////////////////////////////////////////////////////
    // CHAT TYPES MENU
    ///////////////////////////////////////////////////////////////////////////

    override fun handleMenuAction(id: Int, action: () -> Unit) {
        // Menu actions are handled only while the drawer is open; the logout item observes the
        // presenter's result and logs out over HTTP only when the result is true, otherwise an
        // error shows a snackbar.
        with(binding.drawer) {
            if (isOpen) {
                if (id == R.string.Menu_Logout) {
                    mainPresenter.logout().observe(this@MainActivity, { res ->
                        ResourceHandler
                            .of(res)
                            .result { success ->
                                if (true == success) {
                                    JivoApplication.launchLogoutByHttp(this@MainActivity)
                                }
                            }
                            .error {
                                Snackbar.make(binding.content, R.string.Me_Connection_HttpDeafultError, Snackbar.LENGTH_SHORT).show()
                            }
                            .handle()
                    })
                }
                else {
                    // Other actions wait until the drawer has fully closed; the listener removes
                    // itself first so it fires only once, and the feedback item opens feedback
                    // instead of running the action.
                    addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                        override fun onDrawerClosed(drawerView: View) {
                            removeDrawerListener(this)
                            if (id == R.string.Menu_Feedback) {
                                openFeedback("menu")
                            }
                            else {
                                action()
                            }
                        }
                    })
                }
                // The drawer is closed in both branches, which for non-logout items starts the
                // close the listener waits for.
                closeDrawers()
            }
        }
    }

    private fun createDrawer() {

        // The same app_name string serves as both the open and close accessibility description.
        val drawerToggle = ActionBarDrawerToggle(this,
            binding.drawer,
            binding.toolbar,
            R.string.app_name,
            R.string.app_name)

        binding.drawer.apply {
            addDrawerListener(drawerToggle)
            // The end drawer is locked closed, so only the start drawer can be opened by swipe.
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT)
        }

        // Syncs the toggle with the drawer's current state before it is stored for updateBindi.
        drawerToggle.syncState()

        actionBarDrawerToggle = drawerToggle

        // The toolbar navigation button toggles the start drawer.
        binding.toolbar.setNavigationOnClickListener {
            if(binding.drawer.isOpen) {
                binding.drawer.closeDrawers()
            }
            else {
                binding.drawer.open()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // PERMISSIONS
    ///////////////////////////////////////////////////////////////////////////

    private val pushNotificationsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The result is only logged; a denial is asked about again on the next onCreate while
            // the permission is still missing.
            Timber.d("Permission for notifications is granted")
        }
        else {
            Timber.d("Permission for notifications is not granted")
        }
    }

    companion object
    {
        // Extra keys read in onCreate: a push flag and a bundle passed on to CallActivity.
        const val ARG_FROMPUSH = "args_frompush"
        const val ARG_PASSTHROUGH = "args_passthrough"
        const val REQUEST_CODE_MIC = 10050
        // Matched in onRequestPermissionsResult to trigger sound extraction.
        const val REQUEST_CODE_STORAGE = 10051
        // Saved-state keys for the search text and the push-help dialog flag.
        const val STATE_SEARCH = "state_search"
        const val STATE_DIALOG_SHOW = "state_dialog_show"

        // Builds a MainActivity intent carrying the push flag, so onCreate reports PUSH_OPEN on
        // first creation.
        @JvmStatic
        fun getFromPushIntent(context: Context) = Intent(context, MainActivity::class.java).makeExplicit()
            .apply { putExtra(ARG_FROMPUSH, true) }
    }
}
