/*
 * Fetches a site's bots as a suspend call, which returns the parsed BotsResponse or throws when
 * the request fails.
 */
package com.fensanix.mobile.network.api

import com.fensanix.mobile.model.pojo.bot.BotsResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface BotApi {

    @GET("sites/{site_id}/bot/list")
    suspend fun getBots(@Path("site_id") siteId: Long): BotsResponse

}
