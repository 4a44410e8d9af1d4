/*
 * Hosts the main screen: a bottom navigation bar over a nested navigation host whose graph starts
 * at the page stored in MainViewModel. Taps on the bar only ask the view model to change page.
 * renderState then navigates whenever the selected page id differs from the current destination,
 * and a destination listener checks the matching menu item. Badges on the contact center, crm and
 * team items follow the flags in MainState. On every start, a page requested through the
 * navigation provider is applied and fired tasks are refreshed.
 */
package com.fensanix.mobile.ui.main

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.databinding.FragmentMainBinding
import com.fensanix.agentapp.app.navigation.INavigationProvider
import com.fensanix.agentapp.app.util.FakeInjector
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dp
import com.fensanix.mobile.support.extensions.isPaidFeatureAvailable
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import com.fensanix.mobile.ui.general.DataBindingFragment
import com.fensanix.mobile.ui.page.center.ContactCenterFragment
import com.fensanix.mobile.ui.page.center.ContactCenterViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

class MainFragment : DataBindingFragment<FragmentMainBinding, MainViewModel>(R.layout.fragment_main, MainViewModel::class.java) {

    @Inject
    lateinit var contactCenterViewModelFactory: ViewModelFactory<ContactCenterViewModel>

    /**
     * Lazy because the child fragment manager only holds the host once the layout is inflated; the
     * cast throws if mainNavHost is not a NavHostFragment.
     */
    private val navHost: NavHostFragment by lazy {
        childFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
    }

    internal val navController: NavController
        get() = navHost.navController

    /**
     * Scoping the view model to the activity when attached lets it and its selected page outlive
     * this fragment's view; the fragment itself is the owner only when no activity is present.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = activity ?: this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graph = navController.navInflater.inflate(R.navigation.nav_main)
        // The graph starts at the stored page, or at contact center if there is no state yet, so
        // the first render finds the current destination equal to the selected page and does not
        // navigate.
        graph.setStartDestination(viewModel.state.value?.selectedPageId ?: R.id.contactCenter)
        navController.graph = graph

        setupBottomNavigation()

        observeInView(viewModel.state) { renderState(it) }
    }

    override fun onStart() {
        super.onStart()
        // Открываем нужную вкладку, если фрагмент запущен из другого места приложения
        val fakeNavigationProvider = FakeInjector().getComponent(INavigationProvider::class.java)
        val tab = fakeNavigationProvider.tab
        // -1 means no tab was requested; crm and team select themselves, and any other id selects
        // contact center.
        if (tab != -1) {
            when (tab) {
                R.id.crm -> viewModel.changePage(R.id.crm)
                R.id.team -> viewModel.changePage(R.id.team)
                else -> {
                    viewModel.changePage(R.id.contactCenter)
                    // For inbox, mybox or archive, the sub page is set on the activity-scoped
                    // ContactCenterViewModel, so the selection is held outside this fragment.
                    val subTabs = listOf(R.id.inbox, R.id.mybox, R.id.archive)
                    if (subTabs.contains(tab)) {
                        val sharedContactCenterViewModel = ViewModelProvider(
                            requireActivity(), contactCenterViewModelFactory
                        ).get(ContactCenterViewModel::class.java)
                        sharedContactCenterViewModel.changePage(tab)
                    }
                }
            }
        }
        fakeNavigationProvider.reset()

        viewModel.refreshFiredTasks()
    }

    /**
     * Отображаем текущее состояние
     */
    private fun renderState(state: MainState) {
        Timber.d("Main state: $state")
        showOrHideBadge(R.id.contactCenter, state.hasInboxChats || state.hasMyNewMessages)
        showOrHideBadge(R.id.crm, state.hasFiredTasks)
        showOrHideBadge(R.id.team, state.hasNewMessagesFromTeam)

        // Если отображаемая вкладка не совпадает с выбранной, переключаемся на выбранную
        val currentDestination = navController.currentDestination
        // Navigation follows state: changePage only updates state, and this comparison turns the
        // change into a navigate call; a null current destination also triggers navigation.
        if (currentDestination?.id != state.selectedPageId) {
            navigateToPage(state.selectedPageId)
        }
    }

    /**
     * Отобразить или скрыть точку на иконке вкладки
     */
    private fun showOrHideBadge(pageId: Int, visible: Boolean) {
        if (visible) {
            val badge = binding.bottomNavigation.getOrCreateBadge(pageId)
            badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.green)
            badge.verticalOffset = 3.dp.toInt()
            badge.horizontalOffset = 3.dp.toInt()
        } else {
            // Removing the badge rather than hiding it means the next visible call creates a fresh
            // badge and styles it again.
            binding.bottomNavigation.removeBadge(pageId)
        }
    }

    /**
     * Настроить нижнюю навигацию
     */
    private fun setupBottomNavigation() {
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {

                // Переход на платную вкладку, если функция доступна
                R.id.crm,
                R.id.visitors -> {
                    if (item.itemId == R.id.crm) {
                        Herald.announce(Announcement.TASKS_INIT)
                    }
                    // Returning false keeps the tapped item unselected; && skips changePage when
                    // the paid feature is unavailable, and changePage itself returns false when
                    // the page is already selected.
                    requireContext().isPaidFeatureAvailable() && viewModel.changePage(item.itemId)
                }

                // Переход на определенную вкладку
                else -> viewModel.changePage(item.itemId)
            }
        }

        // The bar is held weakly because the listener lives on the nav controller, which can
        // outlive this view; once the bar is collected, the listener unregisters itself on the
        // next destination change.
        val weakRef = WeakReference(binding.bottomNavigation)
        val listener = object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(c: NavController, dst: NavDestination, args: Bundle?) {
                val bn = weakRef.get()
                if (bn == null) {
                    navController.removeOnDestinationChangedListener(this)
                    return
                }
                val menu = bn.menu
                var h = 0
                val size = menu.size()
                // Checks the item whose id equals the destination id, keeping the bar in step when
                // navigation comes from state rather than a tap; a destination with no matching
                // item leaves the selection as it was.
                while (h < size) {
                    val item = menu.getItem(h)
                    if (item.itemId == dst.id) {
                        item.isChecked = true
                    }
                    h++
                }
            }
        }
        navController.addOnDestinationChangedListener(listener)
    }

    /**
     * Выполняем навигацию на конкретную страницу из нижней навигации
     */
    private fun navigateToPage(pageId: Int): Boolean {
        val current = navController.currentDestination
        var builder: NavOptions.Builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.animator.nav_default_enter_anim)
            .setExitAnim(R.animator.nav_default_exit_anim)
            .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
            .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        if (current != null) {
            // Popping the current page inclusively keeps one page on the back stack, so switching
            // tabs never builds up history; single top avoids a duplicate when the target is
            // already on top.
            builder = builder.setPopUpTo(current.id, true)
        }
        return try {
            navController.navigate(pageId, null, builder.build())
            true
        } catch (e: Exception) {
            Timber.e(e, "Main page navigation problems")
            false
        }
    }

    /**
     * Тип отображаемых чатов на открытой в данный момент чат-странице
     */
    fun getCurrentChatsType(): String {
        // Only the contact center page can answer. The nav host's primary navigation fragment is
        // its shown page, and an empty string comes back for any other page or fragment type.
        return if (viewModel.state.value?.selectedPageId == R.id.contactCenter) {
            (navHost.childFragmentManager.primaryNavigationFragment as? ContactCenterFragment)
                ?.getCurrentPageChatsType() ?: ""
        } else {
            ""
        }
    }
}
