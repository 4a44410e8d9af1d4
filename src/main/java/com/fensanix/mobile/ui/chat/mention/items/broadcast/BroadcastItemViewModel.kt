/*
 * Turns a broadcast id into display fields: id is read and written through idLiveData, with
 * BROADCAST_HERE as the delegate's default, and every other field is a map of it.
 */
package com.fensanix.mobile.ui.chat.mention.items.broadcast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class BroadcastItemViewModel @Inject constructor() {

    private val idLiveData = MutableLiveData<Long>()

    var id: Long by LiveDataDelegate(idLiveData, BroadcastItem.BROADCAST_HERE)

    /**
     * An unknown id, such as 5, maps to icon 0, mention "" and description 0.
     */
    private val item = idLiveData.map { BroadcastItem.map(it) }

    val avatar = item.map { it.iconResId }

    val mention = item.map { it.mention }

    val description = item.map { it.descriptionResId }

}
