package zaltafen.sdk.session.data.utils

import java.util.Timer
import zaltafen.sdk.session.domain.utils.TimerManager

class TimerManagerImpl : TimerManager {

    // contains all listeners and lambda func
    private val subscriberList: MutableMap<String, () -> Unit> = mutableMapOf()

    private var currentTimer: Timer? = null
    private var currentTimerInstance = String()


    /**
     * Set onFinish listener.
     *
     * @param callerName - listener key.
     * @param onFinish - Trigger.
     */
    override fun setOnFinishListener(callerName: String, onFinish: () -> Unit) {
        // One listener per key; reusing a key replaces the earlier listener.
        this.subscriberList[callerName] = onFinish
    }

    /**
     * Remove listener by key.
     *
     * @param callerName - listener key.
     */
    override fun unSubscribe(callerName: String) {
        subscriberList.remove(callerName)
    }

    /**
     * get current timer Instance
     *
     * @return currentTimer
     */
    override fun getTimer(): Timer? {
        return currentTimer
    }

    override fun cancelTimer() {
        // Does nothing when no timer exists. currentTimer still points at the cancelled timer
        // afterwards.
        currentTimer?.let {
            it.cancel()
            currentTimerInstance = ""
        }
    }

    override fun recreateTimer(timeInMillis: Long, onFinishTrigger: () -> Unit) {
        currentTimer?.cancel()
        currentTimer = TimerCreator.create(timeInMillis) {
            // An empty marker means cancelTimer ran, so a tick already under way skips the trigger
            // and listeners.
            if (currentTimerInstance == "") return@create
            onFinishTrigger.invoke()
            // Listeners run after the trigger on every period, not once.
            noticeListenersOnFinish()
        }
        currentTimerInstance = currentTimer.toString()
    }

    private fun noticeListenersOnFinish() {
        subscriberList.values.forEach {
            it.invoke()
        }
    }
}
