/*
 * Gives every subclass a coroutine scope on the IO dispatcher; its SupervisorJob keeps one failed
 * child coroutine from cancelling the others.
 */
package com.fensanix.mobile.model.repository

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class GeneralRepository {

    val scope = RepositoryScope(SupervisorJob() + Dispatchers.IO)

    class RepositoryScope(
        override val coroutineContext: CoroutineContext
    ) : CoroutineScope {
        override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
    }
}
