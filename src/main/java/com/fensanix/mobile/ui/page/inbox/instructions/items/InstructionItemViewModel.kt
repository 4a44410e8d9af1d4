/*
 * Holds one row's Site and derives its displayed text.
 */
package com.fensanix.mobile.ui.page.inbox.instructions.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.rmo.Site
import javax.inject.Inject

class InstructionItemViewModel @Inject constructor() : ViewModel() {

    val site = MutableLiveData<Site>()

    /**
     * Shows the site's URL, or empty text while no site is set.
     */
    val name: LiveData<String> = site.map { it?.siteUrl ?: "" }
}
