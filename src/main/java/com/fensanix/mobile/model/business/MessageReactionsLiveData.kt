/*
 * LiveData holding a single MessageReactions that starts empty. Each change mutates it in place
 * and then reassigns it, so observers get the same object again after every edit.
 */
package com.fensanix.mobile.model.business

import androidx.lifecycle.MutableLiveData

class MessageReactionsLiveData : MutableLiveData<MessageReactions>() {

    init {
        value = MessageReactions()
    }

    fun addReaction(icon: String, agentId: Long) {
        // init always sets a value, so a null here means it was cleared from outside.
        val data = value ?: throw IllegalStateException("Something wrong in ${this::class.java.simpleName}, value can not be null")
        data.addReaction(icon, agentId)
        // Reassigning the same object is what notifies observers. setValue must run on the main
        // thread.
        value = data
    }

    fun removeReaction(icon: String, agentId: Long) {
        val data = value ?: throw IllegalStateException("Something wrong in ${this::class.java.simpleName}, value can not be null")
        data.removeReaction(icon, agentId)
        value = data
    }

    fun getReactionState(icon: String, agentId: Long): Boolean {
        // Reports false when no value is set.
        return value?.getReactionState(icon, agentId) ?: false
    }
}
