/*
 * Runs every compatible test off the main thread after a one-second pause and publishes the
 * collected results into a state flow that callers observe. Actions go to the first test in the
 * set whose id matches.
 */
package com.fensanix.mobile.notifications.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class NotificationsMonitorImpl(
    private val tests: Set<NotificationsMonitorTest>,
    private val scope: CoroutineScope
) : NotificationsMonitor {
    /**
     * Starts as an empty list, so collectors see nothing until the first check finishes.
     */
    private val _result = MutableStateFlow<List<TestInformation>>(emptyList())
    override fun getResult(): Flow<List<TestInformation>> = _result

    override fun check() {
        scope.launch {
            withContext(Dispatchers.Default) {
                delay(1000)

                // Each check replaces the whole list. Tests run one after another, so the new list
                // appears only after every compatible test has returned.
                _result.update {
                    tests
                        .filter { it.isCompatible() }
                        .map {
                            TestInformation(
                                id = it.id,
                                title = it.title,
                                type = it.type,
                                result = it.check(),
                                sort = it.sort
                            )
                        }
                }
            }
        }
    }

    override fun performTestAction(id: Int) {
        try {
            // An unknown id does nothing, and any exception thrown by the action is logged and
            // swallowed.
            tests.find { it.id == id }?.action()
        } catch (exception: Exception) {
            Timber.e(exception, "Can not perform test action")
        }
    }
}
