/*
 * Keeps one instance per class in a map; reinstalling a class replaces its instance, and get
 * returns null for a class not installed.
 */
package di

import java.util.HashMap

internal class ServiceLocatorImpl : ServiceLocator {
    private val services: MutableMap<Class<*>, Any> = HashMap()

    override fun <T : Any> install(clazz: Class<T>, instance: T) {
        services[clazz] = instance
    }

    override fun <T : Any> uninstall(clazz: Class<T>) {
        services.remove(clazz)
    }

    /**
     * The cast holds because install only accepts a T for a Class<T>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(clazz: Class<T>): T? {
        return services[clazz] as T?
    }
}
