/*
 * Keeps RMO context data in memory. Agents and widgets go into per-id caches, and sites and
 * widgets are also exposed as whole lists. Both socket handlers route their payloads through the
 * same update methods, and clear empties everything.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.model.pojo.rmo.Widget
import com.fensanix.mobile.model.pojo.socket.messages.ResumeOkMessage
import com.fensanix.mobile.model.pojo.socket.messages.UpdateRmoContextMessage
import javax.inject.Inject

class RmoRepositoryImpl @Inject constructor() : RmoRepository {

    private val agentsCache = MemoryCache<Long, ApiAgent?>()
    private val widgetsCache = MemoryCache<Long, Widget>()

    override val sites = MutableLiveData<List<Site>>()
    override val widgets = MutableLiveData<List<Widget>>()

    /**
     * The LiveData comes from the cache for this id, so it also covers agents posted later.
     */
    override fun getAgent(agentId: Long): LiveData<ApiAgent?> = agentsCache.get(agentId)

    override fun handleResumeOk(message: ResumeOkMessage) {
        // The agent from agentInfo is stored in the same cache as the context agents.
        updateAgent(message.agentInfo)
        // A null context yields an empty list, which leaves the agents untouched.
        updateAgents(message.rmoContext?.agents ?: emptyList())
        message.rmoContext?.widgets?.let { updateWidgets(it) }
        message.rmoContext?.sites?.let { updateSites(it) }
    }

    override fun handleUpdateRmoContext(message: UpdateRmoContextMessage) {
        updateAgents(message.rmoContext.agents ?: emptyList())
        message.rmoContext.widgets?.let { updateWidgets(it) }
        message.rmoContext.sites?.let { updateSites(it) }
    }

    private fun updateAgents(agents: List<ApiAgent>) {
        agents.forEach { updateAgent(it) }
    }

    private fun updateAgent(agent: ApiAgent) {
        agentsCache.post(agent.agentId, agent)
    }

    override fun updateWidgets(widgets: List<Widget>) {
        widgets.forEach { updateWidget(it) }
        // postValue lets this run off the main thread, but delivery happens later.
        this.widgets.postValue(widgets)
    }

    override fun updateSites(sites: List<Site>) {
        // This is a direct assignment, so it must be called on the main thread.
        this.sites.value = sites
    }

    private fun updateWidget(widget: Widget) {
        widgetsCache.post(widget.widgetInfo.widgetId, widget)
    }


    /**
     * The lists are emptied asynchronously through postValue, while the caches are cleared right
     * away.
     */
    override fun clear() {
        sites.postValue(emptyList())
        widgets.postValue(emptyList())
        agentsCache.clear()
        widgetsCache.clear()
    }
}
