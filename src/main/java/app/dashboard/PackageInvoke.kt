package app.dashboard

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

/**
 * The dispatchers of this package hand their untyped value to the typed lambda the kind names; the
 * lambda's own cast checks the value.
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <R> Function1<*, R>.invoke(value: Any?): R = (this as (Any?) -> R).invoke(value)

/** Function-call form of Throwable.getErrorCode. */
internal fun getErrorCode(error: Throwable, call: (String, String?) -> Unit) =
    error.getErrorCode(call)

// The FIT form's AEM pages under the names the request factory uses.
internal fun app.api.AemContentApi.getFitSummaryData(language: String) = getFitSubmitPage(language)
internal fun app.api.AemContentApi.getThankPageData(language: String) = getFitThankPage(language)
internal fun app.api.AemContentApi.getFitPickList(language: String) = getFitPicklist(language)
internal fun app.api.AemContentApi.getFitAppForm(language: String) = getApplicationForm(language)
