package app.action

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode as clpErrorCode

/**
 * The dispatchers of this package hand their untyped value to the typed lambda the kind names; the
 * lambda's own cast checks the value.
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <R> Function1<*, R>.invoke(value: Any?): R = (this as (Any?) -> R).invoke(value)

/** The error code and message of a failure for handlers that take the message as a String ("" when absent). */
internal fun Throwable.getErrorCode(call: (String, String) -> Unit) =
    clpErrorCode { code: String, message: String? -> call(code, message ?: "") }

/** The profile request of the bill breakdown (the flag is the old API's cache switch; the profile is always fetched). */
internal fun api.ApiService.getProfile(cached: Boolean) = getProfileInfo()

internal fun app.subscriptions.ProgressOverlay.hideLoading() = release()

/** Whether the edge-case codes hold the given error code (its number). */
internal operator fun List<Int>.contains(code: com.belvavex.clp_revamp.modules.common.ErrorCode): Boolean = contains(code.code.toInt())
