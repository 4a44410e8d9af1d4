/*
 * Sends a work-time extension request for the site held by authRepository and exposes the outcome
 * as LiveData, where the Boolean is the response's isOk() result.
 */
package com.fensanix.mobile.ui.page.general.scheduler

import androidx.lifecycle.LiveData
import async.Schedulers
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.AgentsApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import javax.inject.Inject

class ExtTimeUseCase @Inject constructor(
    private val agentsApi: AgentsApi,
    private val authRepository: AuthRepository,
    private val schedulers: Schedulers
) {
    fun execute(): LiveData<Resource<Boolean>> {
        // This runs on every execute call, before the request exists, so it fires even when the
        // request later fails.
        Herald.announce(Announcement.WORKTIME_POSTPONE)
        return NetworkResource.Builder(schedulers)
            .createCall { agentsApi.postExtTime(authRepository.siteId) }
            .handleResponse { response -> response.isOk() }
            .build().asLiveData()
    }
}
