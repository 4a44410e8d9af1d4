/*
 * Hosts the reaction chooser. show puts it on the back stack under TAG with the chat and message
 * ids as arguments. onViewCreated passes those ids to the view model, binds the layout, fills the
 * pager from the view model's pages and titles each tab from its page. The search button closes
 * the chooser and opens the emoji search in its place.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.fensanix.agentapp.app.databinding.FragmentReactionsAddBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.dialogs.emoji.EmojiFragment
import com.fensanix.mobile.ui.general.GeneralDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

/**
 * Reaction chooser: a pager of emoji categories with their tabs and a search field that opens the
 * emoji search. It is shown on the back stack, so a page closes it by popping.
 */
class ChooseReactionFragment : GeneralDialogFragment<ChooseReactionViewModel>(
    R.layout.fragment_reactions_add,
    ChooseReactionViewModel::class.java
) {

    companion object {
        const val TAG = "chooseReaction"

        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_MSG_ID = "msgId"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, chatId: Long, msgId: Long): ChooseReactionFragment {
            val dialog = ChooseReactionFragment().apply {
                // The ids travel in the arguments so they survive fragment recreation, and chatId
                // and msgId read them back from there.
                arguments = bundleOf(EXTRA_CHAT_ID to chatId, EXTRA_MSG_ID to msgId)
            }
            dialog.show(fragmentManager.beginTransaction().addToBackStack(TAG), TAG)
            return dialog
        }
    }

    @Inject
    lateinit var adapter: ChooseReactionAdapter

    /**
     * Falls back to 0 when there are no arguments or no such key.
     */
    val chatId: Long
        get() = arguments?.getLong(EXTRA_CHAT_ID, 0) ?: 0

    val msgId: Long
        get() = arguments?.getLong(EXTRA_MSG_ID, 0) ?: 0

    private var binding: FragmentReactionsAddBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.chatId = chatId
        viewModel.msgId = msgId
        val binding = FragmentReactionsAddBinding.bind(view).also {
            it.view = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        // The pager needs its adapter before TabLayoutMediator.attach below, which requires one to
        // be set.
        binding.pager.adapter = adapter
        // A null page list empties the pager.
        observeInView(viewModel.pages) { pages ->
            adapter.setItems(pages ?: emptyList())
        }
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = viewModel.getTabTitle(adapter.getItem(position))
        }.attach()
        binding.search.setOnClickListener { openSearch() }
        this.binding = binding
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the view.
        binding = null
        super.onDestroyView()
    }

    /**
     * Swaps the chooser for the emoji search, which closes itself through back navigation.
     */
    fun openSearch() {
        // Taken while the dialog is still attached, since the pop below removes it.
        val activityFragmentManager = requireActivity().supportFragmentManager
        // Popping the TAG entry closes this chooser. The search is then added on the activity's
        // content frame with its own back-stack entry, so back closes it.
        parentFragmentManager.popBackStack()
        activityFragmentManager.beginTransaction()
            .add(android.R.id.content, EmojiFragment.newInstance(chatId, msgId))
            .addToBackStack(null)
            .commit()
    }
}
