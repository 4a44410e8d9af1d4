/*
 * Contiguous page of fetched messages, newest first, with the time and id of its newest and oldest
 * entries.
 */
package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage

data class Loaded(
  val messages: List<ChatMessage>,
  val latestMsgTs: Long,
  val latestMsgId: Long,
  val oldestMsgTs: Long,
  val oldestMsgId: Long
) : MessagesPart
