/*
 * Holds mention picker state for a chat input: visibility, the search query, the list of choices
 * and the chosen mention, all exposed as LiveData. The query drives an agent lookup in
 * AgentRepository, and the result becomes the picker's item list. mapMessage works on its own: it
 * rewrites @mentions in a message string into broadcast tags or whatever mapMentionToId returns.
 */
package com.fensanix.mobile.ui.chat.mention

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.chat.mention.items.MentionItem
import com.fensanix.mobile.ui.chat.mention.items.agent.AgentItem
import com.fensanix.mobile.ui.chat.mention.items.broadcast.BroadcastItem
import java.util.regex.Pattern
import javax.inject.Inject

class MentionsViewModel @Inject constructor(
    private val agentsRepository: AgentRepository
) : ViewModel() {

    private val _visible = MutableLiveData(false)
    val visible: LiveData<Boolean>
        get() = _visible

    private val _query = MutableLiveData("")
    private val queryDelegate = LiveDataDelegate(_query, "")

    var query by queryDelegate

    /**
     * switchMap changes sources whenever the query changes. Null or blank queries use
     * getAgentsForMention and others use the search call, and only the latest source's results
     * pass through.
     */
    private val agents = _query.switchMap { query ->
        if (query.isNullOrBlank()) {
            agentsRepository.getAgentsForMention()
        } else {
            agentsRepository.searchAgentsForMention(query)
        }
    }

    /**
     * Each emission is rebuilt as two BroadcastItems with 0L and 1L, followed by one AgentItem per
     * value in the repository list, in its order.
     */
    val items: LiveData<List<MentionItem>> = agents.map { ids ->
        mutableListOf<MentionItem>().apply {
            add(BroadcastItem(0L))
            add(BroadcastItem(1L))
            ids.forEach { add(AgentItem(it)) }
        }
    }

    var editState = MutableLiveData(false)

    private val _selectedMention = MutableLiveData<String>()
    val selectedMention: LiveData<String>
        get() = _selectedMention

    fun show() {
        _visible.value = true
    }

    fun hide() {
        _visible.value = false
    }

    fun select(mention: String) {
        _selectedMention.value = mention
    }

    /**
     * Resets to an empty string rather than null.
     */
    fun clearSelection() {
        _selectedMention.value = ""
    }

    fun mapMessage(message: String): String {
        val matcher = MENTION_PATTERN.matcher(message)

        val chunks = StringBuilder()

        var offset = 0

        while (matcher.find(offset)) {
            val mention = matcher.group(1)

            val replacement = BROADCAST_TAGS[mention] ?: agentsRepository.mapMentionToId(mention)

            chunks.append(message.substring(offset, matcher.start())).append(replacement)

            offset = matcher.end()
        }

        chunks.append(message.substring(offset, message.length))

        return chunks.toString()
    }

    companion object {
        private var MENTION_PATTERN = Pattern.compile("(\\B@([a-zA-Z_0-9\\.\\+]+)\\b)")

        private val BROADCAST_TAGS = mapOf(
            "@here" to "<!here>",
            "@group" to "<!group>"
        )
    }

}
