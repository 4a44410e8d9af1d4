/*
 * Shows topic search results in a list with an empty-state label. Dagger fills the injected fields
 * in onAttach. onViewCreated then gets the activity-scoped view model, sets up the list with an
 * adapter from the provider, and collects the view model's state while the view is resumed. Each
 * emitted state goes to renderUiState, which picks the label text from the query, shows the label
 * only when there are no topics, and hands the adapter the topics wrapped as TopicItem.
 */
package ui.topics.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import com.fensanix.mobile.features.topics.ui.R
import com.fensanix.mobile.features.topics.ui.databinding.FragmentTopicsSearchBinding
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.topics.decorator.TopicsItemDecorator
import ui.topics.search.items.topic.TopicItem

class TopicsSearchFragment : Fragment(R.layout.fragment_topics_search), HasAndroidInjector {

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @Inject
    internal lateinit var viewModelFactory: TopicsSearchViewModelFactory
    private lateinit var viewModel: TopicsSearchViewModel

    private val binding: FragmentTopicsSearchBinding by viewBinding(CreateMethod.BIND)

    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapter<TopicInfo>>
    private lateinit var adapter: SimpleAdapter<TopicInfo>

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before onViewCreated, because viewModelFactory
        // and adapterProvider are lateinit and reading them uninjected throws.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this instance and its state outlive this fragment's view, and
        // any other caller asking the activity's provider for this class gets the same one.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[TopicsSearchViewModel::class.java]

        adapter = adapterProvider.get()
        with(binding.topics) {
            addItemDecoration(TopicsItemDecorator(requireContext()))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // Qualified because inside with(binding.topics) a bare adapter would name the
            // RecyclerView's own adapter property.
            adapter = this@TopicsSearchFragment.adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below that state, so rendering runs only while the view is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { state: TopicsSearchState -> renderUiState(state) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun renderUiState(state: TopicsSearchState) {
        binding.empty.text =
            if (state.query.isNotEmpty()) {
                "Ничего не найдено"
            } else {
                "Начните вводить тему обращения"
            }
        // Example: query "" with no topics shows the typing prompt, and query "tax" with no topics
        // shows the no-results text. Any non-empty list hides the label, whatever the query.
        binding.empty.isVisible = state.topics.isEmpty()
        adapter.setItems(state.topics.map { TopicItem(it) })
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return TopicsSearchFragment()
        }
    }
}
