/*
 * Shows one level of topics as a list whose contents come from a view model's state stream.
 * onAttach injects the adapter provider, view model factory and child injector. onViewCreated then
 * builds the view model and wires the RecyclerView. It starts collecting state and only afterwards
 * hands the parent and selected ids from the arguments to the view model. Each emitted state goes
 * through renderUiState, which switches the list, progress and empty views and replaces the
 * adapter's items.
 */
package ui.topics.group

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
import com.fensanix.mobile.features.topics.ui.databinding.FragmentTopicsGroupBinding
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import ui.topics.decorator.TopicsItemDecorator
import ui.topics.group.items.topic.TopicItem
import javax.inject.Inject
import javax.inject.Provider

class TopicsGroupFragment : Fragment(R.layout.fragment_topics_group), HasAndroidInjector {

    companion object {
        private const val EXTRA_PARENT_TOPIC_ID = "ParentTopicId"
        private const val EXTRA_SELECTED_TOPIC_ID = "SelectedTopicId"

        @JvmStatic
        fun newInstance(parentTopicId: Long, selectedTopicId: Long): Fragment {
            return TopicsGroupFragment().apply {
                arguments = Bundle().also {
                    it.putLong(EXTRA_PARENT_TOPIC_ID, parentTopicId)
                    it.putLong(EXTRA_SELECTED_TOPIC_ID, selectedTopicId)
                }
            }
        }
    }

    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapter<TopicsGroup>>

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var viewModelFactory: TopicsGroupViewModelFactory

    private lateinit var viewModel: TopicsGroupViewModel
    private lateinit var adapter: SimpleAdapter<TopicsGroup>
    private val binding by viewBinding<FragmentTopicsGroupBinding>(CreateMethod.BIND)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every injected field is set before onViewCreated
        // reads the factory and the adapter provider.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory)[TopicsGroupViewModel::class.java]

        // A new adapter is requested from the provider each time a view is created, then attached
        // to the list below.
        adapter = adapterProvider.get()
        with(binding) {
            topics.addItemDecoration(TopicsItemDecorator(requireContext()))
            topics.setHasFixedSize(true)
            topics.layoutManager = LinearLayoutManager(requireContext())
            topics.adapter = adapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least RESUMED; it is cancelled
            // on pause and relaunched on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect { state ->
                    renderUiState(state)
                }
            }
        }

        // The -1 fallback applies only when the fragment has no arguments; a bundle missing the
        // key yields 0 from getLong.
        val parentTopicId = arguments?.getLong(EXTRA_PARENT_TOPIC_ID) ?: -1L
        val selectedTopicId = arguments?.getLong(EXTRA_SELECTED_TOPIC_ID) ?: -1L

        // Called after the collector is launched, but the collector body starts rendering only
        // once the view reaches RESUMED.
        viewModel.init(parentTopicId, selectedTopicId)
    }

    private fun renderUiState(state: TopicsGroupState) {
        binding.topics.isVisible = !state.isLoading
        binding.progress.isVisible = state.isLoading
        // The empty view shows only after loading has finished with no groups, so it never
        // overlaps the progress indicator.
        binding.empty.isVisible = state.groups.isEmpty() && !state.isLoading

        // The whole item list is replaced on every state, one TopicItem per group in the same
        // order.
        adapter.setItems(state.groups.map { topic -> TopicItem(topic) })
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}
