/*
 * Shows the "my" chats page on top of the shared PageFragment setup: it sets the view model's
 * chatsType before the base builds the view, then, on every site-list change, passes the sites to
 * the content view and rewires the send-instructions button to log an analytics event and share
 * instructions for those sites. It also supplies the empty-state image, title, description and
 * helper link.
 */
package com.fensanix.mobile.ui.page.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.support.extensions.shareInstructions
import com.fensanix.mobile.support.view.PageContentView
import com.fensanix.mobile.ui.page.general.PageFragment
import com.fensanix.mobile.ui.page.general.PageViewModel

class MyPageFragment : PageFragment<PageViewModel>(PageViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned before calling super, so anything the base does during view creation already
        // sees "my".
        viewModel.chatsType = "my"
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeInView(viewModel.sites) { sites ->
            binding.content.setSites(sites)
            // Re-registered on each emission so a click always shares the latest sites list.
            binding.content.sendInstruction.setOnClickListener {
                Herald.announce(Announcement.SEND_WIDGET_HOWTO.category("activity"))
                requireActivity().shareInstructions(viewModel.codeHost, sites)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view-scoped observers once the view is gone.
        viewModel.sites.removeObservers(viewLifecycleOwner)
    }

    override fun prepareContentView(view: PageContentView) {
        view.setEmptyImage(R.drawable.ic_my_empty2)
        view.setEmptyTitle(com.fensanix.mobile.R.string.Mybox_List_Placeholder)
        view.setEmptyDescription(com.fensanix.mobile.R.string.Mybox_List_Helper)
        view.setEmptyUrl(getString(com.fensanix.mobile.R.string.Mybox_List_Helper_URL))
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyPageFragment {
            return MyPageFragment()
        }
    }
}
