package zaltafen.sdk.global.network

sealed class NetworkResponse<T>(open val code: Int) {
    class Success<T> (
        override val code: Int,
        val body: T
    ) : NetworkResponse<T>(code)

    /**
     * Typed as NetworkResponse<Any?>, so it fits only where T is Any?.
     */
    class Error (
        override val code: Int,
        val errorMessage: String,
    ) : NetworkResponse<Any?>(code)

}
