/*
 * Declares loading of the site's widget list as an observable Resource.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.rmo.Widget
import com.fensanix.mobile.network.resource.Resource

interface WidgetsRepository {

    fun loadWidgets(): LiveData<Resource<List<Widget>>>
}
