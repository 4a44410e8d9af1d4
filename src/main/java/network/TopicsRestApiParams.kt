package network

/**
 * Holds only the site id, as the topic requests take the chat id per call.
 */
internal interface TopicsRestApiParams {
  val siteId: Long
}
