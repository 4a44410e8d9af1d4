/*
 * Builds full request URLs by appending a path to one fixed base.
 */
package zaltafen.sdk.auth.api

internal object ApiConstantProvider {
    const val BASE_URL = "https://id.sber.ru/mobile/"

    fun getFullRequestUrl(patch: String): String {
        return "$BASE_URL$patch"
    }
}
