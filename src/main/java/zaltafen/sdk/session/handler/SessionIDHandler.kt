package zaltafen.sdk.session.handler

import android.util.Log
import zaltafen.sdk.global.di.DIContainerProvider
import zaltafen.sdk.global.utils.exceptions.ZaltaFenNotFoundException
import zaltafen.sdk.session.domain.interactors.SessionIDInteractor
import zaltafen.sdk.session.utils.SessionIDAnswers

/**
 * The interactor is resolved once, on first access to this object. If that throws, the JVM wraps
 * it in ExceptionInInitializerError, and later accesses fail with NoClassDefFoundError.
 */
public object SessionIDHandler {
    private const val className = "SessionIDHandler"

    // Takes an already created interactor from the container or creates and registers it via its initializer
    private val sessionIDInteractor: SessionIDInteractor =
        DIContainerProvider.container.let { container ->
            val dependency = container.listOfDependencies.firstOrNull { it is SessionIDInteractor }
                ?: (
                    container.initializerFactory[SessionIDInteractor::class]?.invoke()
                        ?: throw ZaltaFenNotFoundException(
                            container.getNotFoundError(
                                SessionIDInteractor::class.simpleName,
                            ),
                        )
                    ).also { container.listOfDependencies.add(it) }
            // A newly created instance is added to listOfDependencies before this type check. So a
            // wrong-typed initializer result stays registered even though this throws.
            dependency as? SessionIDInteractor
                ?: throw ZaltaFenNotFoundException(
                    container.getNotFoundError(
                        SessionIDInteractor::class.simpleName,
                    ),
                )
        }

    /**
     * Sets the session identifier for session management.
     *
     * The session ID is converted to lower case before the session is started.
     *
     * @param sessionID The identifier of the session to be set.
     * @return A [SessionIDAnswers] object representing the result of the operation.
     *
     * @see [SessionIDAnswers] for detailed information about the possible outcomes and messages.
     *
     * Example usage:
     * ```
     * val sessionAnswer = SessionIDHandler.setSessionID("unique_session_id")
     * ```
     */
    public fun setSessionID(sessionID: String): SessionIDAnswers =
        sessionIDInteractor.startSession(sessionID.lowercase()).also(::alsoLogAnswers)

    /**
     * Terminates the current session.
     *
     * @return A [SessionIDAnswers] object representing the result of the session termination.
     *
     * @see [SessionIDAnswers] for details on the possible outcomes of this operation.
     *
     * Example usage:
     * ```
     * val terminateAnswer = SessionIDHandler.terminateSession()
     * ```
     */
    public fun terminateSession(): SessionIDAnswers = sessionIDInteractor.stopSession().also(::alsoLogAnswers)

    /**
     * Delegates to heatSession. Being internal, only SDK code can call it, and it returns no
     * answer.
     */
    internal fun updateSession(): Unit = sessionIDInteractor.heatSession()

    /**
     * Counterpart of updateSession, calling stopHeatingSession.
     */
    internal fun stopUpdatingSession(): Unit = sessionIDInteractor.stopHeatingSession()

    /**
     * Logs each answer at debug level under className and returns it unchanged for chaining.
     */
    private fun alsoLogAnswers(answers: SessionIDAnswers) = answers.also { Log.d(className, answers.toString()) }
}
