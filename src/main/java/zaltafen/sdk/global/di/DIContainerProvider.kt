package zaltafen.sdk.global.di

import android.content.Context
import zaltafen.sdk.auth.di.provideAuthDependencies
import zaltafen.sdk.session.di.provideSessionDependencies

/**
 * DIContainerProvider - класс для создания экземпляра [container]
 */
internal object DIContainerProvider {
    internal val container: DIContainer = DIContainer()

    /**
     * Добавление в [container] нужных зависимостей
     */
    internal fun initialize(context: Context) {
        initSessionIdDependencies(context)
    }

    internal fun initializeForTest(context: Context) {
        // Only the context is registered here; lookups of any other type throw
        // ZaltaFenNotFoundException.
        container.listOfDependencies.add(context)
    }

    /**
     * The factory runs immediately, once.
     */
    inline fun <reified  T : Any> addDependencyNow(noinline factory: () -> T) {
        container.createDependencyNow(factory)
    }

    /**
     * The factory runs on the first lookup of T.
     */
    inline fun <reified T : Any> addDependencyLater(noinline factory: () -> T) {
        container.createDependencyLater(factory)
    }

    /**
     * Получение зависимости по классу
     *
     * @param T вывод типа через класс [Any]
     * @return зависимость по данному типу параметра [T]
     */
    inline fun <reified T : Any> getDependency(): T {
        // Throws ZaltaFenNotFoundException when T has neither an instance nor a factory.
        return container.getDependency()
    }

    /**
     * Добавление в [container] все зависимости
     */
    private fun initSessionIdDependencies(context: Context) {
        // Stored as a ready instance, so lookups of Context need no factory.
        container.listOfDependencies.add(context)
        provideGlobalDependencies()
        provideSessionDependencies()
        provideAuthDependencies()
    }
}
