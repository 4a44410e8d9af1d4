package com.fensanix.mobile.ui.chat.transfer

import android.content.Context
import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The transfer lists' divider: the shared line, inset by 16dp on both sides; the first row has none.
 */
class TransferItemDecorator(context: Context) : LineItemDecoration(16.dpInt, 16.dpInt)
