// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): the server stands and the
// address of their web sign-in.
package zaltafen.sdk.auth.model

internal enum class StandName(val url: String) {
    PROM("https://id.sber.ru/"),
}
