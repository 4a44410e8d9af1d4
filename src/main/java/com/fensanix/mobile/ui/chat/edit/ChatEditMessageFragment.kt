/*
 * Screen for editing an existing chat message, identified by chatId and msgId taken from its
 * arguments. Two text watchers copy each edit into the ChatEditMessageViewModel's messageText and
 * into the activity-scoped MentionsViewModel's query. The view model's LiveData drives the send
 * button, the comment styling and whether mentions are allowed. onResume and onPause flip the
 * shared editState, which attaches or detaches the observer that inserts picked mentions, so picks
 * land only while this screen is resumed. Sending maps mentions in the trimmed text, hands the
 * result to the view model and leaves the screen.
 */
package com.fensanix.mobile.ui.chat.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.databinding.FragmentChatEditBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.focusAndShowKeyboard
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.support.extensions.observeOnce
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject

class ChatEditMessageFragment : GeneralFragment<ChatEditMessageViewModel>(
    R.layout.fragment_chat_edit,
    ChatEditMessageViewModel::class.java
) {

    @Inject
    lateinit var mentionsViewModelFactory: ViewModelFactory<MentionsViewModel>
    private lateinit var mentionsViewModel: MentionsViewModel

    private var _binding: FragmentChatEditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentChatEditBinding get() = _binding ?: throw IllegalStateException("View is not bound!")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binds to the existing view if the fragment already has one; otherwise it inflates the
        // layout without attaching it to the container.
        _binding = if (view != null) FragmentChatEditBinding.bind(requireView()) else FragmentChatEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so every caller that asks this activity for MentionsViewModel
        // shares this one instance.
        mentionsViewModel = ViewModelProvider(requireActivity(), mentionsViewModelFactory).get(MentionsViewModel::class.java)
        binding.edit.mentionsViewModel = mentionsViewModel
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, so messageText always mirrors the field contents.
                viewModel.messageText.value = s.toString()
            }

        })
        binding.edit.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Hands the whole current text to the mentions lookup after each change.
                mentionsViewModel.query = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.edit.focusAndShowKeyboard()

        with(binding) {
            send.setOnClickListener {
                // The text is trimmed before mention mapping, so "  hi " is sent as "hi". Sending
                // happens before the screen is left.
                viewModel.send(mentionsViewModel.mapMessage(edit.text.toString().trim()))
                requireActivity().onBackPressed()
            }

            editedMessage.cancel.setOnClickListener {
                requireActivity().onBackPressed()
            }

            menuActions.setOnClickListener {
                showActions()
            }
        }

        observeOnce(viewModel.messageText) {
            binding.editedMessage.message.text = it
            // setText fires the first watcher, which writes the same text back into messageText.
            binding.edit.setText(it)
            // Places the cursor at the end of the text, e.g. offset 5 for "Hello".
            binding.edit.setSelection(it.length)
        }

        observeInView(viewModel.isComment) {
            // Comparing with true treats a null value as false.
            binding.editContainer.isSelected = it == true
        }

        observeInView(viewModel.sendEnabled) {
            binding.send.isEnabled = it
        }

        observeInView(viewModel.mentionsDisabled) {
            binding.edit.mentionsIsDisabled = it == true
        }

        with(mentionsViewModel) {
            this@ChatEditMessageFragment.observeInView(editState) {
                if (it == true) {
                    // Tied to viewLifecycleOwner, so this observation also ends when the view is
                    // destroyed.
                    selectedMention.observe(viewLifecycleOwner, mentionObserver)
                } else {
                    selectedMention.removeObserver(mentionObserver)
                }
            }
        }

        // Throws only when there is no arguments bundle; newInstance always supplies both keys.
        viewModel.chatId = arguments?.let { arguments ->
            arguments.getLong(EXTRA_CHAT_ID)
        } ?: throw IllegalArgumentException("There is no chat id")
        viewModel.msgId = arguments?.let { arguments ->
            arguments.getLong(EXTRA_MSG_ID)
        } ?: throw IllegalArgumentException("There is no message id")
    }

    private fun showActions() {
        // The shared menu resource may hold other actions; every item except the mention action is
        // hidden.
        val allowedActions = setOf(R.id.action_mention)
        val popup = PopupMenu(requireContext(), binding.menuActions, Gravity.LEFT)
        popup.inflate(R.menu.menu_chat_input_actions)

        for (i in 0 until popup.menu.size()) {
            val item = popup.menu.getItem(i)
            item.isVisible = allowedActions.contains(item.itemId)
        }

        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_mention -> {
                    Herald.announce(Announcement.PICK.tag("button"))
                    binding.edit.focusAndShowKeyboard()
                    // The field is focused first, so the mention goes into an active field with
                    // the keyboard showing.
                    binding.edit.insertMention()
                }
            }
            // Returning true marks every click as handled.
            true
        }

        popup.show()
    }

    override fun onResume() {
        super.onResume()
        // Setting editState to true makes the observer above start receiving selectedMention.
        mentionsViewModel.editState.value = true
    }

    override fun onPause() {
        super.onPause()
        mentionsViewModel.editState.value = false
    }

    private val mentionObserver = Observer<String> { mention ->
        if(!TextUtils.isEmpty(mention)) {
            binding.edit.replaceMention(mention)
        }
    }

    companion object {
        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_MSG_ID = "msgId"

        @JvmStatic
        fun newInstance(chatId: Long, msgId: Long) = ChatEditMessageFragment().apply {
            arguments = bundleOf(
                EXTRA_CHAT_ID to chatId,
                EXTRA_MSG_ID to msgId
            )
        }
    }
}
