/*
 * Vibrates through the deprecated Vibrator service and plays each pattern once.
 */
package com.fensanix.voice.media.vibro

import android.content.Context
import android.os.Vibrator

@Suppress("DEPRECATION")
internal class VoiceVibratorV21Impl(
    appContext: Context
) : VoiceVibrator {

    private val vibrator: Vibrator = appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun vibrateForStartRecording() {
        // A repeat index of -1 means the pattern is not repeated.
        vibrator.vibrate(VoiceVibrator.PATTERN_START_RECORDING, -1)
    }

    override fun vibrateForStopRecording() {
        vibrator.vibrate(VoiceVibrator.PATTERN_STOP_RECORDING, -1)
    }

    override fun vibrateWithDuration(duration: Long) {
        // A zero duration does nothing; any other value becomes a one-off pattern with no delay,
        // so 200 plays as [0, 200].
        if (duration == 0L) return
        vibrator.vibrate(longArrayOf(0L, duration), -1)
    }
}
