/*
 * Persists one SessionInformation; reads pass the value, possibly null, to a callback.
 */
package zaltafen.sdk.session.domain.storages

import zaltafen.sdk.session.domain.models.SessionInformation

internal interface StorageSessionInformation {
    fun setSessionInformation(sessionInformation: SessionInformation)
    fun clearSessionInformation()
    fun getSessionInformation(result: (SessionInformation?) -> Unit)
}
