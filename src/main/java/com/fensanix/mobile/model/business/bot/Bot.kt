/*
 * Immutable bot record built from a DbBot database entity, with its sort order taken solely from
 * the id.
 */
package com.fensanix.mobile.model.business.bot

import com.fensanix.mobile.db.entities.DbBot

/**
 * Ordered by id, for example ids 5 and 3 compare as a positive value.
 */
data class Bot(
  val id: Long,
  val name: String,
  val description: String,
  val avatar: String,
  val createdAt: Long,
  val deleted: Boolean
): Comparable<Bot>{

  override fun compareTo(other: Bot): Int = id.compareTo(other.id)

  companion object {
    // Copies each DbBot field unchanged; no field is converted or defaulted.
    fun from(bot: DbBot): Bot {
      return Bot(
        id = bot.id,
        name = bot.name,
        description = bot.description,
        avatar = bot.avatar,
        createdAt = bot.createdAt,
        deleted = bot.deleted
      )
    }
  }

}
