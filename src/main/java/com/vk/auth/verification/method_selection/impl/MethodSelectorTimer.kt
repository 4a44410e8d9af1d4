/*
 * Ticks once a second for the given number of seconds, lowering each verification item's remaining
 * timeout and passing the new list to the callback. It keeps the last list it built, so each tick
 * starts from the previous result.
 */
package com.vk.auth.verification.method_selection.impl

import android.os.CountDownTimer
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import java.util.concurrent.TimeUnit

class MethodSelectorTimer(
    duration: Int,
    loadedState: List<MethodSelectorItem>,
    onTimerTickCallback: (List<MethodSelectorItem>) -> Unit
) : CountDownTimer(TimeUnit.SECONDS.toMillis(duration.toLong()), TimeUnit.SECONDS.toMillis(1)) {

    private var items = loadedState
    private val onTickCallback = onTimerTickCallback

    override fun onTick(millisUntilFinished: Long) {
        // Decrease each pending verification timeout by one second
        items = items.map { item ->
            if (item is MethodSelectorItem.VerificationType && item.timeoutSeconds > 0) {
                item.copy(timeoutSeconds = item.timeoutSeconds - 1)
            } else {
                item
            }
        }
        onTickCallback.invoke(items)
    }

    /**
     * Nothing extra happens on finish; the view keeps the last list sent by onTick.
     */
    override fun onFinish() {}

    companion object
}
