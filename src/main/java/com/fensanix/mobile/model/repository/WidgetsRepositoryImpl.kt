/*
 * Loads the current site's widgets from the REST API and keeps the last list in memory. A repeat
 * call within a minute returns that list without a request, unless the list is empty.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import async.Schedulers
import com.fensanix.mobile.model.pojo.WidgetsResponse
import com.fensanix.mobile.model.pojo.rmo.Widget
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.WidgetsRestApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.support.livedata.AbsentLiveData
import javax.inject.Inject
import timber.log.Timber

class WidgetsRepositoryImpl @Inject constructor(
    private val schedulers: Schedulers,
    private val widgetsApi: WidgetsRestApi,
    private val authRepository: AuthRepository
) : WidgetsRepository {

    companion object {
        /**
         * Measured in milliseconds, this is 60,000, one minute.
         */
        private const val CACHE_TIMEOUT = 60 * 1000
    }

    private var lastRequestTime: Long = 0

    private var lastWidgetsList: List<Widget> = emptyList()

    override fun loadWidgets(): LiveData<Resource<List<Widget>>> {
        // For example, if the last request started at t=0, a call at t=30 s with a non-empty list
        // returns the cache, and a call at t=61 s fetches again.
        if (cacheIsObsolete() || lastWidgetsList.isEmpty()) {
            // The time is stamped before the request is made, so a failed fetch still counts and
            // the previous non-empty list is served for the next minute.
            lastRequestTime = System.currentTimeMillis()
            return NetworkResource.Builder(schedulers)
                .createCall {
                    try {
                        widgetsApi.getWidgets(authRepository.siteId)
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Any API failure is logged and then rethrown wrapped in
                        // IllegalStateException.
                        throw IllegalStateException(e)
                    }
                }.handleResponse {
                    lastWidgetsList = it.widgets
                    lastWidgetsList
                }
                .build()
                .asLiveData()
        } else {
            // The stored list is wrapped as an already-successful Resource and no request is made.
            return AbsentLiveData.create(Resource.success(lastWidgetsList))
        }
    }

    private fun cacheIsObsolete() = System.currentTimeMillis() - lastRequestTime > CACHE_TIMEOUT
}
