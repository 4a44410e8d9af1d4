/*
 * Either not requested yet, or requested with an enabled flag.
 */
package repository

sealed interface Enable {

    object NotRequested: Enable

    data class Requested(val enabled: Boolean): Enable
}
