package com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback

import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import jivo.sdk.JivoSdk
import javax.inject.Inject

/**
 * Holds the feedback row a holder shows; each holder has its own instance.
 */
class FeedbackItemViewModel @Inject constructor(
    private val storage: SharedStorage,
    private val jivoSdk: JivoSdk
) {
    val data = MutableLiveData<MenuItemData>()
}
