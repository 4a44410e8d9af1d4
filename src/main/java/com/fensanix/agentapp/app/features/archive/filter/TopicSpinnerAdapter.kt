/*
 * Adapts topics for a selectable list built on the item_widget layout, showing each title in a
 * checkable text view whose check mark mirrors the item's selection flag, and resets that flag
 * from the topic ids in search parameters.
 */
package com.fensanix.agentapp.app.features.archive.filter

import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.features.archive.SearchParams
import com.fensanix.agentapp.app.ui.SelectWrapper
import com.fensanix.agentapp.app.ui.SelectableAdapter
import repository.model.Topic

class TopicSpinnerAdapter(context: Context) : SelectableAdapter<Topic>(context) {

    override fun getLayoutForPosition(position: Int): Int {
        return R.layout.item_widget
    }

    override fun bind(convertView: View, item: SelectWrapper<Topic>) {
        val textView = convertView.findViewById<View>(R.id.item_widget_name) as CheckedTextView
        textView.text = item.info.title
        textView.isChecked = item.isSelected
    }

    override fun initParam(param: SearchParams) {

        // Replaces rather than merges the selection: with topicIds [3, 7], topics 3 and 5 end up
        // selected and unselected respectively.
        param.topicIds.let { topicIds ->

            for (i in 0 until count) {
                val item = getItem(i)
                item?.let {
                    item.setIsSelected(topicIds.any {
                        it == item.info?.id
                    })
                }
            }
            // One refresh after the loop redraws every check mark at once.
            notifyDataSetChanged()
        }
    }
}
