/*
 * Shows the team list and wires it to TeamViewModel, which this fragment hands to GeneralFragment
 * through provideStoreOwner with the activity as owner. Search text flows from the activity's
 * MainViewModel into queryString. The view model's items, inProgress and emptySearch drive the
 * adapter, the spinner and the empty view. TeamScrollHelper writes back whether the list is at its
 * top, so new data only scrolls to position 0 when the user has not scrolled away.
 */
package com.fensanix.mobile.ui.team

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.FragmentTeamMainBinding
import com.fensanix.agentapp.app.main.MainViewModel
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject
import javax.inject.Provider

class TeamFragment : GeneralFragment<TeamViewModel>(
    R.layout.fragment_team_main,
    TeamViewModel::class.java
) {

    private val binding by viewBinding<FragmentTeamMainBinding>()
    private lateinit var adapter: TeamAdapter

    @Inject
    lateinit var adapterProvider: Provider<TeamAdapter>

    /**
     * Lazy because requireActivity throws until the fragment is attached. Any fragment using the
     * same activity as owner gets this same MainViewModel instance.
     */
    private val mainViewModel by lazy {
        val owner: ViewModelStoreOwner = requireActivity()
        ViewModelProvider(owner)[MainViewModel::class.java]
    }

    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    private var scrollHelper: TeamScrollHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = adapterProvider.get()

        binding.refreshView.apply {
            // Swiping cannot start a refresh, so the spinner shows only when inProgress is true.
            isEnabled = false
            setProgressBackgroundColorSchemeResource(R.color.milk)
            setColorSchemeResources(R.color.accent)
        }

        binding.recyclerView.apply {
            addItemDecoration(TeamDecorator(context))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@TeamFragment.adapter
        }

        // Each scroll stores whether the list sits at its top, and the items observer below reads
        // that flag.
        scrollHelper = TeamScrollHelper(binding.recyclerView) {
            viewModel.needScrollToTop = it
        }

        observeInView(viewModel.items) {
            adapter.items = it
            // If the user has scrolled to item 5, the flag is false and new data leaves the
            // position alone.
            if (viewModel.needScrollToTop) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }

        // Setting queryString makes the view model's switchMaps run both searches again.
        observeInView(mainViewModel.searchQuery) { viewModel.queryString.value = it }

        observeInView(viewModel.inProgress) { binding.refreshView.isRefreshing = it }
        observeInView(viewModel.emptySearch) { binding.emptyView.visibility = if (it) View.VISIBLE else View.GONE }

        // Starts loading groups; the loading progress reaches the spinner through inProgress.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.Teambox_Title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the scroll listeners from the view being torn down. The next onViewCreated
        // replaces the helper.
        scrollHelper?.release()
    }

    companion object {
        @JvmStatic
        fun newInstance(): TeamFragment {
            return TeamFragment()
        }
    }
}
