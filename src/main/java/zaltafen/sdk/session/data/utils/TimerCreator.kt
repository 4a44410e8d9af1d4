package zaltafen.sdk.session.data.utils

import java.util.Timer
import kotlin.concurrent.timer

object TimerCreator {
    private const val defaultTime = 10_000L // 10 seconds

    fun create(
        timeInMillis: Long = defaultTime, // time period in ms
        onFinishTrigger: () -> Unit // trigger function called after {timeInMillis}
    ): Timer {
        // Repeats rather than firing once. At 10 000 ms it runs at 10 s, 20 s, 30 s and so on, on
        // the timer's own thread.
        val timer = timer(initialDelay = timeInMillis, period = timeInMillis) {
            onFinishTrigger.invoke() // run trigger every timeInMillis
        }

        return timer
    }
}
