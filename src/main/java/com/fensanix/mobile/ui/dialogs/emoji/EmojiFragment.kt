/*
 * Shows a list of emojis for reacting to one message and leaves once a pick is made. newInstance
 * stores the chat and message ids in the arguments. onViewCreated binds the layout to the view
 * model and sets up the RecyclerView with an adapter from the injected provider. It then watches
 * the view model's selected flag and finally copies the ids into the view model. When selected
 * turns true, the fragment calls the activity's back handling.
 */
package com.fensanix.mobile.ui.dialogs.emoji

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.fensanix.agentapp.app.databinding.FragmentEmojiBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralFragment

import javax.inject.Inject
import javax.inject.Provider

class EmojiFragment : GeneralFragment<EmojiViewModel>(
    R.layout.fragment_emoji,
    EmojiViewModel::class.java
) {

    companion object {
        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_MSG_ID = "msgId"

        @JvmStatic
        fun newInstance(chatId: Long, msgId: Long): EmojiFragment {
            return EmojiFragment().apply {
                arguments = bundleOf(
                    EXTRA_CHAT_ID to chatId,
                    EXTRA_MSG_ID to msgId,
                )
            }
        }
    }

    @Inject
    lateinit var adapterProvider: Provider<SimpleDiffAdapter<Emoji>>

    private var binding: FragmentEmojiBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local binding is used for setup and then kept in the field.
        val binding = FragmentEmojiBinding.bind(view).apply {
            viewModel = this@EmojiFragment.viewModel
            lifecycleOwner = this@EmojiFragment.viewLifecycleOwner
        }.also {
            with(it.recyclerView) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterProvider.get()
            }
        }
        this.binding = binding

        this.observeInView(viewModel.selected) { selected ->
            if (selected == true) {
                requireActivity().onBackPressed()
            }
        }

        arguments?.apply {
            // Missing arguments leave 0 as the id, the same as the view model's default.
            // addReaction reads these ids only when an emoji is picked, so setting them after the
            // observer is enough.
            viewModel.chatId = getLong(EXTRA_CHAT_ID, 0)
            viewModel.msgId = getLong(EXTRA_MSG_ID, 0)
        }
    }
}
