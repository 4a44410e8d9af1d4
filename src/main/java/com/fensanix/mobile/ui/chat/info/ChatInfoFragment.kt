/*
 * Shows a chat's info screen as a sections list with a separate menu list below it, both fed from
 * view model LiveData. The enter transition is postponed in onCreate and resumed just before the
 * sections list first draws. Scrolling the sections list slides and fades the menu out or back in.
 * menuVisible and menuAnimation carry state between scroll callbacks, and each new animation
 * cancels the one before it.
 */
package com.fensanix.mobile.ui.chat.info

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.core.view.OneShotPreDrawListener
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.FragmentChatInfoBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.chat.common.InfoDecorator
import com.fensanix.mobile.ui.general.GeneralFragment

import javax.inject.Inject
import javax.inject.Provider

class ChatInfoFragment : GeneralFragment<ChatInfoViewModel>(R.layout.fragment_chat_info, ChatInfoViewModel::class.java) {
    companion object {
        /**
         * Milliseconds, used for both the hide and the show animation.
         */
        const val MENU_ANIMATION_DURATION = 150L
    }

    private val binding: FragmentChatInfoBinding by viewBinding(
        FragmentChatInfoBinding::class.java,
        CreateMethod.BIND,
        emptyVbCallback()
    )
    private val args by navArgs<ChatInfoFragmentArgs>()
    private lateinit var adapter: SimpleDiffAdapter<Long>
    private lateinit var menuAdapter: SimpleDiffAdapter<Long>
    @Inject
    lateinit var adaptersProvider: Provider<SimpleDiffAdapter<Long>>
    private var menuAnimation: ViewPropertyAnimator? = null
    /**
     * Starts true to match the menu being shown at first. It lets only the first scroll in a new
     * direction start an animation.
     */
    private var menuVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is resumed by the pre-draw listener on the sections list in onViewCreated.
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navArgs throws when the required argument is missing. The fallback then reads the id
        // from the activity intent, and chatId stays unchanged if the intent has no extras.
        try {
            viewModel.chatId = args.chatId
        } catch (e: Exception) {
            // Fall back to the chat id passed in the activity's intent
            requireActivity().intent?.extras?.let { extras ->
                viewModel.chatId = extras.getInt("arg_chat_id", 0).toLong()
            }
        }

        adapter = adaptersProvider.get()

        binding.recyclerView.run {
            addItemDecoration(InfoDecorator(context))

            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatInfoFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive dy means content moved toward the end. For example, scrolls of
                    // +30 and then +40 hide the menu once, and only a later negative dy shows it
                    // again.
                    if (dy > 0 && menuVisible) {
                        hideMenu()
                    } else if (dy < 0 && !menuVisible) {
                        showMenu()
                    }
                }
            })

            // The listener runs once, on the first pre-draw, so the transition starts when the
            // list is laid out.
            OneShotPreDrawListener.add(this) {
                startPostponedEnterTransition()
            }
        }

        menuAdapter = adaptersProvider.get()
        binding.menuRecyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }

        observeInView(viewModel.sections) { sections ->
            adapter.items = sections
        }

        observeInView(viewModel.menu) {
            menuAdapter.items = it
        }
        // A change here keeps the same items but rebinds every menu row.
        observeInView(viewModel.menuOptions) {
            menuAdapter.notifyDataSetChanged()
        }

        // A count change rebinds every row of the sections list without replacing its items.
        observeInView(viewModel.count) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun hideMenu() {
        menuVisible = false
        // Stops any show animation still running, so two animations never drive the menu at once.
        menuAnimation?.cancel()
        menuAnimation = binding.menu.animate()
            .alpha(0f)
            .translationYBy(binding.menu.height.toFloat())
            .setInterpolator(FastOutLinearInInterpolator())
            .setDuration(MENU_ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // After the hide, GONE removes the menu from layout, and alpha and translation
                    // are reset so the next show starts from known values.
                    binding.menu.visibility = View.GONE
                    binding.menu.alpha = 1f
                    binding.menu.translationY = 0f
                }
            })
            .also { anim ->
                anim.start()
            }
    }

    private fun showMenu() {
        menuVisible = true
        menuAnimation?.cancel()
        // Visibility is set after the cancel, and the menu starts transparent and one height
        // below, for example at 120, then animates to 0.
        binding.menu.visibility = View.VISIBLE
        binding.menu.alpha = 0f
        binding.menu.translationY = binding.menu.height.toFloat()
        menuAnimation = binding.menu.animate()
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setDuration(MENU_ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This sets the final state again at the end.
                    binding.menu.alpha = 1f
                    binding.menu.translationY = 0f
                }
            })
            .also { anim -> anim.start() }
    }
}
