/*
 * Computes the next deletion state from a message and the current state, returning it with a set
 * of effects that carry the side work. Send, delete and success messages emit effects, while the
 * others only edit state. SendCode and a valid DeleteAccount set isNetworking, and CodeHasSent,
 * Success and Error clear it. Most messages also reset error, so a failure stays visible only
 * until the user's next action. A missing reason is caught here before any delete effect is
 * produced.
 */
package com.fensanix.mobile.ui.profile.delete

import tea.Reducer

class DeleteAccountReducer :
    Reducer<DeleteAccountMessage, DeleteAccountState, DeleteAccountEffect> {
    override fun reduce(
        message: DeleteAccountMessage,
        state: DeleteAccountState
    ): Pair<DeleteAccountState, Set<DeleteAccountEffect>> {
        return when (message) {
            is DeleteAccountMessage.UpdateReason -> {
                // Picking a reason also clears any shown error, including a network one.
                state.copy(reason = message.reason, error = null) to emptySet()
            }
            DeleteAccountMessage.SendCode -> {
                state.copy(isNetworking = true, error = null) to
                        setOf(DeleteAccountEffect.SendCode)
            }
            is DeleteAccountMessage.CodeHasSent -> {
                // needToSend false moves the fragment from the send-code layout to code entry.
                state.copy(
                    email = message.email,
                    isNetworking = false,
                    error = null,
                    needToSend = false
                ) to emptySet()
            }
            is DeleteAccountMessage.UpdateCode -> {
                // An empty code gives deleteIsAllowed false and a code of "1" gives true.
                state.copy(
                    code = message.code,
                    deleteIsAllowed = message.code.isNotEmpty(),
                    error = null
                ) to emptySet()
            }
            DeleteAccountMessage.DeleteAccount -> deleteAccount(state)
            is DeleteAccountMessage.Success -> {
                // The clear flag picks between a Clear and a Close effect; either way isSuccess
                // becomes true.
                val effect = if (message.clear) {
                    DeleteAccountEffect.Clear
                } else DeleteAccountEffect.Close
                state.copy(isNetworking = false, isSuccess = true, error = null) to
                        setOf(effect)
            }
            is DeleteAccountMessage.Error -> {
                state.copy(isNetworking = false, error = message.error) to emptySet()
            }
            DeleteAccountMessage.Idle -> state to emptySet()
        }
    }

    /**
     * An empty reason only records ReasonNotSelected, with no networking and no effect; otherwise
     * the current reason and code go into the delete effect. The code is not checked here, since
     * the fragment keeps the button disabled while it is empty.
     */
    private fun deleteAccount(state: DeleteAccountState) = if (state.reason.isEmpty()) {
        state.copy(error = DeleteAccountError.ReasonNotSelected) to emptySet()
    } else {
        state.copy(isNetworking = true, error = null) to
                setOf(DeleteAccountEffect.DeleteAccount(state.reason, state.code))
    }
}
