/*
 * Vibrates on Android 12 and later through the VibratorManager's default vibrator. Each shared
 * pattern is wrapped in a waveform effect that plays once.
 */
package com.fensanix.voice.media.vibro

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.VibratorManager
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
internal class VoiceVibratorV31Impl(
    appContext: Context
) : VoiceVibrator {

    /**
     * Held as nullable: if the service is unavailable, every method does nothing through the safe
     * calls.
     */
    private val vibratorManager: VibratorManager? =
        appContext.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?

    override fun vibrateForStartRecording() {
        vibratorManager?.defaultVibrator?.vibrate(
            VibrationEffect.createWaveform(VoiceVibrator.PATTERN_START_RECORDING, -1)
        )
    }

    override fun vibrateForStopRecording() {
        vibratorManager?.defaultVibrator?.vibrate(
            VibrationEffect.createWaveform(VoiceVibrator.PATTERN_STOP_RECORDING, -1)
        )
    }

    override fun vibrateWithDuration(duration: Long) {
        // A zero duration is skipped; 300, for example, plays as the waveform [0, 300] with no
        // repeat.
        if (duration == 0L) return
        vibratorManager?.defaultVibrator?.vibrate(
            VibrationEffect.createWaveform(longArrayOf(0L, duration), -1)
        )
    }
}
