/*
 * Supplies the fixed SDK version string that config checks compare against.
 */
package zaltafen.sdk.auth.repo

internal object BuildConfigWrapper {
    val versionSDK: String
        get() = "3.0.0"
}
