package com.fensanix.canned.ui.adapter

import android.content.Context
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The canned phrases' divider: the shared line above every bound row but the first.
 */
class CannedPhraseItemDecorator(context: Context) : LineItemDecoration()
