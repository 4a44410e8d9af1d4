/*
 * Lets the user pick an agent to assign. The search box writes each query into the view model, and
 * the view model's agentsToAssign list feeds the adapter. clickListener returns the chosen id to
 * the calling activity with RESULT_OK and closes it. The currently assigned id comes in as a
 * navigation argument and is given to the view model after the view is set up.
 */
package com.fensanix.mobile.ui.chat.assigned

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.FragmentAssignedAgentsBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralFragment

import javax.inject.Inject
import javax.inject.Provider

class AssignedAgentsFragment :
    GeneralFragment<AssignedAgentsViewModel>(
        R.layout.fragment_assigned_agents,
        AssignedAgentsViewModel::class.java
    ) {

    private lateinit var adapter: AssignedAgentsAdapter

    @Inject
    lateinit var adapterProvider: Provider<AssignedAgentsAdapter>

    val args: AssignedAgentsFragmentArgs by navArgs()

    /**
     * Binds to the view the fragment already inflated from its layout instead of inflating a new
     * one.
     */
    private val binding: FragmentAssignedAgentsBinding by viewBinding(CreateMethod.BIND)

    /**
     * The id is stored under EXTRA_AGENT_ID, the same key the activity reads from its launch
     * intent. If the fragment has no activity, nothing is returned and nothing closes.
     */
    val clickListener: (Long) -> Unit = {
        val intent = Intent().apply {
            putExtra(AssignedAgentsActivity.EXTRA_AGENT_ID, it)
        }
        activity?.let { ca ->
            ca.setResult(RESULT_OK, intent)
            ca.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            navigationIcon?.setColorFilter(
                ContextCompat.getColor(context, R.color.back_color),
                PorterDuff.Mode.SRC_ATOP
            )
            setNavigationOnClickListener { activity?.onBackPressed() }
        }

        // Config search view
        val searchView = (binding.toolbar.menu.findItem(R.id.action_search).actionView as SearchView)
            .apply {
                background = null
                queryHint = getString(R.string.Details_Invite_Search_Hint)
                setIconifiedByDefault(true)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Submit returns false, so the SearchView's default submit handling still
                    // runs. Change returns true as handled, and since both write the query, the
                    // view model sees every keystroke.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        viewModel.searchQuery = query
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        viewModel.searchQuery = newText
                        return true
                    }
                })
            }

        // Each view gets a fresh adapter from the provider, so a recreated view does not reuse one
        // attached to an older RecyclerView.
        adapter = adapterProvider.get()
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@AssignedAgentsFragment.adapter
        }
        observeInView(viewModel.agentsToAssign) {
            adapter.setAgents(it)
        }
        // If reading the navigation arguments throws, the view model still gets 0L as the assigned
        // id.
        try {
            viewModel.assignedAgentId = args.assignedAgentId
        } catch (e: Exception) {
            viewModel.assignedAgentId = 0L
        }
    }
}
