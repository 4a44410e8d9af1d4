/*
 * Describes a timer that can be recreated with a new duration or cancelled, with finish listeners
 * kept and removed by caller name.
 */
package zaltafen.sdk.session.domain.utils

import java.util.Timer
import zaltafen.sdk.global.utils.Constants

internal interface TimerManager {
    fun recreateTimer(timeInMillis: Long, onFinishTrigger: () -> Unit = Constants.ValueConstants.EMPTY_LAMBDA)
    fun setOnFinishListener(callerName: String, onFinish: () -> Unit)
    fun unSubscribe(callerName: String)
    fun cancelTimer()
    fun getTimer(): Timer?
}
