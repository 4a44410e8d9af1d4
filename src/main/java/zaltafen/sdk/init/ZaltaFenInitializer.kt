package zaltafen.sdk.init

import android.app.Application
import android.util.Log

import zaltafen.sdk.auth.repo.config.ConfigRepository
import zaltafen.sdk.global.di.DIContainerProvider
import zaltafen.sdk.global.utils.exceptions.ZaltaFenNotFoundException

/**
 * Объект для инициализации СДК.
 */
internal object ZaltaFenInitializer {

    private const val TAG = "ZaltaFenInitializer"

    /**
     * Функция для инициализации СДК.
     *
     * @param application объект приложения.
     * @param clientId id приложения.
     * @throws ZaltaFenNotFoundException если в контейнере не находится ConfigRepository.
     */
    fun initialize(
        application: Application,
        clientId: String,
    ) {
        // The container must be initialised first, or the lookup below has nothing to search and
        // no factories.
        DIContainerProvider.initialize(application)

        val container = DIContainerProvider.container
        // Берём уже созданную зависимость или создаём её через фабрику и кладём в контейнер
        val dependency = container.listOfDependencies.firstOrNull { it is ConfigRepository }
            ?: (container.initializerFactory[ConfigRepository::class]?.invoke()
                ?: throw ZaltaFenNotFoundException(
                    container
                        .getNotFoundError(ConfigRepository::class.simpleName),
                )).also { container.listOfDependencies.add(it) }
        // Whatever the factory returned is already in the list, so a wrong type fails here but
        // stays registered.
        val configRepository =
            dependency as? ConfigRepository
                ?: throw ZaltaFenNotFoundException(
                    container
                        .getNotFoundError(ConfigRepository::class.simpleName),
                )
        // A blacklisted client ID is only logged; initialize neither throws nor stops.
        configRepository.checkConfig(clientId) {
            Log.d(TAG, "Client ID в чёрном списке")
        }
    }
}
