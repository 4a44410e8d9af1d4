package network

/**
 * Holds a site id and an agent id as read-only Long properties.
 */
interface RestApiGlobalParams {
  val siteId: Long
  val agentId: Long
}
