/*
 * Shows the receive-calls row as a titled checkbox kept in two-way sync with the menu view model.
 * User taps reach the view model through the checked-change listener. An observer set up at
 * construction pushes the view model's value back into the checkbox and detaches the listener
 * around each write, so the update is not sent back as a user change.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.calls

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.google.android.material.checkbox.MaterialCheckBox
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData

class ReceiveCallsItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MenuViewModel,
) : AdapterDelegateViewHolder<MenuItemData>(itemView),
    CompoundButton.OnCheckedChangeListener {

    private val checkbox: MaterialCheckBox by bindView(R.id.checkbox)
    private val titleView: TextView by bindView(R.id.title)

    /**
     * The observer lives as long as the lifecycle owner, not the holder, so each created holder
     * adds its own observer.
     */
    init {
        checkbox.setOnCheckedChangeListener(this)
        // Update the checkbox without triggering the listener
        viewModel.receiveCalls.observe(lifecycleOwner) { value ->
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = value
            checkbox.setOnCheckedChangeListener(this)
        }
    }

    override fun bind(item: AdapterDelegateItem<MenuItemData>) {
        // A row without data keeps whatever title the layout or an earlier bind left.
        val data = item.data ?: return
        titleView.setText(data.titleResId)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.receiveCalls(isChecked)
    }

    override fun hasDivider(): Boolean {
        return true
    }
}
