/*
 * Bottom sheet that lists sites whose widget installation instructions can be sent. The layout is
 * bound to the view model and a list adapter. When selectedPublicId emits, the fragment opens a
 * share chooser built from the stored code host and that id. It then dismisses itself.
 */
package com.fensanix.mobile.ui.page.inbox.instructions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentInstructionsBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.support.extensions.createInstructionsChooser
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * Фрагмент для выбора сайта, инструкцию для которого нужно отправить
 */
class InstructionsFragment : GeneralBottomSheetDialogFragment<InstructionsViewModel>(
    R.layout.fragment_instructions,
    InstructionsViewModel::class.java
) {
    companion object {
        const val TAG = "instructionsFragment"
        const val TYPE = "text/plain"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?): InstructionsFragment {
            val instructionsFragment = InstructionsFragment()
            // With a null manager, the fragment is still created and returned but never shown.
            if (fragmentManager != null) {
                instructionsFragment.show(fragmentManager, TAG)
            }
            return instructionsFragment
        }
    }

    /**
     * Fetched through the provider once for each onViewCreated call.
     */
    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapterDeprecated<Site>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentInstructionsBinding.bind(view).apply {
            viewModel = this@InstructionsFragment.viewModel
            // Lets data-binding expressions that read LiveData update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            recyclerView.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterProvider.get()
            }
        }
        // Each emitted id starts exactly one share and then closes the sheet.
        observeInView(viewModel.selectedPublicId) { str ->
            startShareIntent(str)
            dismiss()
        }
    }

    private fun startShareIntent(publicId: String) {
        // The chooser combines the widget code host from storage with the selected site's public
        // id.
        val intent = requireContext().createInstructionsChooser(viewModel.getHost(), publicId)
        requireContext().startActivity(intent)
    }
}
