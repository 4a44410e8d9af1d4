/*
 * Drives the chat transfer screen. Callers push chat arguments, search text and a selection into
 * inputState, and read the combined result from state. Agent ids flow through agentsInChat into a
 * repository query, and the filtered rows join the repository's groups in modelState. outputState
 * rebuilds from the latest input and model whenever either changes. transfer() reads the selection
 * and the comment at call time, calls the message provider, announces an analytics event and
 * returns the repository's transfer result.
 */
package com.fensanix.mobile.ui.chat.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.provider.IMessageProvider
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.groups.GroupsRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItem
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItem
import javax.inject.Inject

class TransferViewModel @Inject constructor(
    private val agentsRepository: AgentRepository,
    private val groupsRepository: GroupsRepository
) : ViewModel() {
    /**
     * Status codes stored per list in TransferOutputState; HAS_ITEMS also covers a blank query
     * over a non-empty list.
     */
    companion object {
        const val SEARCH_EMPTY = 1
        const val SEARCH_HAS_ITEMS = 0
        const val SEARCH_NOT_FOUND = 2
    }

    val inputState = MutableLiveData(TransferInputState())

    /**
     * Mirrors the agent ids from inputState, reassigning only when the list differs by equality,
     * so search or selection changes don't rerun the agent query.
     */
    private val agentsInChat: MediatorLiveData<List<Long>> = MediatorLiveData<List<Long>>().apply {
        value = emptyList()
        addSource(inputState) {
            if (it.agents != value)
                value = it.agents
        }
    }

    /**
     * An empty or null id list yields a fixed empty list instead of a query; switchMap drops the
     * previous query whenever the ids change.
     */
    private val agents: LiveData<List<DbAgent>> =
        agentsInChat.switchMap { agentsId ->
            if (agentsId.isNullOrEmpty()) AbsentLiveData.create(emptyList())
            else agentsRepository.getAgentsToTransfer(agentsId)
        }

    private val modelState: MediatorLiveData<TransferModelState> =
        MediatorLiveData<TransferModelState>().apply {
            value = TransferModelState()
            // Keeps only agents whose state is 0 or 4, without reordering them; copy leaves the
            // groups untouched.
            addSource(agents) { agents ->
                val agentsSorted = agents.filter { it.state == 0 || it.state == 4 }
                value = this.value?.copy(
                    agents = agentsSorted
                )
            }
            // Groups are loaded once, when the ViewModel is built; a null groups list from the
            // result callback becomes an empty list.
            val groupsLiveData = groupsRepository.loadGroups()
            addSource(groupsLiveData) {
                ResourceHandler.of(it)
                    .result { groups ->
                        value = this.value?.copy(
                            groups = groups ?: emptyList()
                        )
                    }
                    .handle()
            }
        }

    private val outputState: MediatorLiveData<TransferOutputState> =
        MediatorLiveData<TransferOutputState>().apply {
            value = TransferOutputState()
            // Each source recomputes only when the other side has a value; both start non-null, so
            // a change on either side rebuilds the whole output.
            addSource(inputState) {
                modelState.value?.let { modelState ->
                    value = updateOutputState(it, modelState)
                }
            }
            addSource(modelState) {
                inputState.value?.let { inputState ->
                    value = updateOutputState(inputState, it)
                }
            }
        }

    val state: LiveData<TransferOutputState> = outputState
    /**
     * Both are written from outside and read only when transfer() runs.
     */
    val comment: MutableLiveData<String> = MutableLiveData("")
    val assignToClient = MutableLiveData(false)

    /**
     * Wraps every agent and group in an item carrying the query, keeps case-insensitive name
     * matches when the query isn't blank, and sets each list's status. Example: agents [Anna, Bob]
     * with query "an" give [Anna] and SEARCH_HAS_ITEMS; query "zz" gives [] and SEARCH_NOT_FOUND.
     */
    private fun updateOutputState(
        newInputState: TransferInputState,
        newModelState: TransferModelState,
    ): TransferOutputState {
        val transformedAgents = newModelState.agents.map {
            AgentItem(it, newInputState.searchQuery)
        }.run {
            if (newInputState.searchQuery.isBlank()) this
            else filter {
                it.requireData().agent.name.contains(newInputState.searchQuery, true)
            }
        }
        val agentsSearch = when {
            // An empty unfiltered list gives SEARCH_EMPTY whatever the query is.
            newModelState.agents.isEmpty() -> SEARCH_EMPTY
            newInputState.searchQuery.isNotBlank() && transformedAgents.isEmpty() -> SEARCH_NOT_FOUND
            else -> SEARCH_HAS_ITEMS
        }
        val transformedGroups = newModelState.groups.map {
            GroupItem(it, newInputState.searchQuery)
        }.run {
            if (newInputState.searchQuery.isBlank()) this
            else filter {
                it.requireData().group.name.contains(newInputState.searchQuery, true)
            }
        }
        val groupsSearch = when {
            newModelState.groups.isEmpty() -> SEARCH_EMPTY
            newInputState.searchQuery.isNotBlank() && transformedGroups.isEmpty() -> SEARCH_NOT_FOUND
            else -> SEARCH_HAS_ITEMS
        }
        return TransferOutputState(
            searchQuery = newInputState.searchQuery,
            agentsSearch = agentsSearch,
            agents = transformedAgents,
            groupsSearch = groupsSearch,
            groups = transformedGroups,
        )
    }

    /**
     * Does nothing if inputState holds null; new agent ids rerun the agent query through
     * agentsInChat.
     */
    fun setArgs(chatId: Long, clientId: Long, agents: List<Long>) {
        inputState.value = inputState.value
            ?.copy(
                chatId = chatId,
                clientId = clientId,
                agents = agents
            )
    }

    /**
     * Unlike setArgs, this falls back to a fresh TransferInputState when the value is null; an
     * unchanged query skips the update and the rebuild.
     */
    fun setSearchQuery(query: String) {
        val newState = inputState.value ?: TransferInputState()
        if (query != inputState.value?.searchQuery)
            inputState.value = newState.copy(searchQuery = query)
    }

    /**
     * Replaces any earlier agent or group selection.
     */
    fun selectAgent(agentId: Long) {
        inputState.value = inputState.value?.copy(selected = TransferType.Agent(agentId))
    }

    fun selectGroup(groupId: Long) {
        inputState.value = inputState.value?.copy(selected = TransferType.Group(groupId))
    }

    /**
     * Missing chat or client ids become 0, and having no selection throws. Each branch calls the
     * message provider with a group flag, false for agents and true for groups. It then announces
     * TRANSFER_COMMIT with whether a comment was given and the assign flag.
     */
    fun transfer(): LiveData<Resource<Boolean>> {
        val comment = comment.value.orEmpty()
        val messageProvier =
            JivoApplication.get().getProvider(IMessageProvider::class.java)
        val chatId = inputState.value?.chatId ?: 0L
        val chatClientId = inputState.value?.clientId ?: 0L
        return when (val selected = inputState.value?.selected) {
            is TransferType.Agent -> {
                messageProvier.transferChatTo(
                    chatId.toInt(),
                    chatClientId.toInt(),
                    selected.agentId.toInt(),
                    false,
                    comment
                )
                // A null flag counts as not assigning.
                val assignToClient = assignToClient.value ?: false
                Herald.announce(
                    Announcement.TRANSFER_COMMIT
                        .numValue1(if (comment.isNotBlank()) 1 else 0)
                        .numValue2(if (assignToClient) 1 else 0)
                        .strValue1("agent")
                )
                groupsRepository.transferToAgent(
                    chatId,
                    chatClientId,
                    selected.agentId,
                    assignToClient,
                    comment
                )
            }
            is TransferType.Group -> {
                messageProvier.transferChatTo(
                    chatId.toInt(),
                    chatClientId.toInt(),
                    selected.groupId.toInt(),
                    true,
                    comment
                )
                // Group transfers never assign to the client, so the announced value is always 0.
                val assignToClient = false
                Herald.announce(
                    Announcement.TRANSFER_COMMIT
                        .numValue1(if (comment.isNotBlank()) 1 else 0)
                        .numValue2(if (assignToClient) 1 else 0)
                        .strValue1("department")
                )
                groupsRepository.transferToGroup(chatId, chatClientId, selected.groupId, comment)
            }
            else -> throw IllegalStateException("There is something wrong in transfer chat process")
        }
    }
}
