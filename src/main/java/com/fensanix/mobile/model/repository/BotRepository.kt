/*
 * Contract for refreshing bots, watching one bot by id, and dropping them on logout.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.business.bot.Bot

interface BotRepository {

    fun loadBots()

    fun getBot(botId: Long): LiveData<Bot?>

    fun logout()
}
