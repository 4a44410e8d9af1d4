/*
 * Declares the store for the agent app's RMO context data: widget and site lists as observable
 * values, agents by id, and handlers that fill them from resume and context-update socket
 * messages, plus clear to reset.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.model.pojo.rmo.Widget
import com.fensanix.mobile.model.pojo.socket.messages.ResumeOkMessage
import com.fensanix.mobile.model.pojo.socket.messages.UpdateRmoContextMessage

interface RmoRepository {

    val widgets: MutableLiveData<List<Widget>>

    val sites: MutableLiveData<List<Site>>

    fun handleResumeOk(message: ResumeOkMessage)

    fun handleUpdateRmoContext(message: UpdateRmoContextMessage)

    fun getAgent(agentId: Long): LiveData<ApiAgent?>
    fun updateWidgets(widgets: List<Widget>)
    fun updateSites(sites: List<Site>)
    fun clear()

}
