/*
 * Base for androidx.startup initializers: create builds the service via createService, installs it
 * in the ServiceLocator under key, and returns it, with no dependencies declared.
 */
package init

import android.content.Context
import androidx.startup.Initializer
import di.ServiceLocator

abstract class ServiceInitializer<T : Any> : Initializer<T> {

	override fun create(context: Context): T {
		val service = createService()
		(context.getSystemService("ServiceLocator") as ServiceLocator).install(key, service)
		return service
	}

	override fun dependencies() = emptyList<Class<out Initializer<*>>>()

	abstract fun createService(): T

	abstract val key: Class<T>
}
