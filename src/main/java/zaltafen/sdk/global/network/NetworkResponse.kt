package zaltafen.sdk.global.network

sealed class NetworkResponse<out T>(open val code: Int) {
    class Success<T> (
        override val code: Int,
        val body: T
    ) : NetworkResponse<T>(code)

    /**
     * Typed as NetworkResponse<Nothing>, so it fits a NetworkResponse of any T.
     */
    class Error (
        override val code: Int,
        val errorMessage: String,
    ) : NetworkResponse<Nothing>(code)

}
