/*
 * Shows a bottom sheet menu of options for an assigned agent and sends each tapped option straight
 * to the hosting ChatActivity instead of returning a result. The layout is bound to
 * AssignedMenuViewModel, whose option list fills the RecyclerView. Taps arrive through
 * getDialogItemClickListener, and its option ids match the ones the view model creates.
 */
package com.fensanix.mobile.ui.dialogs.menu.assigned

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.databinding.DialogAssignedMenuBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerProvider
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.general.GeneralBottomSheetDialogFragment
import javax.inject.Inject
import javax.inject.Provider

class AssignedMenuDialog : GeneralBottomSheetDialogFragment<AssignedMenuViewModel>(
    layoutResId = R.layout.dialog_assigned_menu,
    viewModelClass = AssignedMenuViewModel::class.java
), DialogItemClickListenerProvider {

    companion object {
        const val ASSIGNED_MENU = "ASSIGNED_MENU"
        const val SELECTED_OPTION = "SELECTED_OPTION"
    }

    @Inject
    lateinit var adapterProvider: Provider<@JvmSuppressWildcards SimpleAdapterDeprecated<DialogItemData>>

    override fun getDialogItemClickListener(): DialogItemClickListener {

        return object : DialogItemClickListenerAdapter() {

            /**
             * The optionId is matched against the ids the view model creates: 7 calls
             * showAssignedAgentProfile, 6 calls showAssignAgent and 8 calls removeAssignedAgent.
             * The bundle argument is not read.
             */
            override fun onClick(
                optionId: Int,
                bundle: Bundle?
            ) {

                // Actions run only when the host is a ChatActivity. Any other host, or an id
                // outside 6 to 8, goes straight to dismissal with no effect.
                when (val activity = activity) {

                    is ChatActivity -> {

                        when (optionId) {

                            7 -> activity.showAssignedAgentProfile()
                            6 -> activity.showAssignAgent()
                            8 -> activity.removeAssignedAgent()

                            else -> { /* do nothing */
                            }
                        }
                    }

                    else -> { /* do nothing */
                    }
                }
                // The sheet is dismissed on every tap, whichever branch ran.
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        DialogAssignedMenuBinding.bind(view).also { binding ->

            binding.viewModel = viewModel
            // Using viewLifecycleOwner rather than the fragment ties LiveData observation by the
            // binding to the view, so updates stop once the view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner

            binding.recyclerView.apply {

                // Not fixed size, because the option list comes from LiveData and its length can
                // change.
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterProvider.get()
            }
        }
    }
}
