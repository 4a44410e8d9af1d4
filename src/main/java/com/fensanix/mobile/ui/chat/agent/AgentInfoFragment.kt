/*
 * Shows an agent's info as a list of sections, with a bottom menu that slides out of the way while
 * the list scrolls. onViewCreated hands the chat and agent ids from the navigation arguments to
 * the view model, fills the adapter from its sections stream and starts with the menu hidden.
 * After that, scroll direction drives hideMenu and showMenu. Both share the menuVisible flag and
 * one menuAnimation slot, so a new slide cancels the running one instead of overlapping it.
 */
package com.fensanix.mobile.ui.chat.agent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.FragmentChatInfoBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.chat.common.InfoDecorator
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject
import javax.inject.Provider

class AgentInfoFragment : GeneralFragment<AgentInfoViewModel>(R.layout.fragment_chat_info, AgentInfoViewModel::class.java) {
    companion object {
        /**
         * Milliseconds for each menu fade and slide, in both directions.
         */
        const val MENU_ANIMATION_DURATION = 150L
    }

    private val args: AgentInfoFragmentArgs by navArgs()

    private val binding by viewBinding<FragmentChatInfoBinding>(CreateMethod.BIND)
    @Inject
    lateinit var adaptersProvider: Provider<SimpleAdapterDeprecated<Long>>
    private lateinit var adapter: SimpleAdapterDeprecated<Long>
    private lateinit var menuAdapter: SimpleAdapterDeprecated<Long>
    private var menuAnimation: ViewPropertyAnimator? = null
    /**
     * Records which way the last hide or show headed, not whether its animation finished; the
     * scroll listener checks it so steady scrolling in one direction does not restart the same
     * animation.
     */
    private var menuVisible = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.chatId = args.chatId
        viewModel.agentId = args.agentId
        adapter = adaptersProvider.get()
        binding.recyclerView.apply {
            addItemDecoration(InfoDecorator(context))
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@AgentInfoFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive dy means the list scrolled toward its end, which hides the menu.
                    // A negative dy shows it again. A dy of 0 changes nothing, and so does any
                    // scroll when the screen has no menu (hasMenu false).
                    if (!args.hasMenu) return
                    if (dy > 0 && menuVisible) {
                        hideMenu()
                    } else if (dy < 0 && !menuVisible) {
                        showMenu()
                    }
                }
            })
        }
        observeInView(viewModel.sections) {
            adapter.items = it
        }
        // With hasMenu false the scroll listener returns at once, so the menu stays hidden for the
        // whole screen.
        binding.menu.isVisible = false
    }

    private fun hideMenu() {
        menuVisible = false
        // Cancelling first lets a hide interrupt a show midway, and the new animation starts from
        // wherever that one stopped.
        menuAnimation?.cancel()
        menuAnimation = binding.menu.animate()
                .alpha(0f)
                .translationYBy(binding.menu.height.toFloat())
                .setInterpolator(FastOutLinearInInterpolator())
                .setDuration(MENU_ANIMATION_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Resetting alpha and translation once the view is hidden leaves it at its
                        // resting values for the next show.
                        binding.menu.isVisible = false
                        binding.menu.alpha = 1f
                        binding.menu.translationY = 0f
                    }
                })
                .apply { start() }
    }

    private fun showMenu() {
        menuVisible = true
        menuAnimation?.cancel()
        // The view must be made visible and moved one height down at alpha 0 before animating,
        // because hideMenu leaves it hidden at rest; a 120px menu slides from 120 up to 0.
        binding.menu.isVisible = true
        binding.menu.alpha = 0f
        binding.menu.translationY = binding.menu.height.toFloat()
        menuAnimation = binding.menu.animate()
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(LinearOutSlowInInterpolator())
                .setDuration(MENU_ANIMATION_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The end values are set again explicitly to match the animation's
                        // targets.
                        binding.menu.alpha = 1f
                        binding.menu.translationY = 0f
                    }
                })
                .apply { start() }
    }
}
