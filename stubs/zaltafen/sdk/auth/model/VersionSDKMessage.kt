// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): how the SDK version stands
// against the versions the server lists, with the log text for each case (a format string taking
// the current version).
package zaltafen.sdk.auth.model

import androidx.annotation.StringRes
import com.fensanix.mobile.R

internal enum class VersionSDKMessage(@StringRes val logMessageRes: Int) {
    ERROR(R.string.zaltafen_sdk_version_error),
    WARNING(R.string.zaltafen_sdk_version_warning),
    INFO(R.string.zaltafen_sdk_version_info),
    CURRENT(R.string.zaltafen_sdk_version_current),
}
