/*
 * Sets up the chat invite screen and binds it to InviteViewModel. It tints the toolbar's back icon
 * and wires the search menu item so every query edit is written to the view model. It shows the
 * agent rows in a list and drives the invite button's label and enabled state from the view
 * model's selection data. Observers are registered before the chat id from the navigation
 * arguments is handed to the view model, which starts the attendee and agent lookups.
 */
package com.fensanix.mobile.ui.chat.invite

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.FragmentInviteBinding
import com.fensanix.agentapp.app.ui.shared.core.UIWindow
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject
import javax.inject.Provider

class InviteFragment : GeneralFragment<InviteViewModel>(R.layout.fragment_invite, InviteViewModel::class.java) {

    @Inject
    lateinit var adapterProvider: Provider<InviteAdapter>

    private lateinit var adapter: InviteAdapter

    private val binding: FragmentInviteBinding by viewBinding(CreateMethod.BIND)

    val args: InviteFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        val drawable: Drawable? = toolbar.navigationIcon
        // The navigation icon may be absent, so the tint is applied only when a drawable exists.
        drawable?.setColorFilter(ContextCompat.getColor(toolbar.context, R.color.back_color), PorterDuff.Mode.SRC_ATOP)

        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        val menuItem = binding.toolbar.menu.findItem(R.id.action_search)
        // The cast throws if the search menu item's action view is not an appcompat SearchView.
        val searchView = menuItem.actionView as SearchView
        searchView.background = null
        searchView.queryHint = getString(R.string.Details_Invite_Search_Hint)
        searchView.setIconifiedByDefault(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to SearchView's default handling, while the query
            // itself is already kept current by the change callback.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.searchQuery = query
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.searchQuery = newText
                return true
            }
        })

        // Each time the view is created, an adapter is taken from the injected Provider and kept
        // in a field so the observer below can feed it.
        adapter = adapterProvider.get()
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@InviteFragment.adapter
        }

        // The invite is sent before navigating up, and the keyboard is hidden so it does not stay
        // open on the previous screen.
        inviteBtn.setOnClickListener {
            viewModel.invite()
            UIWindow.hideSoftKeyboard(requireActivity())
            findNavController().navigateUp()
        }

        observeInView(viewModel.agents) { adapter.setAgents(it) }
        observeInView(viewModel.invitedCount) {
            // Zero gets its own string, so the plural lookup only sees counts of one or more; for
            // example, 3 selected selects the plural form for 3 and also formats 3 into it.
            inviteBtn.text = if (it == 0) {
                getString(R.string.Details_Invite_Action_Zero)
            } else {
                resources.getQuantityString(R.plurals.Details_Invite_Action, it, it)
            }
        }
        observeInView(viewModel.canInvite) {
            inviteBtn.isEnabled = it
        }

        // A default of 0 makes the view model use an empty attendee list, so no agents are loaded.
        viewModel.chatId = args.chatId
    }
}
