package network

/**
 * Holds only a site id, as a read-only Long property.
 */
interface TopicsRestApiParams {
  val siteId: Long
}
