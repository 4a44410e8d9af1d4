/*
 * Unloaded stretch of history; an oldestMsgId of 0 leaves it open toward older messages.
 */
package com.fensanix.agentapp.app.provider

data class Gap(
  val latestMsgTs: Long,
  val latestMsgId: Long,
  val oldestMsgTs: Long,
  val oldestMsgId: Long
) : MessagesPart
