/*
 * Sends a single agent_logout close-session request for the current login, without waiting for it,
 * and ignores the outcome except to stop listening.
 */
package com.fensanix.mobile.support.session

import androidx.lifecycle.Observer
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler

object Session {

    @JvmStatic
    fun close() {
        // Returns without any request when there is no session id, or when the site id cannot be
        // parsed as a Long.
        val sessionId = JivoApplication.get().loginInfo?.sessionId ?: return
        val siteId = try {
            JivoApplication.getSiteId().toLong()
        } catch (e: Exception) {
            return
        }

        // handleResponse turns any successful response into true, and nobody reads that value.
        val data = NetworkResource.Builder(JivoApplication.get().schedulers)
            .createCall {
                // The timestamp is sent in whole seconds, so 12345 ms becomes 12.
                JivoApplication.get().mWsApi.closeSession(
                    JivoApplication.get().uuid,
                    siteId,
                    "agent_logout",
                    JivoApplication.getAgentId().toLong(),
                    sessionId,
                    System.currentTimeMillis() / 1000
                )
            }
            .handleResponse { true }
            .build()
            .asLiveData()

        // Observe once silently: detach on the first result or error
        data.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .progress { }
                    .result {
                        // Here this is the anonymous observer itself. Removing it on a result or
                        // an error ends the observeForever subscription, which would otherwise
                        // stay attached.
                        data.removeObserver(this)
                    }
                    .error {
                        data.removeObserver(this)
                    }
                    .handle()
            }
        })
    }
}
