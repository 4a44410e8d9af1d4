/*
 * Binding adapters that style task rows and fill task date and time fields. The status strings
 * completed and fired choose icons and text styles, and any other status is treated as active;
 * fired tasks get red styles. Row dates come from formatAsTaskDate, while the edit fields format
 * raw millisecond values with SimpleDateFormat.
 */
package com.fensanix.mobile.support.binding

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.material.textfield.TextInputEditText
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.task.Task
import com.fensanix.core.utils.findActivity
import com.fensanix.mobile.support.extensions.formatAsTaskDate
import java.text.SimpleDateFormat
import java.util.Locale

@BindingAdapter("setTaskImageView")
fun AppCompatImageView.setTaskImageView(status: String){
    // Any status other than completed or fired, including an empty string, shows the active icon.
    setImageResource(
            when(status){
                "completed" -> R.drawable.vic_task_completed
                "fired" -> R.drawable.vic_task_fired
                else -> R.drawable.vic_task_active
            }
    )
}


@BindingAdapter("setStyleColorTitle")
fun TextView.setStyleColorTitle(status: String){
    val style = when(status){
        "completed" -> R.style.TextNormal_Big
        "fired" -> R.style.TextRed_Big
        else -> R.style.TextDark_Big
    }
    TextViewCompat.setTextAppearance(this, style)
}


/**
 * Shared formatters are built once with the default locale at initialisation, so later locale
 * changes do not reach them.
 */
private val taskDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
private val taskTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

@BindingAdapter("taskDate")
fun TextView.setTaskDate(task: Task?){
    if (task == null){
        text = ""
    } else {
        text = task.notifyTs.formatAsTaskDate(context)
        // Fired tasks get small red text and the fired reminder icon; all others get the light
        // style and the stroke icon, placed at the start edge.
        val (style, drawableRes) = if (task.status == "fired")
            R.style.TextRed_Small to R.drawable.vic_reminder_fired
        else
            R.style.TextLight_Small to R.drawable.vic_reminder_stroke

        TextViewCompat.setTextAppearance(this, style)
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, drawableRes, 0, 0, 0)
    }
}

@BindingAdapter("taskClient")
fun TextView.setTaskClient(task: Task?){
    text = if (task == null)
        ""
    else {
        // The appearance is set before the text is assigned; a null client gives an empty name.
        TextViewCompat.setTextAppearance(this,
            if (task.status == "fired")
                R.style.TextRed_Normal
            else
                R.style.TextNormal_Normal
        )
        SpannableStringBuilder(task.client?.displayName ?: "")
    }
}

/**
 * Shares the taskDate attribute with the TextView adapter above; data binding picks the adapter by
 * view and value type.
 */
@BindingAdapter("taskDate")
fun TextInputEditText.setTaskDate(date: Long?) {
    this.setText(if (date == null)
        ""
    else {
        val activity = this.context.findActivity()
        // Inside a LocalizationActivity a new formatter is built on every call with its
        // currentLanguage, so month names follow that language; otherwise the shared
        // default-locale formatter is used.
        val dateFormat = if (activity is LocalizationActivity)
            SimpleDateFormat("dd MMMM yyyy", activity.currentLanguage)
        else
            taskDateFormat

        dateFormat.format(date)
    }
    )
}

@BindingAdapter("taskTime")
fun TextInputEditText.setTaskTime(time: Long?) {
    // HH:mm gives 24-hour time such as 14:05; null clears the field.
    this.setText(if (time == null) "" else taskTimeFormat.format(time))
}
