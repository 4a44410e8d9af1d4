/*
 * Registers lazy factories for the session feature's objects in the shared DI container, keyed by
 * the requested type. Nothing is built here; a factory runs only when its type is first resolved,
 * and the result is cached in the container's dependency list. Factories resolve their own
 * dependencies on invocation, so one request can build a chain of objects.
 * StorageSessionInformation, SharedPreferences and OkHttpConnector are resolved here but
 * registered elsewhere, so they must be registered before these factories run.
 */
package zaltafen.sdk.session.di

import android.content.SharedPreferences
import zaltafen.sdk.auth.network.okhttp.OkHttpConnector
import zaltafen.sdk.global.di.DIContainer
import zaltafen.sdk.global.di.DIContainerProvider
import zaltafen.sdk.global.utils.exceptions.ZaltaFenNotFoundException
import zaltafen.sdk.session.data.mappers.SessionIdMapperImpl
import zaltafen.sdk.session.data.repositories.SessionIDRepositoryImpl
import zaltafen.sdk.session.data.utils.TimerManagerImpl
import zaltafen.sdk.session.domain.interactors.SessionIDInteractor
import zaltafen.sdk.session.domain.repositories.SessionIDRepository
import zaltafen.sdk.session.domain.storages.StorageSessionInformation
import zaltafen.sdk.session.domain.usecases.DeleteIDUseCase
import zaltafen.sdk.session.domain.usecases.UpdateIDUseCase
import zaltafen.sdk.session.domain.utils.TimerManager

/**
 * Call order does not matter, because each factory looks up its dependencies only when it is
 * invoked.
 */
fun provideSessionDependencies() {
    sessionIDRepositoryProvider()
    timerManagerProvider()
    deleteIDUseCaseProvider()
    updateIDUseCaseProvider()
    sessionIDInteractorProvider()
}

/**
 * Returns an already created dependency of type [T] or creates it with the registered
 * initializer and keeps it in the container.
 */
private inline fun <reified T : Any> DIContainer.resolve(): T {
    // The cache is searched with `is T`, so a cached subtype satisfies the request, e.g. a cached
    // SessionIDRepositoryImpl is returned for SessionIDRepository; factories, however, match only
    // the exact KClass.
    val dependency = listOfDependencies.firstOrNull { it is T }
        ?: (initializerFactory[T::class]?.invoke()
            ?: throw ZaltaFenNotFoundException(getNotFoundError(T::class.simpleName)))
            .also { listOfDependencies.add(it) }
    // Only the initializer branch can yield a non-T object, and that object has already been added
    // to the list before the cast fails.
    return dependency as? T
        ?: throw ZaltaFenNotFoundException(getNotFoundError(T::class.simpleName))
}

fun sessionIDRepositoryProvider() = DIContainerProvider.run {
    container.initializerFactory[SessionIDRepository::class] = {
        SessionIDRepositoryImpl(
            SessionIdMapperImpl(container.resolve<OkHttpConnector>())
        )
    }
}

/**
 * Once cached, one TimerManager instance is shared by both use cases and the interactor.
 */
fun timerManagerProvider() = DIContainerProvider.run {
    container.initializerFactory[TimerManager::class] = {
        TimerManagerImpl()
    }
}

fun deleteIDUseCaseProvider() = DIContainerProvider.run {
    container.initializerFactory[DeleteIDUseCase::class] = {
        val information = container.resolve<StorageSessionInformation>()
        val manager = container.resolve<TimerManager>()
        val repository = container.resolve<SessionIDRepository>()
        DeleteIDUseCase(
            repository,
            information,
            manager
        )
    }
}

fun updateIDUseCaseProvider() = DIContainerProvider.run {
    container.initializerFactory[UpdateIDUseCase::class] = {
        UpdateIDUseCase(
            container.resolve<SessionIDRepository>(),
            container.resolve<StorageSessionInformation>(),
            container.resolve<TimerManager>()
        )
    }
}

/**
 * Resolving the interactor can build the whole session graph, e.g. UpdateIDUseCase, then the
 * repository, then the mapper and connector.
 */
fun sessionIDInteractorProvider() = DIContainerProvider.run {
    container.initializerFactory[SessionIDInteractor::class] = {
        val updateIDUseCase = container.resolve<UpdateIDUseCase>()
        val deleteIDUseCase = container.resolve<DeleteIDUseCase>()
        val manager = container.resolve<TimerManager>()
        val information = container.resolve<StorageSessionInformation>()
        val preferences = container.resolve<SharedPreferences>()
        SessionIDInteractor(
            updateIDUseCase,
            deleteIDUseCase,
            preferences,
            manager,
            information
        )
    }
}
