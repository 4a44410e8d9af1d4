package com.fensanix.mobile.ui.page.center

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.fensanix.agentapp.app.databinding.FragmentContactCenterBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dp
import com.fensanix.mobile.ui.general.DataBindingFragment
import java.lang.ref.WeakReference
import timber.log.Timber

class ContactCenterFragment :
    DataBindingFragment<FragmentContactCenterBinding, ContactCenterViewModel>(
        R.layout.fragment_contact_center,
        ContactCenterViewModel::class.java
    ) {

    internal val navController: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.contactCenterHost) as NavHostFragment).navController
    }

    // Shares the view model with the hosting activity while attached
    override fun provideStoreOwner(): ViewModelStoreOwner = activity ?: this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController.apply {
            val graph = navInflater.inflate(R.navigation.nav_contact_center)
            graph.setStartDestination(viewModel.state.value?.selectedPageId ?: R.id.inbox)
            this.graph = graph
        }

        setupTabsNavigation()

        viewModel.state.observe(viewLifecycleOwner) {
            it?.renderState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObservers(viewLifecycleOwner)
    }

    private fun ContactCenterState.renderState() {

        showOrHideBadge(
            binding.tabs.getTabAt(0),
            inboxChatsCount,
            true
        )

        if (myNewMessagesCount > 0) {
            showOrHideBadge(
                binding.tabs.getTabAt(1),
                myNewMessagesCount,
                true
            )
        } else {
            showOrHideBadge(
                binding.tabs.getTabAt(1),
                myChatsCount,
                false
            )
        }

        val activeDestinationId = navController.currentDestination?.id
        if (activeDestinationId == null || activeDestinationId != selectedPageId) {
            navigateToPage(selectedPageId)
        }
    }

    private fun showOrHideBadge(tab: TabLayout.Tab?, value: Int, green: Boolean) =
        tab?.let {
            if (value > 0) {
                it.orCreateBadge.apply {
                    backgroundColor = ContextCompat.getColor(
                        requireContext(),
                        if (green) R.color.green else R.color.menu_gray
                    )
                    verticalOffset = 3.dp.toInt()
                    horizontalOffset = -7.dp.toInt()
                    number = value
                }
            } else it.removeBadge()
        }

    private fun setupTabsNavigation() {
        binding.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { viewModel.changePage(it.position.mapPositionToId()) }
                }
            }
        )

        // The tabs are held weakly so the listener detaches itself once the view is gone
        val reference = WeakReference(binding.tabs)
        navController.addOnDestinationChangedListener(object :
            NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController, destination: NavDestination, arguments: Bundle?
            ) {
                val tabLayout = reference.get()
                if (tabLayout == null) {
                    navController.removeOnDestinationChangedListener(this)
                    return
                }

                val tabIndx = destination.id.mapIdToPosition()
                tabLayout.getTabAt(tabIndx)?.select()
            }
        })
    }

    private fun navigateToPage(pageId: Int) = try {
        val currentDest = navController.currentDestination
        navController.navigate(
            pageId,
            null,
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .let {
                    if (currentDest != null) it.setPopUpTo(currentDest.id, true)
                    else it
                }.setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
                .build()
        )
        true
    } catch (e: Exception) {
        Timber.e(e, "Contact center page navigation problems")
        false
    }

    fun getCurrentPageChatsType() =
        when (binding.tabs.selectedTabPosition) {
            0 -> "inbox"
            1 -> "my"
            else -> ""
        }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(R.string.ContactCenter_Title))
    }

    internal fun Int.mapIdToPosition() =
        when (this) {
            R.id.inbox -> 0
            R.id.mybox -> 1
            else -> 2
        }

    private fun Int.mapPositionToId() =
        when (this) {
            0 -> R.id.inbox
            1 -> R.id.mybox
            else -> R.id.archive
        }
}
