/*
 * Outcome of an update check: failure with a reason and optional HTTP code, success, or update
 * required.
 */
package unnamed

sealed interface UpdateCheckResult {
    data class Failure(val reason: String, val httpCode: Int?) : UpdateCheckResult
    data object Success : UpdateCheckResult
    data class UpdateRequired(val newAppUrl: String?) : UpdateCheckResult
}
