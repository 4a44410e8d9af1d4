/*
 * Shows one timezone row. bind puts the localized name into the title and hands the id to the
 * row's own view model. That model's selected LiveData restyles the title and shows or hides the
 * check mark. Tapping the row saves that timezone as the user's choice and leaves the screen.
 */
package com.fensanix.mobile.ui.scheduler.timezones.item

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.livedata.ValidObserver
import java.util.Locale

class TimezoneItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: TimezoneItemViewModel
) : AdapterDelegateViewHolder<Timezone>(itemView) {

    private val titleView: TextView by bindView(R.id.title)
    private val imageView: View by bindView(R.id.checked)

    /**
     * The click listener and the observer are attached once per holder, not per bind, so a
     * recycled holder keeps them and only its timezoneId changes.
     */
    init {
        itemView.setOnClickListener {
            viewModel.select()
            // Navigates up right after saving, so the choice closes the timezones screen.
            it.findNavController().navigateUp()
        }

        with(viewModel) {
            // ValidObserver wraps the lambda; the lambda treats selected as a non-null Boolean.
            selected.observe(lifecycleOwner, ValidObserver { selected ->
                if (selected) {
                    TextViewCompat.setTextAppearance(titleView, R.style.TextGreen_Big)
                    imageView.visibility = View.VISIBLE
                } else {
                    TextViewCompat.setTextAppearance(titleView, R.style.TextDark_Big)
                    imageView.visibility = View.GONE
                }
            })
        }
    }

    override fun bind(item: AdapterDelegateItem<Timezone>) {
        val data = item.data

        // A null data leaves the previous title and timezoneId in place on a recycled holder.
        if (data != null) {
            // Devices whose default language is Russian get displayNameRu; every other language,
            // including regional variants of English, gets displayNameEn.
            val name = if (Locale.getDefault().language == "ru") data.displayNameRu else data.displayNameEn
            titleView.text = name

            // The setter pushes the id into LiveData, so selected is recomputed for this row at
            // once.
            viewModel.timezoneId = data.timezoneId
        }
    }
}
