/*
 * A list item that carries one task id, under the same 4 that TaskItemDelegate uses.
 */
package com.fensanix.mobile.ui.tasks.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class TaskItem(taskId: Long) : AdapterDelegateItem<Long>(4, taskId)
