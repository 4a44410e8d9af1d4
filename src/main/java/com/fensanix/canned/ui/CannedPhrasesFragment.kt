/*
 * Shows canned phrases in a reversed vertical list and lets the user swipe items away.
 * Dependencies are injected in onAttach through CannedPhrases.injectUI, which has to run before
 * the lazy view model is first read, because viewModelFactory is lateinit. onViewCreated sets up
 * the list and connects swipe removal to the view model. While the view is resumed, it collects
 * the view model's state, replaces the adapter items and hides the container when the list is
 * empty.
 */
package com.fensanix.canned.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.canned.CannedPhrases
import com.fensanix.canned.R
import com.fensanix.canned.databinding.FragmentCannedPhrasesBinding
import com.fensanix.canned.model.CannedPhrase
import com.fensanix.canned.ui.adapter.CannedPhraseItemDecorator
import com.fensanix.canned.ui.adapter.CannedPhraseRemoveCallback
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import com.fensanix.core.vm.ViewModelFactory
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch

class CannedPhrasesFragment : Fragment(R.layout.fragment_canned_phrases) {
    private val binding: FragmentCannedPhrasesBinding by viewBinding()

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<CannedPhrasesViewModel>
    /**
     * Created on first access, so viewModelFactory must already be injected; ViewModelProvider
     * keeps one instance for this fragment across configuration changes.
     */
    private val viewModel: CannedPhrasesViewModel by lazy {
        ViewModelProvider(this@CannedPhrasesFragment, viewModelFactory)[CannedPhrasesViewModel::class.java]
    }

    @Inject
    internal lateinit var adapterProvider: Provider<SimpleAdapter<CannedPhrase>>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs right after super.onAttach, so the lateinit fields are set before onViewCreated
        // reads them.
        CannedPhrases.injectUI(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("TEST-CP", "Fr: View for fragment created")

        val cannedPhrasesAdapter = adapterProvider.get()
        with(binding.cannedPhrases) {
            addItemDecoration(CannedPhraseItemDecorator(requireContext()))
            setHasFixedSize(true)
            // reverseLayout is true, so position 0 is drawn at the bottom and scrollToPosition(0)
            // below brings it into view.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
            adapter = cannedPhrasesAdapter
            // The callback receives the id of the swiped phrase and passes the removal to the view
            // model; the displayed list is then refreshed from the next emitted state.
            val removeCallback = CannedPhraseRemoveCallback(
                requireContext(),
                cannedPhrasesAdapter
            ) { cannedPhraseId ->
                viewModel.removePhrase(cannedPhraseId)
            }
            ItemTouchHelper(removeCallback).attachToRecyclerView(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so states emitted while paused are not applied until the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Log.d("TEST-CP", "Fr: Start collecting")
                viewModel.state.collect { state ->
                    Log.d("TEST-CP", "Fr: Change fragment state to $state")
                    // Each emission replaces the whole item list and jumps to position 0; an empty
                    // list hides the container.
                    cannedPhrasesAdapter.setItems(state.items)
                    binding.cannedPhrases.scrollToPosition(0)
                    binding.cannedPhrasesContainer.isGone = state.items.isEmpty()
                }
            }
        }
    }
}
