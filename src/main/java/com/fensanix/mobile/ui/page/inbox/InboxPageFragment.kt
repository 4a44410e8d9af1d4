/*
 * Shows the inbox chat list page and fills its empty-list placeholder with a title, a description
 * and a help link. prepareContentView sets the default placeholder first. Each emptyState emission
 * then replaces it with texts chosen by the new-billing flag and the operator role. The sites
 * stream feeds the content view and re-binds the send-instruction button, so sharing always uses
 * the latest site list. Both observers are removed again when the view is destroyed.
 */
package com.fensanix.mobile.ui.page.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.support.extensions.shareInstructions
import com.fensanix.mobile.support.view.PageContentView
import com.fensanix.mobile.ui.page.general.PageFragment
import com.fensanix.mobile.ui.page.general.PageViewModel

/**
 * Страница входящих чатов с инструкцией по установке виджета, если список пуст
 */
class InboxPageFragment : PageFragment<PageViewModel>(PageViewModel::class.java) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set before super.onCreateView runs, so the value is already in place while the base
        // class builds the view.
        viewModel.chatsType = "inbox"
        // The `!!` throws a NullPointerException if the base implementation returns no view.
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    /**
     * Uses the host activity as the view model store owner, so the view model lives beyond this
     * fragment's view and is shared within that activity's store.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flag on with an operator shows the standard texts, and flag on without an operator shows
        // the NoOperator texts. In both cases the image is left as it was. Flag off shows the
        // standard texts and sets the inbox image again.
        observeInView(viewModel.emptyState) {
            if (it.isNewBillingFeatureEnabled) {
                if (it.isOperator) {
                    binding.content.setEmptyTitle(R.string.Inbox_List_Placeholder)
                    binding.content.setEmptyDescription(R.string.Inbox_List_Helper)
                    binding.content.setEmptyUrl(getString(R.string.Inbox_List_Helper_URL))
                } else {
                    binding.content.setEmptyTitle(R.string.Inbox_List_Placeholder_NoOperator)
                    binding.content.setEmptyDescription(R.string.Inbox_List_Helper_NoOperator)
                    binding.content.setEmptyUrl(getString(R.string.Inbox_List_Helper_NoOperator_URL))
                }
            } else {
                binding.content.setEmptyImage(R.drawable.drawable_inbox_empty)
                binding.content.setEmptyTitle(R.string.Inbox_List_Placeholder)
                binding.content.setEmptyDescription(R.string.Inbox_List_Helper)
                binding.content.setEmptyUrl(getString(R.string.Inbox_List_Helper_URL))
            }
        }
        // The click listener is replaced on every emission, so it captures the most recent sites
        // list.
        observeInView(viewModel.sites) { sites ->
            binding.content.setSites(sites)
            binding.content.sendInstruction.setOnClickListener {
                // Records the analytics event before the share sheet is opened.
                Herald.announce(Announcement.SEND_WIDGET_HOWTO.category("activity"))
                requireActivity().shareInstructions(viewModel.codeHost, sites)
            }
        }
    }

    /**
     * Swipe-to-dismiss is turned off for this page.
     */
    override fun swipeToDismissAvailable(): Boolean = false

    /**
     * Sets the default placeholder, which is shown until emptyState first emits.
     */
    override fun prepareContentView(view: PageContentView) {
        view.setLocked(true)
        view.setEmptyImage(R.drawable.drawable_inbox_empty)
        view.setEmptyTitle(R.string.Inbox_List_Placeholder)
        view.setEmptyDescription(R.string.Inbox_List_Helper)
        view.setEmptyUrl(getString(R.string.Inbox_List_Helper_URL))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the observers that onViewCreated registered against this view's lifecycle
        // owner.
        viewModel.emptyState.removeObservers(viewLifecycleOwner)
        viewModel.sites.removeObservers(viewLifecycleOwner)
    }

    companion object {
        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance(): InboxPageFragment {
            return InboxPageFragment()
        }
    }
}
