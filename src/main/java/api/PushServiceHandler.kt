package api

/**
 * Receives what the push service delivers: a new token and each incoming message that no SDK claimed.
 * The application hands it out as the system service "PushServiceHandler".
 */
interface PushServiceHandler {

    fun onNewToken(deviceType: String, token: String)

    fun onMessageReceived(from: String, data: Map<String, String>)
}
