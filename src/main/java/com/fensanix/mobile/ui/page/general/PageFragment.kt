/*
 * Base fragment for a paged chat list. It sets up a RecyclerView with the injected adapter,
 * optional swipe-to-dismiss that asks the view model to leave a chat, loading of the next page
 * while scrolling, and pull-to-refresh. Chat pages from the view model feed both the adapter and
 * the scroll helper's has-next-page flag. Subclasses set up the content view that shows empty
 * states, and can turn off swiping. The scroll helper is created in onViewCreated, before the
 * chats observer can run, and is released in onDestroyView.
 */
package com.fensanix.mobile.ui.page.general

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.FragmentPageBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pagination.PaginationItems
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.support.view.PageContentView
import com.fensanix.mobile.support.view.PageItemListDivider
import com.fensanix.mobile.support.view.PageScrollHelper
import com.fensanix.mobile.ui.general.GeneralFragment
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter
import com.fensanix.mobile.ui.page.general.scheduler.SchedulerViewViewModel

import javax.inject.Inject

import timber.log.Timber

abstract class PageFragment<VM : PageViewModel>(viewModelClass: Class<VM>) :
    GeneralFragment<VM>(R.layout.fragment_page, viewModelClass) {

    /**
     * Binds to the already inflated fragment view, so it is only usable between onViewCreated and
     * onDestroyView.
     */
    protected val binding: FragmentPageBinding by viewBinding(CreateMethod.BIND)
    @Inject
    lateinit var adapter: PageAdapter
    @Inject
    lateinit var schedulerViewModel: SchedulerViewViewModel
    /**
     * Assigned in onViewCreated and read by the chats observer and onDestroyView; touching it
     * before the view exists throws.
     */
    private lateinit var pageScrollHelper: PageScrollHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepare content
        prepareContentView(binding.content)

        // prepare recycler
        with(binding.recycler) {
            setHasFixedSize(true)
            addItemDecoration(
                PageItemListDivider(
                    context,
                    R.dimen.page_list_divider_start_margin,
                    R.drawable.divider
                )
            )
            layoutManager = LinearLayoutManager(context)
            adapter = this@PageFragment.adapter
        }

        // prepare swipe touch helper
        if (swipeToDismissAvailable()) {
            // A dismissed row reports its chatId and uid, which go straight to
            // viewModel.leaveChat.
            val touchHelper = ItemTouchHelper(SwipeToDismissCallback(requireContext(), adapter) { chatId, uid ->
                viewModel.leaveChat(chatId, uid)
            })
            touchHelper.attachToRecyclerView(binding.recycler)
        }

        // prepare pagination
        pageScrollHelper = PageScrollHelper(binding.recycler, null, {
            // The next-page flag comes from the loaded count. A count equal to PAGE_LIMIT keeps
            // loading on. A smaller count or null turns it off, so no more pages are requested.
            viewModel.loadNextPage().observe(viewLifecycleOwner, Observer { resource ->
                ResourceHandler.of(resource)
                    .result { offset: Int? ->
                        Timber.i("Loaded next page for chats: count = %d", offset)
                        // a full page means more chats may follow
                        pageScrollHelper.setHasNextPage(offset != null && ChatsRepository.PAGE_LIMIT == offset)
                    }
                    .handle()
            })
        })

        // prepare swipe to refresh
        with(binding.refresh) {
            setProgressBackgroundColorSchemeResource(R.color.milk)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener(this@PageFragment::reload)
        }

        // observe scheduler's state
        binding.schedulerBanner.root.bind(viewLifecycleOwner, schedulerViewModel)

        // observe chats
        viewModel.getChats().observe(viewLifecycleOwner, ValidObserver { state: PaginationItems<Long> ->
            adapter.setItems(state.items, state.hasNextPage)
            // Keeps the scroll helper in step with the list state, so a reload that resets
            // pagination turns page loading back on.
            pageScrollHelper.setHasNextPage(state.hasNextPage)
            // needScrollToFirst is set by reload and cleared here, so only the first chats update
            // after a refresh scrolls to the top.
            if (viewModel.needScrollToFirst) {
                viewModel.needScrollToFirst = false
                binding.recycler.smoothScrollToPosition(0)
            }
        })

        // observe empty state request from view model
        viewModel.emptyState.observe(
            viewLifecycleOwner,
            ValidObserver { state: PageViewModel.EmptyState -> binding.content.setState(state) })
    }

    private fun reload() {
        // Set before the reload starts so that the resulting chats update scrolls the list back to
        // the top.
        viewModel.needScrollToFirst = true
        viewModel.reloadChats().observe(viewLifecycleOwner, Observer { resource: Resource<Int> ->
            handleReloadChats(
                resource
            )
        })
    }

    private fun handleReloadChats(resource: Resource<Int>) {
        // The progress callback drives the pull-to-refresh spinner and hides it once the request
        // is no longer active.
        ResourceHandler.of<Int>(resource)
            .progress { active: Boolean -> binding.refresh.isRefreshing = active }
            .result { offset: Int? -> Timber.i("Loaded chats: count = %d", offset) }
            .handle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the view-scoped observers and frees the scroll helper. pageScrollHelper is set
        // on every onViewCreated, so it is initialised here.
        viewModel.getChats().removeObservers(viewLifecycleOwner)
        viewModel.emptyState.removeObservers(viewLifecycleOwner)
        pageScrollHelper.release()
    }

    /**
     * Called first in onViewCreated; the view it gets later receives empty-state updates.
     */
    protected abstract fun prepareContentView(view: PageContentView)

    /**
     * Returns true unless overridden; returning false skips attaching the ItemTouchHelper.
     */
    protected open fun swipeToDismissAvailable(): Boolean {
        return true
    }
}
