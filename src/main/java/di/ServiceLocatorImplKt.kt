/*
 * Adds inject extensions that fetch the ServiceLocator from the system services and look up an
 * instance by class.
 */
@file:JvmName("ServiceLocatorImplKt")

package di

import android.app.Application
import android.content.Context

fun <T : Any> Context.inject(clazz: Class<T>): T? {
    // A context with no application context yields null instead of failing.
    val appContext = applicationContext ?: return null
    return appContext.getSystemService(ServiceLocator.NAME)
        .let {
            // A service that is not a ServiceLocator makes this cast throw.
            requireNotNull(it as ServiceLocator)
        }
        .get(clazz)
}

fun <T : Any> Application.inject(clazz: Class<T>): T? {
    return getSystemService(ServiceLocator.NAME)
        .let {
            requireNotNull(it as ServiceLocator)
        }
        .get(clazz)
}
