/*
 * Edit screen for one task, bound to the shared EditTaskViewModel and exposed to its layout as the
 * view variable so the layout can call save, selectDate, selectTime, complete and delete. Picked
 * values come back two ways: the agent picker's activity result sets assignedAgentId, and the date
 * or time picker posts a fragment result that sets dateTime. Save, complete and delete each call
 * the view model and then go back, closing the screen.
 */
package com.fensanix.mobile.ui.tasks.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner

import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.databinding.FragmentEditTaskBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsActivity
import com.fensanix.mobile.ui.general.DataBindingFragment
import com.fensanix.mobile.ui.tasks.edit.dialogs.DateTimePicker

import java.io.Serializable

class EditTaskFragment :
        DataBindingFragment<FragmentEditTaskBinding, EditTaskViewModel>(
                R.layout.fragment_edit_task,
                EditTaskViewModel::class.java
        ) {
    /**
     * Registered in onAttach, before the fragment is created, as the activity result API requires.
     */
    private lateinit var assignedAgentLauncher: ActivityResultLauncher<Long?>

    protected override fun provideStoreOwner(): ViewModelStoreOwner {
        // Returns the host activity when attached, so the view model is the one EditTaskActivity
        // gave the ids to.
        return activity ?: this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        assignedAgentLauncher = registerForActivityResult(AssignedAgentsContracts()) {
            // A cancelled pick gives null and leaves the agent unchanged; an OK result without the
            // extra sets 0.
            it?.let { viewModel.assignedAgentId.value = it }
        }
        // DateTimePicker is given childFragmentManager below, so its result must be set there
        // under this key to arrive here.
        childFragmentManager.setFragmentResultListener(REQUEST_DATETIME, this) { _, result ->
            val datetime = result.getLong(EXTRA_DATETIME)
            viewModel.dateTime.value = datetime
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.view = this
        // The view lifecycle owner lets bound LiveData stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), com.fensanix.agentapp.app.R.drawable.ic_action_back)
                ?.also {
                    it.setColorFilter(
                            ContextCompat.getColor(requireContext(), R.color.back_color),
                            PorterDuff.Mode.SRC_ATOP
                    )
                }
        binding.toolbar.setNavigationOnClickListener {
            // Asks only when the state allows saving: Yes saves and then leaves, No leaves
            // unsaved, and Cancel stays.
            if (viewModel.screenState.value?.canSave == true) {
                AlertDialog.Builder(requireContext())
                        .setMessage(R.string.Task_Dialog_ExitConfirmation)
                        .setPositiveButton(R.string.Common_Yes) { _, _ ->
                            viewModel.save()
                            activity?.onBackPressed()
                        }
                        .setNeutralButton(R.string.Common_Cancel, null)
                        .setNegativeButton(R.string.Common_No) { _, _ ->
                            activity?.onBackPressed()
                        }
                        .show()
            } else {
                activity?.onBackPressed()
            }
        }
        binding.assignedAgentView.setOnClickListener { assignedAgentLauncher.launch(0) }
    }

    fun save() {
        viewModel.save()
        requireActivity().onBackPressed()
    }

    fun selectDate() {
        // When no date is set yet, 0 is passed.
        DateTimePicker.selectDate(childFragmentManager, viewModel.dateTime.value ?: 0)
    }

    fun selectTime() {
        DateTimePicker.selectTime(childFragmentManager, viewModel.dateTime.value ?: 0)
    }

    fun complete() {
        // The analytics event is tagged with the edit source and sent before completing.
        Herald.announce(Announcement.TASK_COMPLETE.tag("edit"))
        viewModel.complete()
        requireActivity().onBackPressed()
    }

    fun delete() {
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.Task_Dialog_DeleteConfirmation)
                .setPositiveButton(R.string.Common_Yes) { _, _ ->
                    Herald.announce(Announcement.TASK_DELETE)
                    // Deletes only after the Yes confirmation; Cancel just closes the dialog.
                    viewModel.delete()
                    requireActivity().onBackPressed()
                }
                .setNegativeButton(R.string.Common_Cancel, null)
                .show()
    }

    /**
     * Sends the input as a Serializable agentId extra, with null allowed; on RESULT_OK returns
     * that extra, or 0 if it is absent, and otherwise returns null.
     */
    private class AssignedAgentsContracts : ActivityResultContract<Long?, Long?>() {
        override fun createIntent(context: Context, input: Long?): Intent {
            return Intent(context, AssignedAgentsActivity::class.java)
                    .apply { putExtra("agentId", input as Serializable?) }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Long? {
            return if (resultCode == Activity.RESULT_OK) {
                intent?.getLongExtra("agentId", 0) ?: 0
            } else {
                null
            }
        }
    }

    companion object {
        const val REQUEST_DATETIME = "request_datetime"
        const val EXTRA_DATETIME = "datetime"
    }
}
