/*
 * Data binding adapters that let layout XML set text, color, typeface, visibility and toolbar
 * titles from bound values. The generated binding code calls each function when its attribute's
 * value changes, and none of them keep state. The "textResource" attribute is registered twice and
 * chosen by view type: the TextView version accepts null, the Toolbar version does not.
 */
package com.fensanix.mobile.support.binding

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.fensanix.agentapp.app.util.JivoDateUtils
import com.fensanix.mobile.R
import com.fensanix.mobile.support.resources.TextResource
import java.util.Date

@BindingAdapter("optionType")
fun setOptionType(view: TextView, type: Int) {
    // type 1 marks an option that needs attention
    val color = if (type == 1) {
        ContextCompat.getColor(view.context, R.color.option_text_attention_color)
    } else {
        ContextCompat.getColor(view.context, R.color.option_text_default_color)
    }
    view.setTextColor(color)
}

@BindingAdapter("title")
fun setTitle(view: TextView, titleResId: Int) {
    // Zero or negative ids are skipped, so the view keeps whatever text it already had.
    if (titleResId > 0) {
        view.setText(titleResId)
    }
}

@BindingAdapter("isBold")
fun setIsBold(view: TextView, state: Boolean) {
    view.setTypeface(Typeface.DEFAULT, if (state) Typeface.BOLD else Typeface.NORMAL)
}

@BindingAdapter("textResource")
fun setTextResource(view: TextView, textResource: TextResource?) {
    view.text = textResource?.asString(view.resources) ?: ""
}

@BindingAdapter("textResourceGone")
fun setTextResourceGone(view: TextView, textResource: TextResource?) {
    view.text = textResource?.asString(view.resources) ?: ""
    // A null resource counts as not gone, so the view stays visible with empty text.
    val isGone = textResource?.isGone ?: false
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}

@BindingAdapter("textResource")
fun setTextResource(view: Toolbar, textResource: TextResource) {
    view.title = textResource.asString(view.resources)
}

@BindingAdapter(value = ["titleText", "placeholder"], requireAll = false)
fun setTitleOrPlaceholder(view: TextView, title: String?, placeholderId: String?) {
    // Because requireAll is false, either attribute may be omitted. A title such as "  " counts as
    // blank and falls back to the placeholder, which may itself be null and so clears the text.
    view.text = if (title.isNullOrBlank()) placeholderId else title
}

@BindingAdapter("date")
fun setDate(view: TextView, timestamp: Long) {
    // Non-positive timestamps leave the previous text unchanged. Otherwise seconds are scaled to
    // milliseconds, so 1700000000 becomes 1700000000000.
    if (timestamp > 0) {
        view.text = JivoDateUtils.formatShortHeaderDate(Date(timestamp * 1000)) // timestamp is in seconds
    }
}
