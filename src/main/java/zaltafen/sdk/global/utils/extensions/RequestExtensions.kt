package zaltafen.sdk.global.utils.extensions

import okhttp3.Request

import zaltafen.sdk.auth.api.ApiConstantProvider
import zaltafen.sdk.auth.network.okhttp.toJsonBody

/**
 * Функция для формирования запроса.
 *
 * @receiver билдер для создания запросов.
 * @param partPath путь.
 * @param body тело объекта запроса.
 *
 * @return запрос определённого типа с полным путём.
 */
internal fun Request.Builder.makeUsualRequest(partPath: String, body: Any): Request {
    // Always builds a POST with a JSON body from toJsonBody; partPath is turned into the full URL
    // by getFullRequestUrl.
    return this.url(ApiConstantProvider.getFullRequestUrl(partPath))
        .post(toJsonBody(body))
        .build()
}
