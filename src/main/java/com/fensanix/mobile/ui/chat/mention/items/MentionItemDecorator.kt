package com.fensanix.mobile.ui.chat.mention.items

import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The mention list's divider: the shared line, inset by 16dp on both sides; the first row has none.
 */
class MentionItemDecorator() : LineItemDecoration(16.dpInt, 16.dpInt)
