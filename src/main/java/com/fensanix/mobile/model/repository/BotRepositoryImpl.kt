/*
 * Keeps bots in a concurrent in-memory cache that is backed by BotDao and refreshed from BotApi.
 * Construction seeds the cache from the database. loadBots replaces the stored bots with the
 * server's list for the current site, and logout empties both stores. All database and network
 * work is launched on the inherited scope, so each method returns before that work finishes.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.db.dao.BotDao
import com.fensanix.mobile.db.entities.DbBot
import com.fensanix.mobile.model.business.bot.Bot
import com.fensanix.mobile.model.cache.ConcurrentCache
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.BotApi
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class BotRepositoryImpl @Inject constructor(

    private val authRepository: AuthRepository,
    private val api: BotApi,
    private val dao: BotDao

) : GeneralRepository(), BotRepository {

    private val cache: ConcurrentCache<Long, Bot> = ConcurrentCache()

    /**
     * Seeding is asynchronous, so getBot can be read before stored bots reach the cache, and this
     * load may finish after a later loadBots call.
     */
    init {
        scope.launch {
            val list = dao.getBots()
            if (list.isNotEmpty()) {
                list.forEach { bot -> cache[bot.id] = Bot.from(bot) }
            }
        }
    }

    override fun loadBots() {
        scope.launch {
            val response = try {
                api.getBots(authRepository.siteId)
            } catch (e: Exception) {
                Timber.e(e, "There is error in loading bots process")
                null
            }

            if (response != null) {
                // The clear happens only after a response arrives, so a failed request does not
                // wipe the stored bots.
                dao.clear()
                response.bots.forEach { apiBot ->
                    val bot = DbBot.from(apiBot)
                    dao.insert(bot)
                    cache[bot.id] = Bot.from(bot)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getBot(botId: Long): LiveData<Bot?> = cache[botId] as LiveData<Bot?>

    /**
     * The cache is emptied at once, while the database clear runs later in a coroutine.
     */
    override fun logout() {
        cache.clear()
        scope.launch {
            dao.clear()
        }
    }
}
