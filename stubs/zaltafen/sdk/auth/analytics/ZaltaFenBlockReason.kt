// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): why its sign-in button is
// blocked.
package zaltafen.sdk.auth.analytics

internal enum class ZaltaFenBlockReason {
    BLACKLIST,
    SDK_VERSION,
}
