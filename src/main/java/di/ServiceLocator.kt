/*
 * Defines a registry of instances keyed by class, found under NAME as a system service.
 */
package di

interface ServiceLocator {
    fun <T : Any> get(clazz: Class<T>): T?

    fun <T : Any> install(clazz: Class<T>, instance: T)

    fun <T : Any> uninstall(clazz: Class<T>)

    companion object {
        const val NAME = "ServiceLocator"
    }
}
