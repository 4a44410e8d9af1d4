/*
 * Shows a menu row that opens the notifications monitor on tap and displays a count of
 * notification problems. The count is collected from the view model only while the row is attached
 * to a window and the lifecycle owner is resumed. Attaching starts a coroutine job and detaching
 * cancels it, with countJob holding the one live job between the two callbacks.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.notifications

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.DgItemMenuNotificationsBinding
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationsItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    internal val viewModel: MenuViewModel
) : AdapterDelegateViewHolder<MenuItemData>(itemView) {

    internal val binding: DgItemMenuNotificationsBinding by viewBinding()

    private var countJob: Job? = null

    override fun bind(item: AdapterDelegateItem<MenuItemData>) {}

    init {
        itemView.setOnClickListener {
            NotificationsMonitorActivity.show(context, "")
        }

        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Cancels any job left from an earlier attach so two collectors never write the
                // same text.
                countJob?.cancel()
                // Shows the number of notification problems while the row is attached and the owner is resumed
                countJob = lifecycleOwner.lifecycleScope.launch {
                    // Starts collecting each time the owner reaches RESUMED and cancels that
                    // collection when it falls below.
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {

                        viewModel.notificationsProblemsCount.collect {
                            // The text is always set; the badge shows only for counts above zero,
                            // e.g. 3 shows "3", 0 hides it.
                            binding.count.text = it.toString()

                            if (it > 0) {
                                binding.count.visibility = View.VISIBLE
                            } else {
                                binding.count.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                countJob?.cancel()
                countJob = null
            }
        })
    }
}
