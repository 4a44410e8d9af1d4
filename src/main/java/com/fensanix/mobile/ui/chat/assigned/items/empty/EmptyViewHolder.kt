/*
 * Holder for the empty row; it inherits everything from the base holder and binds nothing of its
 * own.
 */
package com.fensanix.mobile.ui.chat.assigned.items.empty

import android.view.View
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

class EmptyViewHolder(
    itemView: View,
) : AdapterDelegateViewHolder<Long>(itemView)
