/*
 * Stores dependencies for lookup by type. Lazy factories are keyed by class, run on first request,
 * and their result joins the instance set; eager registration fills that set directly. Lookups
 * take the first stored instance that is a T, subtypes included, before trying a factory, and a
 * missing type throws ZaltaFenNotFoundException.
 */
package zaltafen.sdk.global.di

import zaltafen.sdk.global.utils.exceptions.ZaltaFenNotFoundException

@Suppress("Detekt.REDUNDANT_PUBLIC_MODIFIER", "Detekt.REDUNDANT_VISIBILITY_MODIFIER")
public class DIContainer {
    internal val initializerFactory: MutableMap<Any, () -> Any> = mutableMapOf()

    internal val listOfDependencies: MutableSet<Any> = mutableSetOf()

    @PublishedApi
    @Suppress("all")
    internal fun getNotFoundError(simpleName: String?): String =
        "В начале нужно зарегистрировать такой сервис - $simpleName, перед тем как его вызвать"

    // Ищет готовую зависимость, иначе создаёт её отложенной фабрикой и запоминает
    internal inline fun <reified T : Any> getDependency(): T {
        return (
            listOfDependencies.firstOrNull { it is T } ?: initializerFactory[T::class]?.invoke()?.also {
                listOfDependencies.add(it)
            } ?: throw ZaltaFenNotFoundException(getNotFoundError(T::class.simpleName))
            ) as? T ?: throw ZaltaFenNotFoundException(getNotFoundError(T::class.simpleName))
    }

    internal inline fun <reified T : Any> createDependencyLater(noinline factory: () -> T) {
        initializerFactory.put(T::class, factory)
    }

    internal fun <T : Any> createDependencyNow(factory: () -> T) {
        listOfDependencies.add(factory())
    }

    internal inline fun <reified T : Any> delete() {
        initializerFactory.remove(T::class)
        listOfDependencies.find {
            it is T
        }?.let {
            listOfDependencies.remove(it)
        }
    }
}
