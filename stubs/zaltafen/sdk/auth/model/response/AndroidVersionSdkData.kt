// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): the SDK versions the
// server config lists for Android.
package zaltafen.sdk.auth.model.response

internal data class AndroidVersionSdkData(
    val currentVersion: String,
    val warningVersion: String,
    val errorSet: Set<String>,
)
