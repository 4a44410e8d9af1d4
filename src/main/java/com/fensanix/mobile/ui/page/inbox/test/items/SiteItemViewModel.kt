/*
 * Holds the Site for one row and exposes its siteUrl as name, which is empty when the site or its
 * URL is null.
 */
package com.fensanix.mobile.ui.page.inbox.test.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.rmo.Site
import javax.inject.Inject

class SiteItemViewModel @Inject constructor() : ViewModel() {
    val site = MutableLiveData<Site>()
    val name: LiveData<String> = site.map { it?.siteUrl ?: "" }
}
