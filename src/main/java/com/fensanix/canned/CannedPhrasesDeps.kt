/*
 * Dependencies required by CannedPhrases.init, handed to GlobalModule when onCreate builds the
 * component, alongside those inherited from GlobalDeps.
 */
package com.fensanix.canned

import android.content.Context
import com.fensanix.canned.telemetry.TelemetryEvents
import com.fensanix.core.deps.GlobalDeps
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

interface CannedPhrasesDeps: GlobalDeps {
    val okHttpClient: OkHttpClient
    val context: Context
    val globalScope: CoroutineScope
    val settingsChecker: SettingsChecker
    val telemetry: TelemetryEvents
}
