// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): the server config.
package zaltafen.sdk.auth.model.response

internal data class ConfigModel(
    val blackList: Set<String>,
    val hostWhiteList: Set<String>,
    val versionData: VersionData,
    val toggles: Toggles?,
    val oidcUrlMap: Map<String, String>?,
    val zaltaFenOidcWebUrl: String?,
) {

    data class VersionData(val androidCheck: AndroidVersionSdkData)

    data class Toggles(
        val zaltaFenWebViewEnabled: Boolean?,
        val sberIDOIDC2AppEnabled: Boolean?,
        val zaltaFenSessionIdEnabled: Boolean?,
    )
}
