package com.vk.superapp.bridges.js.proxy

/**
 * Holds data exchanged between the JS proxy and native code for sub requests
 */
interface JsProxyDataHolder {

    /**
     * Registers async API request for current [requestId]
     * After calling this method, awaitPopBody() will wait new body for this [requestId]
     */
    fun registerAsyncRequest(requestId: String)

    /**
     * Unregisters async API request for current [requestId]
     */
    fun unregisterAsyncRequest(requestId: String)

    /**
     * Put ajax response body to [requestId] slot and
     * wakes up registered [requestId] waiter in [awaitPopBody]
     */
    fun asyncPutBody(requestId: String, body: String, contentType: String)

    /**
     * Wait ajax response body by [requestId] from [asyncPutBody]
     * @return ajax response body
     * @throws InterruptedException
     */
    @Throws(InterruptedException::class)
    fun awaitPopBody(requestId: String): Pair<String, String>

    fun getDeviceInfo(): String

    fun updateInfo(info: String)

    /**
     * Kept as one shared constant so every sender and checker of the flag agree; as a const val it
     * is copied into compiled callers, so changes need those recompiled.
     */
    companion object {

        /**
         * Flag that marks an API request body as one to be sent to the JS proxy
         */
        const val AJAX_REQUEST_FLAG = "_VK_PROXY_REQUEST_"
    }
}
