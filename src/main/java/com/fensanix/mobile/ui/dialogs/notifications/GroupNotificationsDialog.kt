/*
 * Shows the notification options for a group and sends the chosen option to the view model.
 * onViewCreated binds the layout to the view model and fills the list with an injected diff
 * adapter. It then copies the group id and source from the fragment arguments into the view model.
 * When the user ticks an option, the view model saves it and the screen closes through the
 * activity's back handling. newInstance builds the argument bundle that onViewCreated reads.
 */
package com.fensanix.mobile.ui.dialogs.notifications

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.DialogGroupNotificationsBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerAdapter
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListenerProvider
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.general.GeneralFragment
import javax.inject.Inject
import javax.inject.Provider

class GroupNotificationsDialog: GeneralFragment<GroupNotificationsViewModel>(R.layout.dialog_group_notifications, GroupNotificationsViewModel::class.java), DialogItemClickListenerProvider {

  @Inject
  lateinit var adapterProvider: Provider<SimpleDiffAdapter<DialogItemData>>

  override fun getDialogItemClickListener(): DialogItemClickListener {
    return object : DialogItemClickListenerAdapter() {
      override fun onCheckedChange(optionId: Int, checked: Boolean) {
        viewModel.changeStatus(optionId, checked)
        // The screen closes right after each change, so the user makes one choice per opening.
        dismiss()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = DialogGroupNotificationsBinding.bind(view)
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner
    binding.view = this
    binding.recyclerView.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(requireContext())
      adapter = adapterProvider.get()
    }
    // Only a missing bundle throws. A bundle without groupId still gives 0 from getLong, and a
    // missing source falls back to list.
    if (arguments == null) {
      throw IllegalArgumentException("There is no arguments")
    }
    viewModel.chatId = requireArguments().getLong("groupId")
    viewModel.tag = requireArguments().getString("source") ?: "list"
  }

  fun dismiss() {
    // This goes through the host activity's back handling, not a dialog dismissal.
    requireActivity().onBackPressed()
  }

  companion object {
    /**
     * These keys must match the literal keys read in onViewCreated.
     */
    private const val EXTRA_GROUP_ID = "groupId"
    private const val EXTRA_SOURCE = "source"

    fun newInstance(groupId: Long, source: String): GroupNotificationsDialog {
      return GroupNotificationsDialog()
          .apply {
            arguments = bundleOf(
              EXTRA_GROUP_ID to groupId,
              EXTRA_SOURCE to source
            )
          }
    }
  }
}
