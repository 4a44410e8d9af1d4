/*
 * Bottom sheet that lists test sites. It binds TestSitesViewModel to the layout, fills the list
 * through an injected adapter and watches selectedPublicId. When an ID arrives, it opens the test
 * URL for the matching site and closes itself, so one selection ends the dialog.
 */
package com.fensanix.mobile.ui.page.inbox.test

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentTestSitesBinding
import com.fensanix.agentapp.app.util.JivoIntentUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider

class TestSitesFragment :
    GeneralBottomSheetDialogFragment<TestSitesViewModel>(R.layout.fragment_test_sites, TestSitesViewModel::class.java) {

    /**
     * Must be injected before onViewCreated calls get(); reading it earlier throws because the
     * field is lateinit.
     */
    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapterDeprecated<Site>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentTestSitesBinding.bind(view)
            .run {
                viewModel = this@TestSitesFragment.viewModel
                lifecycleOwner = viewLifecycleOwner

                recyclerView.setHasFixedSize(false)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = adapterProvider.get()
            }

        // The site URL is looked up from the same publicId. dismiss() follows, so the sheet closes
        // right after the test page is opened.
        observeInView(viewModel.selectedPublicId) { publicId ->
            JivoIntentUtils.openTestUrl(
                requireContext(),
                viewModel.getSiteUrl(publicId!!),
                publicId
            )
            dismiss()
        }
    }

    companion object {
        const val TAG = "testSitesFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?): TestSitesFragment {
            // Without a fragment manager, the new fragment is returned without being shown.
            return TestSitesFragment()
                .also { if (fragmentManager != null) it.show(fragmentManager, TAG) }
        }
    }
}
