/*
 * View holder that adds nothing to AdapterDelegateViewHolder and only passes the view up.
 */
package com.fensanix.mobile.ui.chat.invite.items.empty

import android.view.View
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

class EmptyViewHolder(itemView: View) : AdapterDelegateViewHolder<Long>(itemView)
