/*
 * Binds one task row. The layout gets the view model, the lifecycle owner and this holder, and
 * bind passes the item's task id to the view model so its LiveData reloads. The click handlers
 * read ids from the view model's latest task and open the chat or the task editor.
 */
package com.fensanix.mobile.ui.tasks.items

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.databinding.DgItemTaskBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.tasks.edit.EditTaskActivity

class TaskItemViewHolder(
	itemView: View,
	private val lifecycleOwner: LifecycleOwner,
	private val viewModel: TaskItemViewModel
) : AdapterDelegateViewHolder<Long>(itemView) {

	init {
		DgItemTaskBinding.bind(itemView).apply {
			viewModel = this@TaskItemViewHolder.viewModel
			lifecycleOwner = this@TaskItemViewHolder.lifecycleOwner
			// This gives the layout access to the holder, so it can call showChat and showTask.
			view = this@TaskItemViewHolder
		}
	}


	override fun bind(item: AdapterDelegateItem<Long>) {
		super.bind(item)
		viewModel.taskId = item.requireData()
	}

	fun showChat() {
		val chatId = viewModel.chatId
		// chatId is 0 until the task has loaded, or when the task has no client, so a toast is
		// shown instead.
		if (chatId > 0) {
			Herald.announce(Announcement.TASK_OPEN_CHAT.tag("list"))
			ChatActivity.startFromTask(context, chatId, viewModel.clientId)
		} else Toast.makeText(context, "There is no chat for task", Toast.LENGTH_SHORT).show()
	}

	fun showTask(): Boolean {
		Herald.announce(Announcement.TASK_EDIT.tag("list"))
		EditTaskActivity.edit(context, viewModel.taskId)
		// Always returns true, whatever the editor does.
		return true
	}

}
