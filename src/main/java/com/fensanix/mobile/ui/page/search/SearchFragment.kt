/*
 * Shows an overlay search list of chats for a given chats type, driven by SearchViewModel.
 * onCreateView obtains the view model and sets its chats type before inflation; onViewCreated then
 * wires three streams: progress clears the list and chooses between spinner, hint and results,
 * getList() feeds pages into PageAdapter, and PageScrollHelper requests further pages while the
 * last page looks full. The companion show() and hide() add, reveal, retarget or remove the single
 * fragment registered under TAG.
 */
package com.fensanix.mobile.ui.page.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.support.view.PageItemListDivider
import com.fensanix.mobile.support.view.PageScrollHelper
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import com.fensanix.mobile.ui.page.general.adapter.PageAdapter
import dagger.android.support.DaggerFragment
import timber.log.Timber
import javax.inject.Inject

class SearchFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SearchViewModel>
    private lateinit var viewModel: SearchViewModel
    @Inject
    lateinit var adapter: PageAdapter

    val args: SearchFragmentArgs by navArgs()

    private val contentView: View by bindView(R.id.content)
    private val progressView: View by bindView(R.id.progress)
    private val hintView: TextView by bindView(R.id.hint)
    private val recyclerView: RecyclerView by bindView(R.id.recycler)
    private lateinit var pageScrollHelper: PageScrollHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model and chats type are set here only when an activity is present, before the
        // layout is inflated.
        activity?.let {
            viewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
            // show() stores the chats type under the same "chatsType" key that navArgs reads.
            setChatsType(args.chatsType)
        }
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty listener makes the content view consume taps instead of letting them fall
        // through to views below.
        contentView.setOnClickListener { }
        progressView.visibility = View.GONE
        hintView.setText(R.string.Search_Hint)
        hintView.visibility = View.VISIBLE
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(PageItemListDivider(recyclerView.context, R.dimen.page_list_divider_start_margin, R.drawable.divider))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // The list stays hidden until a non-empty result arrives.
        recyclerView.visibility = View.GONE

        // When the helper signals, the next page is loaded, and its item count decides whether
        // paging continues.
        pageScrollHelper = PageScrollHelper(recyclerView, null, PageScrollHelper.Callback {
            viewModel.loadNextPage().observe(viewLifecycleOwner, { resource ->
                ResourceHandler.of(resource)
                    .result {
                        Timber.i("Loaded next page for $TAG: count = %d", it)
                        // A full page of 20 items means more may follow
                        pageScrollHelper.setHasNextPage(it == ChatsRepository.PAGE_LIMIT)
                    }
                    .handle()
            })
        })

        viewModel.progress.observe(viewLifecycleOwner, { resource ->
            ResourceHandler.of(resource)
                .progress { progress ->
                    if (progress) {
                        // A new load clears the old rows and scrolls back to the top, so stale
                        // results never show under the spinner.
                        adapter.clear()
                        recyclerView.scrollToPosition(0)
                    }
                    setProgressState(progress)
                }
                .result { items ->
                    Timber.i("Loaded chats for $TAG: count = %d", items.size)
                    // An empty result swaps the hint to a no-results icon and text; otherwise the
                    // hint hides and the list shows.
                    if (items.isEmpty()) {
                        hintView.setCompoundDrawablesWithIntrinsicBounds(0,
                            com.fensanix.agentapp.app.R.drawable.archive_no_results, 0, 0
                        )
                        hintView.setText(R.string.Archive_Filter_NotFound)
                        hintView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    } else {
                        hintView.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                }
                .handle()
        })

        // Each list snapshot updates both the adapter and the scroll helper, so paging stops once
        // hasNextPage is false.
        viewModel.getList().observe(viewLifecycleOwner, ValidObserver {
            adapter.setItems(it.items, it.hasNextPage)
            pageScrollHelper.setHasNextPage(it.hasNextPage)
        })
    }

    private fun setChatsType(chatsType: String) {
        viewModel.chatsType = chatsType
    }

    private fun setProgressState(progress: Boolean) {
        if (progress) {
            // While loading, only the spinner is visible.
            hintView.visibility = View.GONE
            progressView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            // Hiding the spinner leaves hint and list visibility to the result handler.
            progressView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the helper bound to the old RecyclerView; onViewCreated creates a new one for
        // the next view.
        pageScrollHelper.release()
    }

    companion object {
        const val TAG = "search"
        private const val ARG_CHATS_TYPE = "chatsType"

        @JvmStatic
        fun show(containerResId: Int, fragmentManager: FragmentManager?, chatsType: String) {
            fragmentManager?.let {
                val fragment = it.findFragmentByTag(TAG) as SearchFragment?
                    ?: SearchFragment()
                val args = Bundle()
                args.putString(ARG_CHATS_TYPE, chatsType)
                fragment.arguments = args

                val transaction = it.beginTransaction()
                if (fragment.isAdded) {
                    if (!fragment.isVisible) {
                        // An added fragment won't run onCreateView again, so its view model is
                        // updated directly.
                        fragment.setChatsType(chatsType)
                        transaction.show(fragment)
                    } else {
                        fragment.setChatsType(chatsType)
                    }
                } else {
                    transaction.add(containerResId, fragment, TAG)
                }
                transaction.commit()
            }
        }

        /**
         * Removes rather than hides, so the next show() builds a new fragment; does nothing if no
         * fragment is registered under TAG.
         */
        fun hide(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                val fragment = it.findFragmentByTag(TAG) ?: return
                it.beginTransaction().remove(fragment).commit()
            }
        }
    }
}
