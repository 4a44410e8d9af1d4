/*
 * Shows the menu as a vertical list and turns item clicks into screen launches. Each view creation
 * takes an adapter from the injected provider, attaches it to the recycler view and then feeds it
 * the view model's items. Clicks arrive as string-resource ids. Each known id is sent to the
 * hosting context's MenuItemActionHandler with a lambda that opens the matching screen. The
 * handler only exists if the host implements that interface and the fragment has been attached.
 */
package com.fensanix.mobile.ui.main.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.databinding.FragmentMenuBinding
import com.fensanix.agentapp.app.preference.SettingsActivity
import com.fensanix.agentapp.app.ui.JivoDialog
import com.fensanix.mobile.R
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.general.GeneralFragment
import com.fensanix.mobile.ui.main.menu.adapter.MenuAdapter
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemDecoration
import com.fensanix.mobile.ui.profile.ProfileActivity
import com.fensanix.mobile.ui.scheduler.SchedulerActivity
import com.fensanix.mobile.ui.status.AgentStatusActivity
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class MenuFragment :
        GeneralFragment<MenuViewModel>(R.layout.fragment_menu, MenuViewModel::class.java),
        MenuItemClickListener {

    private val binding: FragmentMenuBinding by viewBinding(CreateMethod.BIND)
    /**
     * Set in onViewCreated and written by the items observer, so it must be assigned before that
     * observer is registered.
     */
    private lateinit var menuAdapter: MenuAdapter
    @Inject
    lateinit var menuAdapterProvider: Provider<MenuAdapter>

    /**
     * Stays null when the host context is not a MenuItemActionHandler, and then every click is
     * ignored.
     */
    private var parentMenuItemActionHandler: MenuItemActionHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MenuItemActionHandler) {
            parentMenuItemActionHandler = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Must come before the recycler setup and the observer below, since both read this
        // lateinit field.
        menuAdapter = menuAdapterProvider.get()

        with(binding.recyclerView) {
            addItemDecoration(MenuItemDecoration(this@with.context))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@with.context)
            adapter = menuAdapter
        }

        // Observing with viewLifecycleOwner ties item updates to this view, so they stop when the
        // view is destroyed.
        viewModel.items.observe(viewLifecycleOwner, ValidObserver { menuAdapter.items = it })
    }

    override fun onMenuItemClick(id: Int): Boolean {
        // The whole when is skipped if there is no parent handler.
        parentMenuItemActionHandler?.run {
            when (id) {
                R.string.Menu_Preferences -> {
                    Timber.i("Menu: pressed preferences")
                    // The parent handler decides whether and when the lambda runs; the lambda is
                    // passed, not executed here.
                    handleMenuAction(id) {
                        startActivity(Intent(context, SettingsActivity::class.java))
                    }
                }
                R.string.Menu_AgentStatus -> {
                    handleMenuAction(id) {
                        // When status is unavailable, a feature toast is shown instead of opening
                        // the status screen.
                        if (viewModel.isStatusAvailable()) {
                            Herald.announce(Announcement.AGENT_STATUS_INIT)
                            AgentStatusActivity.show(requireContext())
                        } else {
                            JivoDialog.showFeatureToast(context)
                        }
                    }
                }
                R.string.Menu_Profile -> {
                    handleMenuAction(id) {
                        Herald.announce(Announcement.PROFILE_EDITOR_OPEN.numValue1(1))
                        requireContext().startActivity(Intent(context, ProfileActivity::class.java))
                    }
                }
                R.string.Menu_Scheduler -> {
                    handleMenuAction(id) { SchedulerActivity.show(requireContext()) }
                }
                // The empty lambda still lets the parent handler see the id and react.
                R.string.Menu_Feedback, R.string.Menu_Logout -> {
                    // The parent handler performs these actions itself
                    handleMenuAction(id) {
                    }
                }
                else -> {
                }
            }
        }
        // Returns true even for unknown ids or when no handler is attached.
        return true
    }
}
