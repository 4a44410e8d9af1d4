/*
 * Shows a bottom sheet listing strings for the user to pick one, and hands the pick back to the
 * caller through the fragment result API. show() packs the request key, title, current selection
 * and values into the arguments. onViewCreated binds the layout to the view model and passes those
 * arguments to it. The provided click listener publishes the tapped row's bundle under the request
 * key and closes the sheet.
 */
package com.fensanix.mobile.ui.dialogs.select

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.DialogListSelectorBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerProvider
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider

class ListSelectorDialog : GeneralBottomSheetDialogFragment<ListSelectorViewModel>(
    R.layout.dialog_list_selector,
    ListSelectorViewModel::class.java
), DialogItemClickListenerProvider {

    /**
     * Each call builds a new listener whose onClick ignores optionId and forwards the row's bundle
     * as the result.
     */
    override fun getDialogItemClickListener(): DialogItemClickListener =
        object : DialogItemClickListenerAdapter() {
            override fun onClick(optionId: Int, bundle: Bundle?) {
                // Without arguments the key falls back to an empty string, so the result is still
                // sent, under that empty key.
                val requestKey = arguments?.getString(SELECTOR_REQUEST_KEY) ?: ""
                // A null bundle becomes an empty one, so the caller still gets a result, just
                // without a SELECTED_VALUE entry.
                setFragmentResult(requestKey, bundle ?: bundleOf())
                dismiss()
            }
        }

    /**
     * get() runs once per created view, so each view gets the adapter the provider hands out at
     * that moment.
     */
    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapterDeprecated<ListSelectorItemData>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogListSelectorBinding.bind(view)
        binding.also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            with(it.recyclerView) {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterProvider.get()
            }
        }
        // Missing arguments give an empty title, no selection and an empty option list.
        viewModel.setTitle(arguments?.getString(EXTRA_TITLE) ?: "")
        viewModel.setOptions(
            arguments?.getString(EXTRA_SELECTED) ?: "",
            arguments?.getStringArray(EXTRA_VALUES) ?: arrayOf()
        )
    }

    companion object {
        /**
         * Bundle key under which the chosen string reaches the caller's result listener.
         */
        const val SELECTED_VALUE = "SELECTED_VALUE"
        const val SELECTOR_REQUEST_KEY = "SELECTOR_REQUEST_KEY"

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_SELECTED = "selectedValue"
        private const val EXTRA_VALUES = "values"

        const val TAG = "selectorDialog"

        /**
         * Preset request keys for show(); distinct keys keep the results of separate pickers
         * apart.
         */
        const val SELECTOR_REQUEST_KEY_EMAIL = "email"
        const val SELECTOR_REQUEST_KEY_PHONE_FROM = "phoneFrom"
        const val SELECTOR_REQUEST_KEY_PHONE_TO = "phoneTo"


        /**
         * With a null FragmentManager the dialog is still built, configured and returned, just not
         * shown. To get the choice, callers listen for a fragment result under the key they pass.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            key: String,
            title: String,
            selected: String,
            values: Array<String>
        ): ListSelectorDialog {
            val dialog = ListSelectorDialog()
            dialog.arguments = bundleOf(
                SELECTOR_REQUEST_KEY to key,
                EXTRA_TITLE to title,
                EXTRA_SELECTED to selected,
                EXTRA_VALUES to values
            )

            fragmentManager?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }

}
