/*
 * Shows one page of emoji reactions in a seven-column grid and applies the one the user picks.
 * newInstance packs the page, the chat id and the message id into arguments. onViewCreated binds
 * the layout to the view model, installs an injected adapter and copies those arguments into the
 * view model, whose items follow pageInfo. A tap arrives through the listener from
 * getDialogItemClickListener, which asks the view model to change the reaction and then pops the
 * parent fragment's manager.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose.page

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentReactionsPageBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerProvider
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject
import javax.inject.Provider

class ReactionPageFragment(
) : GeneralFragment<ReactionPageViewModel>(
    R.layout.fragment_reactions_page,
    ReactionPageViewModel::class.java
),
    DialogItemClickListenerProvider {

    companion object {
        private const val EXTRA_PAGE_INFO = "pageInfo"
        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_MSG_ID = "msgId"

        /**
         * Use this rather than the bare constructor, because onViewCreated throws when arguments
         * are missing.
         */
        fun newInstance(pageInfo: PageInfo, chatId: Long, msgId: Long): ReactionPageFragment {
            val fragment = ReactionPageFragment()
            fragment.arguments = bundleOf(
                EXTRA_PAGE_INFO to pageInfo,
                EXTRA_CHAT_ID to chatId,
                EXTRA_MSG_ID to msgId
            )
            return fragment
        }
    }

    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapterDeprecated<String>>

    private var binding: FragmentReactionsPageBinding? = null


    override fun getDialogItemClickListener(): DialogItemClickListener {
        return object : DialogItemClickListenerAdapter() {
            /**
             * Reads the "icon" key that EntryItemViewHolder.select writes. The back stack is
             * popped even when extra or the icon is null, so every click pops it.
             */
            override fun onClick(optionId: Int, extra: Bundle?) {
                if (extra != null) {
                    extra.getString("icon")?.let {
                        viewModel.changeReaction(it)
                    }
                }
                parentFragment?.parentFragmentManager?.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentReactionsPageBinding.bind(view).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        binding.recyclerView.let {
            it.setHasFixedSize(true)
            it.layoutManager = GridLayoutManager(it.context, 7)
            it.adapter = adapterProvider.get()
        }
        this.binding = binding
        // Arguments are checked only after the adapter is installed. A null from getParcelable
        // leaves pageInfo null, which items maps to an empty list, and missing ids read as 0.
        arguments ?: throw IllegalArgumentException("You need to set page info")
        arguments?.let { args ->
            viewModel.pageInfo.value = args.getParcelable(EXTRA_PAGE_INFO)
            viewModel.chatId = args.getLong(EXTRA_CHAT_ID, 0)
            viewModel.msgId = args.getLong(EXTRA_MSG_ID, 0)
        }
    }
}
