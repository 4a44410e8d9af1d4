/*
 * Shows the avatar menu as a bottom sheet and sends the chosen option id back as the AVATAR_MENU
 * fragment result. On view creation it binds the layout to AvatarMenuViewModel, attaches the
 * injected adapter and tells the view model whether any camera exists. Taps come through the item
 * click listener, and option 5 passes through a confirmation alert before its result is sent.
 */
package com.fensanix.mobile.ui.dialogs.menu.avatar

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.DialogAvatarMenuBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerProvider
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider

class AvatarMenuDialog : GeneralBottomSheetDialogFragment<AvatarMenuViewModel>(
    R.layout.dialog_avatar_menu,
    AvatarMenuViewModel::class.java
), DialogItemClickListenerProvider {
    /**
     * AVATAR_MENU is the fragment result request key, and SELECTED_OPTION is the bundle key
     * holding the option id as an Int.
     */
    companion object {
        const val AVATAR_MENU = "AVATAR_MENU"
        const val SELECTED_OPTION = "SELECTED_OPTION"
    }

    /**
     * Must be injected before onViewCreated, since the adapter is taken from it there.
     */
    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapterDeprecated<DialogItemData>>

    override fun getDialogItemClickListener(): DialogItemClickListener {
        return object : DialogItemClickListenerAdapter() {
            override fun onClick(optionId: Int, params: Bundle?) {
                // Option 5 removes the avatar, so it is confirmed first
                if (optionId == 5) {
                    showConfirmation()
                } else {
                    // A listener registered for AVATAR_MENU gets the id, for example 4 as
                    // SELECTED_OPTION to 4, and the sheet then closes.
                    setFragmentResult(
                        AVATAR_MENU,
                        bundleOf(SELECTED_OPTION to optionId)
                    )
                    dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogAvatarMenuBinding.bind(view).apply {
            viewModel = this@AvatarMenuDialog.viewModel
            // Using the view's lifecycle stops LiveData bound in the layout from updating after
            // the sheet's view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            recyclerView.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@AvatarMenuDialog.adapterProvider.get()
            }
        }.also {
            // Feeds the view model's camera flag, so option 3 is dropped from the list on devices
            // with no camera at all.
            viewModel.hasCamera =
                requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        }
    }

    /**
     * Cancel passes a null listener, so it only closes the alert and leaves the menu open; Delete
     * sends 5 and closes the sheet.
     */
    private fun showConfirmation(){
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.Message_AvatarMenu_RemoveConfirmation)
            .setPositiveButton(R.string.Common_Delete){ _, _ ->
                setFragmentResult(
                    AVATAR_MENU,
                    bundleOf(SELECTED_OPTION to 5)
                )
                dismiss()
            }
            .setNegativeButton(R.string.Common_Cancel, null)
            .show()
    }
}
