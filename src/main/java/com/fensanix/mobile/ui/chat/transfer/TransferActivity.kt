/*
 * Runs the transfer flow for one chat. The static show call packs the chat id, client id and agent
 * ids into the Intent, and onCreate hands them to TransferViewModel. A navigation host drives the
 * toolbar, whose menu shows only the transfer action on the comment destination and only search on
 * every other destination. Search text reaches the view model on each change. Tapping transfer
 * observes the view model's result and finishes the activity once the resource handler reports a
 * result.
 */
package com.fensanix.mobile.ui.chat.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.ActivityTransferBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import com.fensanix.mobile.ui.general.GeneralActivity

import javax.inject.Inject

class TransferActivity : GeneralActivity(R.layout.activity_transfer) {

    companion object {

        /**
         * show writes these extra keys and onCreate reads them back, so both sides must use the
         * same constants.
         */
        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_CLIENT_ID = "clientId"
        private const val EXTRA_AGENTS = "agents"

        @JvmStatic
        fun show(context: Context, chatId: Long, clientId: Long, agents: LongArray) {
            context.startActivity(
                Intent(
                    context,
                    TransferActivity::class.java
                ).apply {
                    putExtra(EXTRA_CHAT_ID, chatId)
                    putExtra(EXTRA_CLIENT_ID, clientId)
                    putExtra(EXTRA_AGENTS, agents)
                }
            )
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TransferViewModel>

    private val binding by viewBinding(ActivityTransferBinding::class.java, CreateMethod.BIND, emptyVbCallback())

    private val viewModel: TransferViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TransferViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // With no top-level destinations, every destination shows an Up arrow. When the nav graph
        // cannot go up any further, the fallback falls through to onBackPressed and returns true
        // as handled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(emptySet()).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { onBackPressed(); true }
                .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.toolbar.inflateMenu(R.menu.menu_transfer)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Each tap starts a new observation of what transfer returns. The activity
                // finishes only when the handler reaches its result callback.
                R.id.action_transfer -> viewModel.transfer().observe(this) {
                    ResourceHandler.of(it).result { finish() }.handle()
                }
            }
            // Returns true for every item id, so each click counts as handled.
            true
        }
        binding.toolbar.menu.findItem(R.id.action_search)
            ?.also { setSearchViewStyle(it.actionView as SearchView) }

        // On the comment destination, the expanded search is collapsed before it is hidden, and
        // only transfer stays visible; anywhere else, only search is visible.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.commentFragment) {
                closeActionView()
                updateMenuItems(listOf(R.id.action_transfer))
            } else {
                updateMenuItems(listOf(R.id.action_search))
            }
        }

        // If an extra is missing, the ids fall back to 0 and the agents to an empty list.
        viewModel.setArgs(
            chatId = intent.getLongExtra(EXTRA_CHAT_ID, 0L),
            clientId = intent.getLongExtra(EXTRA_CLIENT_ID, 0L),
            agents = intent.getLongArrayExtra(EXTRA_AGENTS)?.toList().orEmpty()
        )
    }

    /**
     * Clears the inner padding and the edit frame's left margin, and sets the widest possible max
     * width, so the expanded field can span the whole toolbar.
     */
    private fun setSearchViewStyle(searchView: SearchView) {
        searchView.setPadding(0, 0, 0, 0)
        searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text)?.setPadding(0, 0, 0, 0)
        (searchView.findViewById<View>(androidx.appcompat.R.id.search_edit_frame)?.layoutParams as
                LinearLayout.LayoutParams?)?.leftMargin = 0

        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Returning false leaves submit to the SearchView's default handling, because
            // filtering already happens on each text change.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.setSearchQuery(newText)
                return true
            }
        })
    }

    /**
     * Makes an item visible only if its id is in ids, so an empty list hides the whole menu.
     */
    private fun updateMenuItems(ids: List<Int>) {
        binding.toolbar.menu.run {
            for (i in 0 until size()) {
                getItem(i).isVisible = ids.contains(getItem(i).itemId)
            }
        }
    }

    /**
     * Returns false when the menu has no search item; otherwise it returns the result of
     * collapseActionView.
     */
    private fun closeActionView() =
        binding.toolbar.menu.findItem(R.id.action_search)?.collapseActionView() ?: false

}
