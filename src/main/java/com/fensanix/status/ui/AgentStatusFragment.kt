/*
 * Shows the agent's current status, a list of statuses and an editable comment, and sends user
 * actions to AgentStatusViewModel. It renders the view model's state flow: loading drives the
 * pull-to-refresh spinner, items fill the list, and the current status sets the header and comment
 * field. Dagger injection in onAttach must come before anything reads the injected fields. The
 * comment field and the view model pass text in both directions, so the text watcher is detached
 * during programmatic updates.
 */
package com.fensanix.status.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.core.ui.delegates.adapter.BaseAdapter
import com.fensanix.core.ui.delegates.adapter.SimpleDiffAdapter
import com.fensanix.core.vm.ViewModelFactory
import com.fensanix.status.R
import com.fensanix.status.databinding.FragmentAgentStatusBinding
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.Status
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider

class AgentStatusFragment : Fragment(R.layout.fragment_agent_status), HasAndroidInjector {

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector


    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<AgentStatusViewModel>

    @Inject
    internal lateinit var adapterProvider: Provider<SimpleDiffAdapter<Status>>

    @Inject
    internal lateinit var emojiProvider: EmojiProvider

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; lazy
     * because viewModelFactory is only set once onAttach has injected it.
     */
    private val viewModel: AgentStatusViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AgentStatusViewModel::class.java)
    }

    private val binding: FragmentAgentStatusBinding by viewBinding(CreateMethod.BIND)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and providers are set before any
        // lifecycle code uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation gets a fresh adapter from the Provider, which is then passed to
        // renderState rather than stored in a field.
        val adapter = adapterProvider.get()
        with(binding) {
            statusRemove.setOnClickListener {
                viewModel.removeStatus()
            }
            // Every edit of the comment is forwarded to viewModel.setComment through this watcher.
            comment.addTextChangedListener(commentTextWatcher)
            with(refresh) {
                setColorSchemeColors(
                    ContextCompat.getColor(requireContext(), R.color.jv_green_500),
                    ContextCompat.getColor(requireContext(), R.color.jv_blue_500)
                )
                setOnRefreshListener {
                    viewModel.updateFromServer()
                }
            }
            statuses.setHasFixedSize(true)
            statuses.layoutManager = LinearLayoutManager(requireContext())
            statuses.adapter = adapter
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.state.collect { state -> renderState(state, adapter) }
        }
        // Called after the collector is launched; it asks the core for the agent's current status
        // and the status list.
        viewModel.refresh()
    }

    private fun renderState(state: AgentStatusViewModel.State, adapter: BaseAdapter<Status>) {
        binding.refresh.isRefreshing = state.loading
        adapter.setItems(state.items)
        updateCurrentStatus(state.currentStatus)
    }

    private fun updateCurrentStatus(status: AgentStatus) {
        // An id above zero counts as a set status. Zero or below shows the empty label and icon
        // and hides the remove button.
        if (status.id > 0) {
            binding.statusIcon.visibility = View.INVISIBLE
            binding.statusEmoji.visibility = View.VISIBLE
            binding.statusEmoji.text = emojiProvider.getEmojiByCode(status.icon)
            binding.statusTitle.text = status.title
            binding.statusRemove.visibility = View.VISIBLE
        } else {
            binding.statusIcon.visibility = View.VISIBLE
            binding.statusEmoji.visibility = View.GONE
            binding.statusTitle.setText(R.string.Status_Empty_Label)
            binding.statusRemove.visibility = View.GONE
        }
        // Skips setText when the field already holds the state's comment, for example after the
        // user's own edit, so typing is not reset.
        if (binding.comment.text.toString() != status.comment) {
            // Detaching the watcher keeps this programmatic setText from being sent back to the
            // view model as a user edit.
            binding.comment.removeTextChangedListener(commentTextWatcher)
            binding.comment.setText(status.comment)
            binding.comment.addTextChangedListener(commentTextWatcher)
        }
    }

    /**
     * A property initializer, so it already exists when onViewCreated registers it.
     */
    private val commentTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.setComment(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }
}
