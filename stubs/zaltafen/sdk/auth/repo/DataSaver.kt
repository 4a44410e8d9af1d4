// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): data kept for its
// analytics, here only the channel (the calling app).
package zaltafen.sdk.auth.repo

internal class DataSaver(val channel: String)
