/*
 * Hosts the task edit screen and hands the ids from its launch intent to the activity-scoped
 * EditTaskViewModel. edit opens an existing task by id, and create starts a new one for a client.
 */
package com.fensanix.mobile.ui.tasks.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.fensanix.mobile.R
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import com.fensanix.mobile.ui.general.GeneralActivity

import javax.inject.Inject

class EditTaskActivity : GeneralActivity(R.layout.activity_edit_task) {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EditTaskViewModel>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, which stands for not given.
        val clientId = intent?.getLongExtra("clientId", 0) ?: 0
        val taskId = intent?.getLongExtra("taskId", 0) ?: 0
        // At least one id is needed, otherwise onCreate throws IllegalArgumentException.
        require(clientId != 0L || taskId != 0L) { "There is no necessary arguments" }
        // Scoped to this activity so the fragment, which uses the activity as its store owner,
        // gets the same instance with these args.
        ViewModelProvider(this, viewModelFactory)[EditTaskViewModel::class.java]
                .setArgs(clientId, taskId)
    }

    companion object {
        @JvmStatic
        fun edit(context: Context, taskId: Long) {
            val intent = Intent(context, EditTaskActivity::class.java)
            intent.putExtra("taskId", taskId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun create(context: Context, clientId: Long) {
            val intent = Intent(context, EditTaskActivity::class.java)
            intent.putExtra("clientId", clientId)
            context.startActivity(intent)
        }
    }
}
