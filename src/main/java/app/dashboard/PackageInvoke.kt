package app.dashboard

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

/**
 * The dispatchers of this package hand their untyped value to the typed lambda the kind names; the
 * lambda's own cast checks the value.
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <R> Function1<*, R>.invoke(value: Any?): R = (this as (Any?) -> R).invoke(value)

/** Function-call form of Throwable.getErrorCode. */
@JvmName("getErrorCodeFun") // another declaration of this name has the same JVM signature
internal fun getErrorCode(error: Throwable, call: (String, String?) -> Unit) =
    error.getErrorCode(call)

// The FIT form's AEM pages under the names the request factory uses.
internal fun app.api.AemContentApi.getFitSummaryData(language: String) = getFitSubmitPage(language)
internal fun app.api.AemContentApi.getThankPageData(language: String) = getFitThankPage(language)
internal fun app.api.AemContentApi.getFitPickList(language: String) = getFitPicklist(language)
internal fun app.api.AemContentApi.getFitAppForm(language: String) = getApplicationForm(language)

/** A nullable value for a relay: a missing value publishes nothing (relays take no null). */
internal fun <T> com.jakewharton.rxrelay2.Relay<T>.accept(value: T?) {
    if (value != null) accept(value)
}

/** The error code and message of a failure for handlers that take the message as a String ("" when absent). */
internal fun Throwable.getErrorCode(call: (String, String) -> Unit) =
    getErrorCode { code: String, message: String? -> call(code, message ?: "") }
