/*
 * Shows a bottom sheet of attachment options and hands the chosen option id back through the
 * Fragment Result API instead of acting on it. The layout is bound to AttachMenuViewModel, whose
 * option list depends on whether the device has a camera. onViewCreated sets that flag after
 * binding, and taps reach getDialogItemClickListener, which posts the result and closes the sheet.
 */
package com.fensanix.mobile.ui.dialogs.menu.attach

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.DialogAttachMenuBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerProvider
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider

class AttachMenuDialog : GeneralBottomSheetDialogFragment<AttachMenuViewModel>(
    layoutResId = R.layout.dialog_attach_menu,
    viewModelClass = AttachMenuViewModel::class.java
), DialogItemClickListenerProvider {

    companion object {
        const val ATTACH_MENU = "ATTACH_MENU"
        const val SELECTED_OPTION = "SELECTED_OPTION"
    }

    @Inject
    lateinit var adapterProvider: Provider<@JvmSuppressWildcards SimpleAdapterDeprecated<DialogItemData>>

    override fun getDialogItemClickListener(): DialogItemClickListener {

        return object : DialogItemClickListenerAdapter() {

            override fun onClick(
                optionId: Int,
                bundle: Bundle?
            ) {
                // The result goes to the parent fragment manager under key ATTACH_MENU, with the
                // id stored under SELECTED_OPTION. A listener for that key must be registered
                // there to receive it.
                setFragmentResult(ATTACH_MENU, bundleOf(SELECTED_OPTION to optionId))
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        DialogAttachMenuBinding.bind(view).also { binding ->

            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner

            binding.recyclerView.apply {

                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterProvider.get()
            }
        }

        // FEATURE_CAMERA_ANY is true for any camera, front or back. The view model's options
        // depend on this flag: with a camera they are 3, 4 and 9, without one only 4 and 9.
        viewModel.hasCamera = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
